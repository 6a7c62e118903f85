/*
 * Shows a paged list of rooms for one brand, with district, price, sort and "more" filters taken
 * from the launching intent. One shared ReqPreferredBrand is edited by the filter popups and
 * dialog, and loadRoomList sends it. Each response goes through subscribeRoomList, then
 * handleBody, then showRoomInfos, which appends rows to roomInfos, the list the adapter shows.
 * Scrolling raises currentPage and resends either the brand request or the stored suggestion JSON.
 * A search result arrives as an EventBus event, which replaces the request and resets every filter
 * label. onCreate must bind views before initViews touches recyclerView, and must read the intent
 * before the first load.
 */
package com.oblabex.renter.component.activity.brands;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.RecyclerAdapter;
import com.oblabex.renter.adapter.brands.PreferredBrandRoomAdapter;
import com.oblabex.renter.adapter.brands.PreferredBrandRoomListFilterAdapter;
import com.oblabex.renter.adapter.roomsearch.ConditionAdapter;
import com.oblabex.renter.adapter.roomsearch.DistrictAdapter;
import com.oblabex.renter.api.room.RoomApi;
import com.oblabex.renter.api.community.CommunityApi;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.config.AppConfig;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.reactive.ApiSubscriber;
import com.oblabex.renter.http.reactive.LoadingTransformer;
import com.oblabex.renter.http.reactive.ResponseTransformer;
import com.oblabex.renter.http.reactive.ResponseTransformer2;
import com.oblabex.renter.util.AppState;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.EventTracker;
import com.oblabex.renter.model.ReqBase;
import com.oblabex.renter.model.RespBase;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.brands.PreferredBrandPromise;
import com.oblabex.renter.model.brands.ReqPreferredBrand;
import com.oblabex.renter.model.brands.RespRoomFilter;
import com.oblabex.renter.model.event.ListSearchEvent;
import com.oblabex.renter.model.roomsearch.BaseCondition;
import com.oblabex.renter.model.roomsearch.District;
import com.oblabex.renter.model.roomsearch.DistrictsSubways;
import com.oblabex.renter.model.roomsearch.PlaceSuggestionResult;
import com.oblabex.renter.model.roomsearch.Rent;
import com.oblabex.renter.model.roomsearch.ReqDistrictsSubways;
import com.oblabex.renter.model.roomsearch.RoomInfo;
import com.oblabex.renter.model.roomsearch.RoomInfos;
import com.oblabex.renter.model.roomsearch.SearchCondition;
import com.oblabex.renter.widget.ConditionPopup;
import com.oblabex.renter.widget.PriceRangePopup;
import com.oblabex.renter.widget.SpaceItemDecoration;
import com.oblabex.renter.widget.rangebar.RangeBar;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Acts as the click listener for the four filter header views, which setupRecyclerView registers.
 */
public class PreferredBrandRoomListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.app_bar)
    AppBarLayout appBarLayout;
    /**
     * Created lazily by sendRequest on the first request, then reused for every later page and
     * filter.
     */
    RoomApi roomApi;
    @Bind(R.id.room_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.toolbar)
    Toolbar toolBar;
    @Bind(R.id.img_loding)
    ContentLoadingProgressBar imgLoding;
    ApiSubscriber<RespBody<RoomInfos>> roomInfoSubscriber;
    @Bind(R.id.revealLayout)
    FrameLayout revealLayout;
    private ConditionPopup districtPopup;
    private ConditionPopup sortPopup;
    private PriceRangePopup pricePopup;
    private DistrictsSubways districtsSubways;
    private DistrictAdapter districtAdapter;
    private ConditionAdapter sortAdapter;
    /**
     * A 1-based page index, mirrored as a string in request.currentPage. Every filter change and
     * every error resets it to 1.
     */
    private int currentPage = 1;
    /**
     * Taken from the page info of each response. Paging stops once currentPage reaches it: with a
     * value of 3, pages 2 and 3 are loaded and then no more.
     */
    private int totalPage = 1;
    private View districtView;
    private TextView districtText;
    private View priceView;
    private TextView priceText;
    private View sortView;
    private TextView sortText;
    private View moreView;
    private TextView moreText;
    private TextView errorText;
    private TextView noHouseText;
    private PreferredBrandRoomAdapter roomAdapter;
    /**
     * False while a room request is in flight. showRoomInfos sets it back to true on success and
     * resetRoomList on error. Paging, the district popup and the sort popup do nothing while it is
     * false.
     */
    private boolean requestFinished;
    /**
     * The same list object is handed to roomAdapter. A filter change clears it, and each page's
     * rows are appended to it.
     */
    private ArrayList<RoomInfo> roomInfos;
    /**
     * The one request object that all filters edit in place. loadRoomList sends it, and
     * applySuggestion swaps in a new instance.
     */
    ReqPreferredBrand request = new ReqPreferredBrand();
    /**
     * Set by the range bar as the thumbs move and copied into the request only when the price
     * popup is confirmed. A null value means no bound on that side.
     */
    private String minPrice, maxPrice;
    private PreferredBrandRoomListFilterAdapter levelAdapter;
    private PreferredBrandRoomListFilterAdapter flatsTagAdapter;
    private PreferredBrandRoomListFilterAdapter rentTypeAdapter;
    private PreferredBrandRoomListFilterAdapter specialConfAdapter;
    private PreferredBrandRoomListFilterAdapter houseTypeAdapter;
    /**
     * Each category keeps two lists: the chosen items, which seed the dialog's adapter the next
     * time it opens, and their itemIds. On confirm, the ids list object itself is assigned into
     * the request, so clearing it also empties the request's list until that field is set to null.
     */
    List<PreferredBrandPromise> selectedRentTypes = new ArrayList<>();
    List<String> selectedRentTypeIds = new ArrayList<>();
    List<PreferredBrandPromise> selectedLevels = new ArrayList<>();
    List<String> selectedLevelIds = new ArrayList<>();
    List<PreferredBrandPromise> selectedFlatsTags = new ArrayList<>();
    List<String> selectedFlatsTagIds = new ArrayList<>();
    List<PreferredBrandPromise> selectedSpecialConfs = new ArrayList<>();
    List<String> selectedSpecialConfIds = new ArrayList<>();
    List<PreferredBrandPromise> selectedHouseTypes = new ArrayList<>();
    List<String> selectedHouseTypeIds = new ArrayList<>();
    /**
     * brandId and brandName come from the intent. districtId and districtName hold the last
     * district picked in the district popup.
     */
    String brandId, brandName, districtId, districtName;
    /**
     * Read from the "filter" intent extra. Its five option lists decide which sections the
     * more-filter dialog shows.
     */
    RespRoomFilter filter;
    List<PreferredBrandPromise> rentTypes;
    List<PreferredBrandPromise> levels;
    List<PreferredBrandPromise> flatsTags;
    List<PreferredBrandPromise> specialConfs;
    List<PreferredBrandPromise> houseType;//房屋类型
    /**
     * The suggestion most recently applied from the search screen.
     */
    PlaceSuggestionResult placeSuggestion;
    /**
     * The request of a list opened from a suggestion, which load-more pages; loadRoomList drops it
     * when a filter starts a new list.
     */
    JSONObject suggestionRequest;
    /**
     * Exists only when the districts had to be fetched. It is unsubscribed in onDestroy.
     */
    ApiSubscriber<DistrictsSubways> districtsSubscriber;
    /**
     * Set to true by the first search event and never set back to false. From then on, every
     * opening of the sort popup marks entry "0" as selected, after any reselection by
     * request.order.
     */
    boolean fromSearch = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before initViews, because initViews configures the bound
        // recyclerView. EventBus registration is needed for onEventMainThread to receive search
        // results.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peferred_brand_room_list_layout);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initViews();
        // Must run before the request is filled in, since it sets brandId and the filter lists.
        readIntent();
        setupRecyclerView();
        // Starts the district fetch only when the cached data is missing or belongs to another
        // city.
        loadDistricts();
        request.brandId = brandId;
        request.currentPage = String.valueOf(currentPage);
        request.cityId = String.valueOf(AppConfig.cityId);
        // Loads page 1 with only the brand and city set.
        loadRoomList();
    }

    /**
     * Looks up the filter header views and the status texts, which are not bound by ButterKnife,
     * and sets up the list's layout manager and item spacing.
     */
    private void initViews() {

        districtView = findViewById(R.id.condition_district);
        districtText = (TextView) findViewById(R.id.tv_filter_ds);
        priceView = findViewById(R.id.condition_price);
        priceText = (TextView) findViewById(R.id.tv_filter_price);
        sortView = findViewById(R.id.condition_sort);
        sortText = (TextView) findViewById(R.id.tv_filter_sort);
        moreView = findViewById(R.id.condition_more_other);
        moreText = (TextView) findViewById(R.id.tv_more_other);
        LinearLayoutManager ms = new LinearLayoutManager(this);
        ms.b(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(ms);
        recyclerView.a(new SpaceItemDecoration(this, 10));
        errorText = (TextView) findViewById(R.id.wlanError);
        noHouseText = (TextView) findViewById(R.id.tv_nohouse);

    }

    /**
     * Expects a RespRoomFilter under "filter". Its lists are copied into fields that
     * showMoreFilterDialog reads. The toolbar's navigation click goes to onBackPressed.
     */
    private void readIntent() {
        Intent intent = getIntent();
        brandName = intent.getStringExtra("brandName");
        setToolbar("全部房源", toolBar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        brandId = intent.getStringExtra("brandId");

        filter = (RespRoomFilter) intent.getSerializableExtra("filter");
        rentTypes = filter.rentTypes;
        levels = filter.level;
        flatsTags = filter.flatsTags;
        specialConfs = filter.specialConfs;
        houseType = filter.houseType;
    }

    /**
     * Registers the header clicks and attaches the adapter over roomInfos. It also adds the scroll
     * and load-more listener and the item click that opens room details.
     */
    private void setupRecyclerView() {
        districtView.setOnClickListener(this);
        priceView.setOnClickListener(this);
        sortView.setOnClickListener(this);
        moreView.setOnClickListener(this);
        if (roomInfos == null)
            roomInfos = new ArrayList<>();
        roomAdapter = new PreferredBrandRoomAdapter(this, roomInfos);
        roomAdapter.setLoadEnabled(false);//屏蔽发送翻页请求的方法
        recyclerView.setAdapter(roomAdapter);
        recyclerView.a(new RecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging is turned on at the first drag, so only a user scroll can trigger a page
                // request.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    roomAdapter.setLoadEnabled(true);
                }
            }

            @Override
            public void onLoadMore() {
                if (!requestFinished)
                    return;

                // On the last page, for example currentPage 3 of 3, no request is sent and the
                // footer is hidden.
                if (currentPage >= totalPage) {
                    if (roomAdapter.isLoading())
                        roomAdapter.setLoading(false);
                    return;
                } else {
                    if (!roomAdapter.isLoading())
                        roomAdapter.setLoading(true);
                }

                if (!requestFinished) {
                    return;
                }
                // The page is raised before sending. If the request fails, resetRoomList clears
                // the list and sets the page back to 1.
                currentPage++;
                Logger.log(pageName, "load page " + currentPage + ",total page is " + totalPage);
                request.currentPage = currentPage + "";
                // A list from a suggestion pages its own request, extra key and all.
                if (suggestionRequest != null) {
                    // Only the page number inside "para" changes, so the suggestion's fields and
                    // its extra key are sent again unchanged.
                    suggestionRequest.getJSONObject("para").put("currentPage", request.currentPage);
                    // sendJsonRequest does not mark the request as in flight the way loadRoomList
                    // does, so the flag is set here to block a second page request.
                    requestFinished = false;
                    sendJsonRequest(suggestionRequest);
                } else {
                    // suggestionRequest is null on this branch, so the brand request carries the
                    // next page.
                    loadRoomList();
                }
            }
        });
        roomAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Position indexes into the adapter's data. The size check keeps a click on an
                // empty list from fetching an item.
                if (roomAdapter != null && roomAdapter.getData().size()>0){
                    RoomInfo info = (RoomInfo) roomAdapter.getData().get(position);
                    Intent intent = new Intent("com.oblabex.renter.intent.action.roomdetail");
                    intent.putExtra("roomId", info.roomId);
                    intent.putExtra("source", "PreferredBrandRoomListActivity");
                    // When the list row carries a detail object, it is sent along. A non-empty
                    // imageNew from the row is first copied onto it.
                    if (info.roomDetail != null) {
                        if(!TextUtils.isEmpty(info.imageNew)) {
                            info.roomDetail.imageNew=info.imageNew;
                        }
                        intent.putExtra("RoomDetail", info.roomDetail);
                    }

                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_list_search, menu);
        // Hides the menu item at index 1 of the inflated menu.
        menu.getItem(1).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = true;//是否事件已处理 以便向下分发
        int id = item.getItemId();

        if (id == R.id.action_search) {
            openSearch();
        } else if (id == R.id.action_filter) {
            showMoreFilterDialog();
        } else {
            flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    /**
     * Reuses AppState.districtsSubways when it has both lists and matches the current city.
     * Otherwise it fetches them for AppConfig.cityId and stores the result through
     * setDistrictsSubways.
     */
    private void loadDistricts() {
        districtsSubways = AppState.districtsSubways;
        if (districtsSubways != null && districtsSubways.districts != null
                && districtsSubways.subways != null && districtsSubways.cityCode == AppConfig.cityId) {
            return;
        }
        // A failure is ignored. districtsSubways keeps the value read from AppState, and
        // showDistrictFilter does nothing while that value is null or lacks a list.
        districtsSubscriber = new ApiSubscriber<DistrictsSubways>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSuccess(DistrictsSubways districtsSubways) {
                setDistrictsSubways(districtsSubways);
            }
        };
        ReqDistrictsSubways req = new ReqDistrictsSubways(String.valueOf(AppConfig.cityId));

        ServiceFactory.create(CommunityApi.class)
                .getDistrictsSubways(req)
                .b(new Func1<RespBase<DistrictsSubways>, Boolean>() {
                    @Override
                    public Boolean call(RespBase<DistrictsSubways> districtsSubwaysRespBase) {
                        // Only responses with a non-null body pass this predicate on to the
                        // subscriber.
                        return districtsSubwaysRespBase != null && districtsSubwaysRespBase.body != null;
                    }
                })
                .d(new ResponseTransformer2())
                .a(new LoadingTransformer())
                .b(districtsSubscriber);

    }

    /**
     * Error path, called from onError. It marks the request finished so paging and the popups work
     * again, shows the error text in place of the list, and empties the rows with the page set
     * back to 1.
     */
    private synchronized void resetRoomList() {
        requestFinished = true;
        noHouseText.setVisibility(View.GONE);
        if (recyclerView.isShown()) {
            recyclerView.setVisibility(View.GONE);
        }

        if (!errorText.isShown()) {
            errorText.setVisibility(View.VISIBLE);
        }
        if (roomInfos != null) {
            roomInfos.clear();
            currentPage = 1;
            request.currentPage = "1";
            if (roomAdapter != null)
                roomAdapter.setData(roomInfos);
        }
    }

    /**
     * Success path for every page. A null value only marks the request finished. A non-null rooms
     * list is appended to roomInfos, and the adapter is refreshed or created.
     */
    protected synchronized void showRoomInfos(RoomInfos value) {
        requestFinished = true;
        if (value == null) return;
        if (roomInfos == null) {
            roomInfos = new ArrayList<>();
        }

        List<RoomInfo> rooms = value.roomInfos;

        // This check runs on every page, so an empty later page also clears the rows already shown
        // and shows the no-house text. A null rooms list instead falls through and leaves the rows
        // as they are.
        if (rooms != null && rooms.size() == 0) {
            if (roomAdapter.isLoading()) {
                roomAdapter.setLoading(false);
            }

            CommonUtils.showToast(this, getString(R.string.toast_no_serach_room_info));
            roomInfos.clear();
            if (roomAdapter != null) {
                roomAdapter.setData(roomInfos);
            }
            noHouseText.setVisibility(View.VISIBLE);
            return;
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noHouseText.setVisibility(View.GONE);
            if (rooms != null) roomInfos.addAll(rooms);
        }
        if (roomAdapter != null) {
            roomAdapter.setData(roomInfos);
        } else {
            roomAdapter = new PreferredBrandRoomAdapter(this, roomInfos);
            recyclerView.setAdapter(roomAdapter);
        }
        // Only page 1 scrolls, so appended pages keep the user's position.
        if (currentPage <= 1) recyclerView.c(0);//滚动到顶部

    }

    /**
     * A non-null result also goes into AppState, so the next time this screen opens, loadDistricts
     * finds it in the cache.
     */
    private void setDistrictsSubways(DistrictsSubways districtsSubways) {
        this.districtsSubways = districtsSubways;
        if (this.districtsSubways != null)
            AppState.districtsSubways = this.districtsSubways;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.condition_district:
                showDistrictFilter();
                break;
            case R.id.condition_price:
                showPricePopup();
                break;
            case R.id.condition_sort:
                showSortPopup();
                break;
            case R.id.condition_more_other:
                showMoreFilterDialog();
                break;
        }
    }

    /**
     * Returns early while a request is in flight or the district data is incomplete. The popup is
     * built once, sized from the list's height at first opening, and its district list is
     * refreshed on every opening.
     */
    private void showDistrictFilter() {
        Logger.log(pageName, "reqfinish=" + requestFinished + ",ds=" + districtsSubways);
        if (!requestFinished || districtsSubways == null ||
                districtsSubways.districts == null || districtsSubways.subways == null)
            return;
        EventTracker.track(pageName + "_AreaEvent", null);
        if (districtPopup == null) {
            int height = recyclerView.getHeight();
            districtPopup = new ConditionPopup(this, -1, height + getResources().getDimensionPixelSize(R.dimen.bottombar_h), height * 2 / 3);
        }
        districtPopup.setAnimationStyle(12);
        updateDistrictList();
        districtPopup.show(districtView);
    }

    /**
     * Copies the districts into a new list, so the adapter does not hold AppState's list. Callers
     * must first create districtPopup and load districtsSubways, because the first call binds the
     * adapter to the popup.
     */
    public void updateDistrictList() {
        List<District> objects = new ArrayList<>();
        objects.addAll(districtsSubways.districts);

        if (districtAdapter == null) {
            districtAdapter = new DistrictAdapter(objects, this, R.layout.item_filter_sort, null);
            districtAdapter.setData(objects);
            bindDistrictPopup();
        } else {
            districtAdapter.setData(objects);
        }
    }

    /**
     * Puts the adapter on list index 1 of the popup. Each pick restarts the list at page 1 and
     * reloads it.
     */
    private void bindDistrictPopup() {
        districtPopup.getListView(1).setAdapter(districtAdapter);
        districtPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                District district = (District) districtAdapter.getItem(position);
                districtText.setText(district.districtName);
                districtText.setTextColor(ContextCompat.getColor(PreferredBrandRoomListActivity.this, R.color.orange_light));
                districtName = district.districtName;
                districtId = district.districtId;
                districtAdapter.setSelectedId(district.districtId);
                // An empty districtId stands for no district. The label shows its name in the
                // default grey, and both areaId and districtId are removed from the request.
                if (TextUtils.isEmpty(district.districtId)) {
                    districtText.setTextColor(ContextCompat.getColor(PreferredBrandRoomListActivity.this, R.color.font_light_dark));
                    currentPage = 1;
                    request.currentPage = "1";
                    request.areaId = null;
                    request.districtId = null;
                    if (roomInfos != null) {
                        roomInfos.clear();
                        if (roomAdapter != null) {
                            roomAdapter.setData(roomInfos);
                        }
                    }
                    imgLoding.setVisibility(View.VISIBLE);
                    loadRoomList();
                    districtPopup.dismiss();
                } else {
                    currentPage = 1;
                    request.currentPage = "1";
                    // Only districtId is set here. Any areaId already on the request stays.
                    request.districtId = district.districtId;
                    if (roomInfos != null) {
                        roomInfos.clear();
                        if (roomAdapter != null) {
                            roomAdapter.setData(roomInfos);
                        }
                    }

                    imgLoding.setVisibility(View.VISIBLE);
                    loadRoomList();
                    districtPopup.dismiss();
                }


            }
        });
    }

    /**
     * The price range runs from 0 to 10000. The popup and its listeners are built once. The range
     * bar stages values, confirm commits them and reloads, and reset clears them without
     * reloading.
     */
    protected void showPricePopup() {
        float min = 0F, max = 10000F;
        EventTracker.track(pageName + "_PriceEvent", null);
        if (pricePopup == null) {
            int height = recyclerView.getHeight();
            pricePopup = new PriceRangePopup(this, -1, height + getResources().getDimensionPixelSize(R.dimen.bottombar_h), CommonUtils.dp2px(this, 224));
            pricePopup.setAnimationStyle(12);
            pricePopup.setOnRangeChangeListener(new RangeBar.OnRangeChangeListener() {
                @Override
                public void onRangeChanged(RangeBar seekBar, int leftThumbIndex, int rightThumbIndex, String leftThumbValue, String rightThumbValue) {
                    Logger.log(pageName, leftThumbIndex + "-" + rightThumbIndex);
                    minPrice = leftThumbValue;
                    maxPrice = rightThumbValue;
                    Logger.log(pageName, minPrice + "-" + maxPrice);

                    // A thumb at either end means no bound on that side. For example, with 11
                    // ticks, left 0 and right 10 give no bounds, and left 3 and right 10 give a
                    // minimum only.
                    if (leftThumbIndex == 0) {
                        minPrice = null;
                    }
                    if (rightThumbIndex == (seekBar.getTickCount() - 1)) {
                        maxPrice = null;
                    }
                    // Both thumbs at the same end also mean no bounds at all.
                    if (leftThumbIndex == 0 && rightThumbIndex == 0) {
                        minPrice = null;
                        maxPrice = null;
                    } else if (leftThumbIndex == seekBar.getTickCount() - 1 && rightThumbIndex == seekBar.getTickCount() - 1) {
                        minPrice = null;
                        maxPrice = null;
                    }

                    Logger.log(pageName, minPrice + "-" + maxPrice);

                }
            });

            pricePopup.setOnConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    request.minPrice = minPrice;
                    request.maxPrice = maxPrice;
                    // With no bounds, the label goes back to its default text in grey. Otherwise
                    // it shows the Rent text built from the two bounds, in orange.
                    if (TextUtils.isEmpty(minPrice) && TextUtils.isEmpty(maxPrice)) {
                        priceText.setText("价格");
                        priceText.setTextColor(ContextCompat.getColor(PreferredBrandRoomListActivity.this, R.color.font_light_dark));
                    } else {
                        priceText.setText((new Rent(minPrice, maxPrice)).toString());
                        priceText.setTextColor(ContextCompat.getColor(PreferredBrandRoomListActivity.this, R.color.orange_light));
                    }
                    pricePopup.dismiss();
                    // Rows are cleared before the reload, so the new results do not append to the
                    // old ones.
                    if (roomInfos != null) {
                        roomInfos.clear();
                        if (roomAdapter != null) {
                            roomAdapter.refresh();
                        }
                        currentPage = 1;
                        request.currentPage = "1";
                    }
                    imgLoding.setVisibility(View.VISIBLE);
                    loadRoomList();


                }
            });
            pricePopup.setOnResetListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Puts the thumbs back to the full range. The request is cleared at once, but
                    // no reload happens until the next confirm.
                    pricePopup.getRangeBar().setThumbIndices(0, pricePopup.getRangeBar().getTickCount() - 1);
                    maxPrice = null;
                    minPrice = null;
                    request.minPrice = minPrice;
                    request.maxPrice = maxPrice;
                    priceText.setText("价格");
                    priceText.setTextColor(ContextCompat.getColor(PreferredBrandRoomListActivity.this, R.color.font_light_dark));

                }
            });

            // The initial thumbs come from the request and are clamped to 0..10000, and an
            // out-of-range bound is dropped. For example, a maximum of 12000 puts the right thumb
            // at 10000 and sets request.maxPrice to null.
            if (!TextUtils.isEmpty(request.minPrice)) min = Float.parseFloat(request.minPrice);
            if (!TextUtils.isEmpty(request.maxPrice)) max = Float.parseFloat(request.maxPrice);
            if (min < 0) {
                request.minPrice = null;
                min = 0F;
            }

            if (max > 10000) {
                request.maxPrice = null;
                max = 10000;
            }

            pricePopup.getRangeBar().setThumbValues(min, max);
        }

        pricePopup.show(priceView);

    }

    /**
     * Returns early while a request is in flight. The popup height is one item height times the
     * number of sort entries. A pick stores the entry's type as request.order and reloads from
     * page 1.
     */
    private void showSortPopup() {
        if (!requestFinished) {
            return;
        }
        EventTracker.track(pageName + "_SortEvent", null);
        final List sortList = SearchCondition.getRoomSotr();

        if (sortPopup == null) {
            int height = recyclerView.getHeight();
            // One row is 13dp of padding twice plus a 15sp text. At density 2, that is 26 * 2 + 30
            // = 82 px per row, so four entries give 328 px.
            int itemHeight = CommonUtils.dp2px(this, 13) * 2 + CommonUtils.sp2px(this, 15);
            sortPopup = new ConditionPopup(this, -1, height + getResources().getDimensionPixelSize(R.dimen.bottombar_h), itemHeight * sortList.size());
        }
        sortPopup.setAnimationStyle(12);
        if (sortAdapter != null) {
            // On later openings, the current order is marked as selected. The first opening marks
            // "0".
            if (!TextUtils.isEmpty(request.order))
                sortAdapter.setData(sortList, request.order);
            if (fromSearch)
                sortAdapter.setData(sortList, "0");
        } else {
            sortAdapter = new ConditionAdapter(sortList, this, R.layout.item_filter_sort, "0");

            sortPopup.getListView(1).setAdapter(sortAdapter);
            sortPopup.getListView(1).setSelector(R.drawable.selector_item_district);

            sortPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    BaseCondition sort = (BaseCondition) sortList.get(position);
                    sortText.setText(sort.name);
                    sortText.setTextColor(ContextCompat.getColor(PreferredBrandRoomListActivity.this, R.color.orange_light));
                    request.order = String.valueOf(sort.getType());
                    if (roomInfos != null) {
                        roomInfos.clear();
                        if (roomAdapter != null) {
                            roomAdapter.refresh();
                        }
                    }
                    currentPage = 1;
                    request.currentPage = "1";
                    imgLoding.setVisibility(View.VISIBLE);
                    loadRoomList();
                    sortPopup.dismiss();
                }
            });
        }
        sortPopup.show(sortView);


    }

    /**
     * Starts a new brand list from the shared request. The brand id is copied in again, a missing
     * cityId falls back to AppConfig.cityId, and the request is marked in flight.
     */
    private void loadRoomList() {
        request.brandId = brandId;
        if (errorText.isShown()) {
            errorText.setVisibility(View.GONE);
        }
        noHouseText.setVisibility(View.GONE);

        if (TextUtils.isEmpty(request.cityId)) {
            Logger.log(pageName, "cityId是空的");
            request.cityId = String.valueOf(AppConfig.cityId);
        }
        requestFinished = false;
        // Dropping the suggestion JSON makes later pages use the brand request, which now holds
        // the new filter.
        suggestionRequest = null;
        sendBrandRequest(request);
    }

    /**
     * Each call builds a new subscriber. The previous one is unsubscribed first, so a response for
     * an older filter or page is not appended to the new list; the latest one is unsubscribed in
     * onDestroy.
     */
    private void subscribeRoomList(Observable<RespBase<RoomInfos>> observable) {
        if (roomInfoSubscriber != null && !roomInfoSubscriber.isUnsubscribed()) {
            roomInfoSubscriber.unsubscribe();
        }
        roomInfoSubscriber = new ApiSubscriber<RespBody<RoomInfos>>() {

            @Override
            public void onSuccess(RespBody<RoomInfos> data) {
                handleBody(data);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // On page 1, the load-more footer is hidden once the stream completes.
                if (currentPage == 1) {
                    if (roomAdapter != null) {
                        if (roomAdapter.isLoading()) {
                            roomAdapter.setLoading(false);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // Hides the loading indicators and the error text once the request ends.
                hideLoading();
                if (imgLoding.isShown()) imgLoding.setVisibility(View.GONE);
                if (errorText.isShown()) errorText.setVisibility(View.GONE);

            }

            @Override
            public void onError(Throwable e) {
                // Hides the loading indicators and hands off to resetRoomList, which shows the
                // error text and empties the list.
                hideLoading();
                if (imgLoding.isShown()) imgLoding.setVisibility(View.GONE);
                resetRoomList();
            }


            // Stores totalPage from the page info and hides the footer when the response is the
            // last page, for example page 3 of 3, before the rows are shown.
            public void handleBody(RespBody<RoomInfos> data) {
                if (data != null && data.page != null) {
                    totalPage = data.page.totalPage;
                    if (data.page.currentPage == totalPage) {
                        roomAdapter.setLoading(false);
                    }
                }
                showRoomInfos(data.content);
            }


        };
        observable.d(new ResponseTransformer())
                .a(new LoadingTransformer())
                .b(roomInfoSubscriber);
    }

    /**
     * Sends the form request through the same path as JSON requests.
     */
    private void sendBrandRequest(ReqPreferredBrand request) {
        sendRequest(request);
    }

    /**
     * Sends a JSON request, such as a suggestion search, through the same path.
     */
    private void sendJsonRequest(JSONObject requestBase) {
        sendRequest(requestBase);
    }


    /**
     * Picks the API by argument type: a JSONObject goes to searchRooms and a ReqPreferredBrand to
     * searchPreferredBrandRooms. Any other type sends nothing.
     */
    private void sendRequest(Object reqobj) {
        if (roomApi == null)
            roomApi = ServiceFactory.create(RoomApi.class);
        if (reqobj instanceof JSONObject)
            subscribeRoomList(roomApi.searchRooms((JSONObject) reqobj));
        else if (reqobj instanceof ReqPreferredBrand) {
            subscribeRoomList(roomApi.searchPreferredBrandRooms((ReqPreferredBrand) reqobj));
        }
    }

    /**
     * Sets the static SearchContext fields that the search input screen reads, then opens it with
     * this brand's id. The chosen result comes back as a ListSearchEvent.
     */
    private void openSearch() {
        com.oblabex.renter.util.SearchContext.searchAction = "com.oblabex.renter.intent.action.preferredbrandroomlist";
        com.oblabex.renter.util.SearchContext.searchType = 1;
        EventTracker.track(pageName + "_SearchEvent", "RoomSearchInputActivity");
        Intent intent = new Intent("com.oblabex.renter.intent.action.searchinput");
        intent.putExtra("brandId", brandId);
        intent.putExtra("bundle_key_intent_search_from", "preferredbrandroomlist");
        startActivity(intent);
    }


    /**
     * EventBus calls this on the main thread for each ListSearchEvent while the activity is
     * registered.
     */
    public void onEventMainThread(ListSearchEvent event) {
        fromSearch = true;
        applySuggestion(event.suggestion);
    }

    /**
     * Replaces all filters with one suggestion. The old request's fields are nulled, the filter
     * headers are reset, and a new request is built with brand, city and page 1.
     */
    private void applySuggestion(PlaceSuggestionResult suggest) {
        this.placeSuggestion = suggest;
        clearRequestFields();
        resetFilters();
        request = new ReqPreferredBrand();
        request.brandId = brandId;
        request.cityId = "" + AppConfig.cityId;
        request.currentPage = "1";
        currentPage = 1;
        totalPage = 1;

        // The suggestion type picks which single field receives the id, or the name for career and
        // hobby. An unknown type sends only brand, city and page.
        if ("district".equals(suggest.type))
            request.districtId = suggest.id;
        else if ("busiArea".equals(suggest.type))
            request.areaId = suggest.id;
        else if ("station".equals(suggest.type))
            request.stationId = suggest.id;
        else if ("community".equals(suggest.type))
            request.communityId = suggest.id;
        else if ("room".equals(suggest.type))
            request.roomId = suggest.id;
        else if ("career".equals(suggest.type))
            request.career = suggest.name;
        else if ("hobby".equals(suggest.type))
            request.hobby = suggest.name;
        else if ("constellation".equals(suggest.type))
            request.roomMateCnstl = suggest.id;
        else if ("subway".equals(suggest.type)) {
            request.subwayId = suggest.id;
            request.subwayName = suggest.name;
        }
        // The request is wrapped as "para" and turned into JSON, so an extra key named by the
        // suggestion can be added beside the typed fields.
        ReqBase reqBase = new ReqBase();
        reqBase.para = request;
        JSONObject reqJson = (JSONObject) JSONObject.toJSON(reqBase);
        JSONObject jobj = reqJson.getJSONObject("para");
        if (!TextUtils.isEmpty(suggest.paraName) && !TextUtils.isEmpty(suggest.paraValue)) {
            jobj.put(suggest.paraName, suggest.paraValue);
        }
        if (roomInfos != null) roomInfos.clear();
        // Kept so paging resends this same JSON with a new page number until loadRoomList drops
        // it.
        suggestionRequest = reqJson;
        sendJsonRequest(reqJson);


    }

    /**
     * Resets only the header labels and the popup and dialog selections. The caller replaces the
     * request itself.
     */
    private void resetFilters() {
        resetDistrictFilter();
        resetPriceFilter();
        resetSortFilter();
        resetMoreFilters();
    }

    private void resetDistrictFilter() {
        districtText.setText("区域");
        districtText.setTextColor(ContextCompat.getColor(this, R.color.font_light_dark));
        // The district adapter is created in the same call that first creates the popup, so a
        // non-null popup means the adapter exists. The same holds for the sort popup.
        if (districtPopup != null) {
            districtAdapter.setSelectedId((String) null);
        }
    }

    private void resetPriceFilter() {
        priceText.setText("价格");
        priceText.setTextColor(ContextCompat.getColor(this, R.color.font_light_dark));
        if (pricePopup != null) {
            pricePopup.getRangeBar().setThumbIndices(0, pricePopup.getRangeBar().getTickCount() - 1);
        }
    }

    private void resetSortFilter() {
        sortText.setTextColor(ContextCompat.getColor(this, R.color.font_light_dark));
        sortText.setText("推荐排序");
        if (sortPopup != null) {
            sortAdapter.setSelectedId("0");
        }
    }

    /**
     * Clears only the categories whose adapter exists, that is, those shown in a dialog opened
     * earlier.
     */
    private void resetMoreFilters() {
        moreText.setTextColor(ContextCompat.getColor(this, R.color.font_light_dark));
        if (rentTypeAdapter != null) {
            selectedRentTypeIds.clear();
            selectedRentTypes.clear();
            rentTypeAdapter.clearSelection();
        }
        if (levelAdapter != null) {
            selectedLevelIds.clear();
            selectedLevels.clear();
            levelAdapter.clearSelection();
        }
        if (flatsTagAdapter != null) {
            selectedFlatsTagIds.clear();
            selectedFlatsTags.clear();
            flatsTagAdapter.clearSelection();
        }
        if (specialConfAdapter != null) {
            selectedSpecialConfIds.clear();
            selectedSpecialConfs.clear();
            specialConfAdapter.clearSelection();
        }
        if (houseTypeAdapter != null) {
            selectedHouseTypeIds.clear();
            selectedHouseTypes.clear();
            houseTypeAdapter.clearSelection();
        }
    }

    /**
     * Opens only when at least one category has options, and shows a toast otherwise. Each opening
     * inflates a new view and builds new adapters seeded with the selected lists, so earlier
     * choices show as checked.
     */
    protected void showMoreFilterDialog() {

        if (rentTypes != null && rentTypes.size() != 0 ||
                levels != null && levels.size() != 0 ||
                flatsTags != null && flatsTags.size() != 0 ||
                specialConfs != null && specialConfs.size() != 0 ||
                houseType != null && houseType.size() != 0) {
            EventTracker.track(pageName + "_FilterEvent", null);
            View view = LayoutInflater.from(this).inflate(R.layout.list_room_preferred_brand_dialog_filter, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            final AlertDialog dialog = builder.create();

            Button btnCancel = (Button) view.findViewById(R.id.btn_filter_cancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            Button btnReset = (Button) view.findViewById(R.id.btn_filter_reset);

            LinearLayout llLevel = (LinearLayout) view.findViewById(R.id.ll_rent_type);
            RecyclerView recyclerviewLevel = (RecyclerView) view.findViewById(R.id.recyclerview_rent_type);
            recyclerviewLevel.setNestedScrollingEnabled(false);
            // Each category section is visible only when it has options, shown as a three-column
            // grid.
            if (rentTypes != null && rentTypes.size() > 0) {
                llLevel.setVisibility(View.VISIBLE);
                recyclerviewLevel.setLayoutManager(new GridLayoutManager(this, 3));
                rentTypeAdapter = new PreferredBrandRoomListFilterAdapter(this, selectedRentTypes, rentTypes);
                recyclerviewLevel.setAdapter(rentTypeAdapter);
            } else {
                llLevel.setVisibility(View.GONE);
            }

            LinearLayout llLevel1 = (LinearLayout) view.findViewById(R.id.ll_room_level);
            RecyclerView recyclerviewLevel1 = (RecyclerView) view.findViewById(R.id.recyclerview_room_level);
            recyclerviewLevel1.setNestedScrollingEnabled(false);
            if (levels != null && levels.size() > 0) {
                llLevel1.setVisibility(View.VISIBLE);
                recyclerviewLevel1.setLayoutManager(new GridLayoutManager(this, 3));
                levelAdapter = new PreferredBrandRoomListFilterAdapter(this, selectedLevels, levels);
                recyclerviewLevel1.setAdapter(levelAdapter);
            } else {
                llLevel1.setVisibility(View.GONE);
            }

            LinearLayout llFlatsTag = (LinearLayout) view.findViewById(R.id.ll_flats_tag);
            RecyclerView recyclerviewFlatsTag = (RecyclerView) view.findViewById(R.id.recyclerview_flats_tag);
            recyclerviewFlatsTag.setNestedScrollingEnabled(false);
            if (flatsTags != null && flatsTags.size() > 0) {
                llFlatsTag.setVisibility(View.VISIBLE);
                recyclerviewFlatsTag.setLayoutManager(new GridLayoutManager(this, 3));
                flatsTagAdapter = new PreferredBrandRoomListFilterAdapter(this, selectedFlatsTags, flatsTags);
                recyclerviewFlatsTag.setAdapter(flatsTagAdapter);
            } else {
                llFlatsTag.setVisibility(View.GONE);
            }

            LinearLayout llSpecialConfig = (LinearLayout) view.findViewById(R.id.ll_special_config);
            RecyclerView recyclerviewSpecialConfig = (RecyclerView) view.findViewById(R.id.recyclerview_special_config);
            recyclerviewSpecialConfig.setNestedScrollingEnabled(false);
            if (specialConfs != null && specialConfs.size() > 0) {
                llSpecialConfig.setVisibility(View.VISIBLE);
                recyclerviewSpecialConfig.setLayoutManager(new GridLayoutManager(this, 3));
                specialConfAdapter = new PreferredBrandRoomListFilterAdapter(this, selectedSpecialConfs, specialConfs);
                recyclerviewSpecialConfig.setAdapter(specialConfAdapter);
            } else {
                llSpecialConfig.setVisibility(View.GONE);
            }

            LinearLayout llHouseType = (LinearLayout) view.findViewById(R.id.ll_house_type);
            RecyclerView recyclerviewHouseType = (RecyclerView) view.findViewById(R.id.recyclerview_house_type);
            recyclerviewHouseType.setNestedScrollingEnabled(false);
            if (houseType != null && houseType.size() > 0) {
                llHouseType.setVisibility(View.VISIBLE);
                recyclerviewHouseType.setLayoutManager(new GridLayoutManager(this, 3));
                houseTypeAdapter = new PreferredBrandRoomListFilterAdapter(this, selectedHouseTypes, houseType);
                recyclerviewHouseType.setAdapter(houseTypeAdapter);
            } else {
                llHouseType.setVisibility(View.GONE);
            }

            // Clears every selection and the five request fields without reloading. The list
            // refreshes only on confirm.
            btnReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rentTypeAdapter != null) {
                        selectedRentTypeIds.clear();
                        selectedRentTypes.clear();

                        rentTypeAdapter.clearSelection();
                    }

                    if (levelAdapter != null) {
                        selectedLevelIds.clear();
                        selectedLevels.clear();

                        levelAdapter.clearSelection();
                    }

                    if (flatsTagAdapter != null) {
                        selectedFlatsTagIds.clear();
                        selectedFlatsTags.clear();
                        flatsTagAdapter.clearSelection();
                    }

                    if (specialConfAdapter != null) {
                        selectedSpecialConfIds.clear();
                        selectedSpecialConfs.clear();
                        specialConfAdapter.clearSelection();
                    }
                    if (houseTypeAdapter != null) {
                        selectedHouseTypeIds.clear();
                        selectedHouseTypes.clear();
                        houseTypeAdapter.clearSelection();
                    }
                    moreText.setTextColor(ContextCompat.getColor(PreferredBrandRoomListActivity.this, R.color.font_light_dark));
                    request.rentTypes = null;
                    request.level = null;
                    request.flatsTags = null;
                    request.specialConfs = null;
                    request.houseType = null;
                }
            });

            Button btnConfirm = (Button) view.findViewById(R.id.btn_filter_confirm);
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Reads the adapter's chosen items, rebuilds the id list from their itemIds,
                    // and assigns it to the request. An empty selection sets the field to null.
                    if (rentTypeAdapter != null) {
                        selectedRentTypeIds.clear();
                        // The adapter's list replaces the field, so the next dialog opening seeds
                        // its adapter with these choices.
                        selectedRentTypes = rentTypeAdapter.getSelectedPromises();
                        if (selectedRentTypes != null && selectedRentTypes.size() > 0) {
                            for (PreferredBrandPromise promise : selectedRentTypes) {
                                selectedRentTypeIds.add(promise.itemId);
                            }
                        }

                        if (selectedRentTypeIds != null && selectedRentTypeIds.size() > 0) {
                            request.rentTypes = selectedRentTypeIds;
                        } else {
                            request.rentTypes = null;
                        }
                    }
                    if (levelAdapter != null) {
                        selectedLevelIds.clear();
                        selectedLevels = levelAdapter.getSelectedPromises();
                        if (selectedLevels != null && selectedLevels.size() > 0) {
                            for (PreferredBrandPromise promise : selectedLevels) {
                                selectedLevelIds.add(promise.itemId);
                            }
                        }

                        if (selectedLevelIds != null && selectedLevelIds.size() > 0) {
                            request.level = selectedLevelIds;
                        } else {
                            request.level = null;
                        }
                    }
                    if (flatsTagAdapter != null) {
                        selectedFlatsTagIds.clear();
                        selectedFlatsTags = flatsTagAdapter.getSelectedPromises();
                        if (selectedFlatsTags != null && selectedFlatsTags.size() > 0) {
                            for (PreferredBrandPromise promise : selectedFlatsTags) {
                                selectedFlatsTagIds.add(promise.itemId);
                            }
                        }

                        if (selectedFlatsTagIds != null && selectedFlatsTagIds.size() > 0) {
                            request.flatsTags = selectedFlatsTagIds;
                        } else {
                            request.flatsTags = null;
                        }
                    }

                    if (specialConfAdapter != null) {
                        // Logs how many special configurations are chosen.
                        Logger.debug(pageName, specialConfAdapter.getSelectedPromises().size() + "配置");
                    }
                    if (specialConfAdapter != null) {
                        selectedSpecialConfIds.clear();
                        selectedSpecialConfs = specialConfAdapter.getSelectedPromises();
                        if (selectedSpecialConfs != null && selectedSpecialConfs.size() > 0) {
                            for (PreferredBrandPromise promise : selectedSpecialConfs) {
                                selectedSpecialConfIds.add(promise.itemId);
                            }
                        }

                        if (selectedSpecialConfIds != null && selectedSpecialConfIds.size() > 0) {
                            request.specialConfs = selectedSpecialConfIds;
                        } else {
                            request.specialConfs = null;
                        }
                    }

                    if (houseTypeAdapter != null) {
                        selectedHouseTypeIds.clear();
                        selectedHouseTypes = houseTypeAdapter.getSelectedPromises();
                        if (selectedHouseTypes != null && selectedHouseTypes.size() > 0) {
                            for (PreferredBrandPromise promise : selectedHouseTypes) {
                                selectedHouseTypeIds.add(promise.itemId);
                            }
                        }

                        if (selectedHouseTypeIds != null && selectedHouseTypeIds.size() > 0) {
                            request.houseType = selectedHouseTypeIds;
                        } else {
                            request.houseType = null;
                        }
                    }

                    // The "more" label is orange while any category filter is set, and grey
                    // otherwise.
                    if (request.rentTypes == null && request.level == null &&
                            request.flatsTags == null && request.specialConfs == null &&
                            request.houseType == null) {
                        moreText.setTextColor(ContextCompat.getColor(PreferredBrandRoomListActivity.this, R.color.font_light_dark));
                    } else {
                        moreText.setTextColor(ContextCompat.getColor(PreferredBrandRoomListActivity.this, R.color.orange_light));
                    }

                    dialog.dismiss();
                    if (roomInfos != null) {
                        roomInfos.clear();
                        if (roomAdapter != null) {
                            roomAdapter.setData(roomInfos);
                        }
                        imgLoding.setVisibility(View.VISIBLE);
                    }
                    // Hides the load-more footer before the list restarts at page 1.
                    if (roomAdapter.isLoading()) {
                        roomAdapter.setLoading(false);
                    }
                    currentPage = 1;
                    request.currentPage = "" + currentPage;
                    loadRoomList();
                }
            });
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // The height is four fifths of the screen, for example 1536 px on a 1920 px screen.
            params.height = CommonUtils.getScreenHeight(this) * 4 / 5;
            window.setGravity(Gravity.CENTER);
            window.setContentView(view);
        } else {
            // Shown when no category has any options.
            showToast("没啥筛选哎！");
        }

    }

    @Override
    protected void onDestroy() {
        if (districtsSubscriber != null && !districtsSubscriber.isUnsubscribed()) {
            districtsSubscriber.unsubscribe();
        }
        if (roomInfoSubscriber != null && !roomInfoSubscriber.isUnsubscribed()) {
            roomInfoSubscriber.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
        clearRequestFields();
        super.onDestroy();
    }

    /**
     * Sets every public field of the request, inherited ones included, to null by reflection.
     * Field.set throws IllegalArgumentException for a primitive field and IllegalAccessException
     * for a final one; both are printed and that field is skipped.
     */
    private void clearRequestFields() {
        Class reqroomobj = request.getClass();
        Field[] reqroomfields = reqroomobj.getFields();
        for (Field roomfield : reqroomfields) {
            try {
                roomfield.setAccessible(true);
                roomfield.set(request, null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        }
    }
}
