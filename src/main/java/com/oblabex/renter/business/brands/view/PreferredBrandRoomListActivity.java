/*
 * Shows a paged list of one brand's rooms in the current city and lets the user narrow it by
 * district, price range, sort order and a dialog of extra filters, or replace it with the result
 * of a search suggestion delivered over EventBus. onCreate reads the brand and the filter options
 * from the Intent, builds the list, then sends page 1 through requestRoomList; each filter change
 * clears the rooms, sets currentPage back to 1 and calls requestRoomList again. Requests go
 * through dispatchRequest, which sends a ReqPreferredBrand to the brand call and a JSONObject to
 * the search call; both callbacks set totalPage and hand the page to onRoomsLoaded, which appends
 * it. The requestFinished flag is false from dispatch until a page or an error arrives, and while
 * it is false load-more, the district popup and the sort popup do nothing. A list opened from a
 * suggestion keeps its JSON request in suggestionRequest so that load-more pages that request
 * until requestRoomList drops it.
 */
package com.oblabex.renter.business.brands.view;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.appcompat.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.BaseRecyclerAdapter;
import com.oblabex.renter.base.constant.IntentActions;
import com.oblabex.renter.business.brands.adapter.PreferredBrandRoomAdapter;
import com.oblabex.renter.business.brands.adapter.PreferredBrandRoomListFilterAdapter;
import com.oblabex.renter.business.brands.api.PreferredBrandApi;
import com.oblabex.renter.business.roomsearch.adapter.DistrictConditionAdapter;
import com.oblabex.renter.business.roomsearch.adapter.SortConditionAdapter;
import com.oblabex.renter.roomsearch.api.RoomSearchRepository;
import com.oblabex.renter.business.roomsearch.navigation.RoomDetailNavigator;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.room.data.model.PreferredBrandPromise;
import com.oblabex.renter.model.brands.ReqPreferredBrand;
import com.oblabex.renter.model.brands.RespRoomFilter;
import com.oblabex.renter.room.data.model.ListSearchEvent;
import com.oblabex.renter.room.data.model.BaseCondition;
import com.oblabex.renter.common.model.DistrictsSubways.District;
import com.oblabex.renter.common.model.DistrictsSubways;
import com.oblabex.renter.common.model.PlaceSuggestionResult;
import com.oblabex.renter.model.roomsearch.Rent;
import com.oblabex.renter.model.roomsearch.ReqDistrictsSubways;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.room.data.model.RoomInfos;
import com.oblabex.renter.room.data.model.SearchCondition;
import com.garmetor.lib.mgutils.DensityUtil;
import com.oblabex.renter.util.AppState;
import com.oblabex.renter.util.JsonUtils;
import com.oblabex.renter.util.statistics.StatisticsKeys;
import com.oblabex.renter.util.statistics.StatisticsUtils;
import com.oblabex.renter.widget.FilterPopup;
import com.oblabex.renter.widget.ListSpaceDecoration;
import com.oblabex.renter.widget.PriceRangePopup;
import com.oblabex.renter.common.widget.rangebar.RangeBar;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PreferredBrandRoomListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Views filled by ButterKnife.bind in onCreate; they are null before that call, so nothing may
     * touch them earlier.
     */
    @BindView(R.id.recyclerview_window_list)
    RecyclerView recyclerView;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.img_loading)
    ContentLoadingProgressBar imgLoding;
    @BindView(R.id.reveal)
    FrameLayout revealLayout;
    /**
     * Shown by resetRoomList when a room request fails, and hidden again when requestRoomList
     * starts a request or a request completes.
     */
    private TextView wlanErrorText;
    private TextView noHouseText;

    /**
     * Each filter tab pairs a clickable view with a label; the label shows the current choice in
     * orange_light, or the default text in font_light_dark when that filter is off.
     */
    private View districtConditionView;
    private TextView districtFilterText;

    private View priceConditionView;
    private TextView priceFilterText;

    private View sortConditionView;
    private TextView sortFilterText;

    private View moreConditionView;
    private TextView moreFilterText;

    /**
     * Popups and their adapters are created on the first tap and reused after that; the popup
     * sizes are taken from the list height at the moment of that first tap.
     */
    private FilterPopup districtPopup;
    private PriceRangePopup pricePopup;
    private FilterPopup sortPopup;
    private DistrictConditionAdapter districtAdapter;
    private SortConditionAdapter sortAdapter;

    /**
     * Districts and subway lines of the current city, taken from AppState or fetched; the district
     * popup refuses to open while this or either of its lists is null.
     */
    private DistrictsSubways districtsSubways;

    /**
     * Kept so that onDestroy can dispose them; requestDisposable2 is also disposed before each new
     * room request, so a page from an earlier filter cannot land after a newer request has
     * started.
     */
    Disposable districtsDisposable;
    Disposable requestDisposable2;

    /**
     * Prices picked on the range bar but not yet applied; they reach request only on confirm, and
     * null means that end of the range is open.
     */
    private String minPrice;
    private String maxPrice;

    /**
     * The single list shared with roomAdapter: pages are appended in onRoomsLoaded and the list is
     * cleared on each filter change or failure.
     */
    private ArrayList<RoomInfo> rooms;
    private PreferredBrandRoomAdapter roomAdapter;

    /**
     * Pages are 1-based; totalPage comes from each response, and load-more stops once currentPage
     * reaches it, e.g. with totalPage 3 no request follows page 3.
     */
    private int currentPage = 1;
    private int totalPage = 1;

    /**
     * Mutated in place by every filter and resent by requestRoomList; applySuggestion replaces it
     * with a fresh object, so no other holder should keep a reference to it.
     */
    ReqPreferredBrand request = new ReqPreferredBrand();

    /**
     * Set false by requestRoomList and by the suggestion branch of load-more, and true again by
     * onRoomsLoaded or resetRoomList.
     */
    private boolean requestFinished;// 请求结束标志量

    //dialog筛选接口 租房方式
    List<String> rentTypeIds = new ArrayList<>();
    /**
     * For each extra-filter category the confirm button rebuilds the id list from the adapter's
     * selection and assigns that same list object to the matching request field; reset clears both
     * lists.
     */
    List<PreferredBrandPromise> selectedRentTypes = new ArrayList<>();
    //房间等级
    List<String> levelIds = new ArrayList<>();
    List<PreferredBrandPromise> selectedLevels = new ArrayList<>();
    //集中公寓标签
    List<String> flatsTagIds = new ArrayList<>();
    List<PreferredBrandPromise> selectedFlatsTags = new ArrayList<>();
    //特色配置
    List<String> specialConfigIds = new ArrayList<>();
    List<PreferredBrandPromise> selectedSpecialConfigs = new ArrayList<>();
    //  房间类型
    List<String> houseTypeIds = new ArrayList<>();
    List<PreferredBrandPromise> selectedHouseTypes = new ArrayList<>();

    /**
     * Set from the district popup; the request itself only takes districtId, so districtName only
     * records the choice.
     */
    String districtId;
    String districtName;
    String brandId;
    String brandName;
    /**
     * Set when a suggestion event arrives; trackRoomClick turns it off after the first tracked
     * click, so only one room click is reported per suggestion.
     */
    boolean fromSuggestion = false;
    String suggestionUuid;
    PlaceSuggestionResult suggestion;
    /**
     * The request of a list opened from a suggestion, which load-more pages; requestRoomList drops
     * it when a filter starts a new list.
     */
    JSONObject suggestionRequest;

    /**
     * Created on first use inside dispatchRequest.
     */
    PreferredBrandApi brandApi;
    /**
     * The brand's filter options from the Intent; readIntentExtras copies its five lists into the
     * fields below.
     */
    RespRoomFilter filter;
    /**
     * One adapter per extra-filter category, built each time the dialog opens; they stay null
     * until the dialog has been opened once, which is why every reset checks them first.
     */
    PreferredBrandRoomListFilterAdapter rentTypeFilterAdapter;
    PreferredBrandRoomListFilterAdapter levelFilterAdapter;
    PreferredBrandRoomListFilterAdapter flatsTagFilterAdapter;
    PreferredBrandRoomListFilterAdapter specialConfFilterAdapter;
    PreferredBrandRoomListFilterAdapter houseTypeFilterAdapter;

    /**
     * Options per category; the dialog hides a section whose list is null or empty and shows only
     * a toast when all five are empty.
     */
    List<PreferredBrandPromise> rentTypes;
    List<PreferredBrandPromise> levels;
    List<PreferredBrandPromise> flatsTagOptions;
    List<PreferredBrandPromise> specialConfigs;
    List<PreferredBrandPromise> houseTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before initViews, readIntentExtras must fill brandId
        // before it is copied into request, and setupRecyclerView sets listeners on the views
        // initViews found.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peferred_brand_room_list_layout);
        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy, so suggestion events reach
        // onEventMainThread only while the screen lives.
        EventBus.getDefault().register(this);
        cn.bingod.antipyretic.library.AntipyreticInjector.bind(this);
        initViews();
        readIntentExtras();
        setupRecyclerView();

        loadDistrictsSubways();

        // Page 1 is requested for the brand in the current city with sourceType "2", the same
        // default requestRoomList falls back to.
        request.brandId = brandId;
        request.currentPage = currentPage + "";
        request.cityId = "" + GDMapUtil.cityCode;
        request.sourceType = "2";
        requestRoomList();
    }

    /**
     * Looks up the filter tabs and their labels, gives the list a vertical layout with spacing,
     * and finds the error and empty-list texts.
     */
    private void initViews() {
        districtConditionView = findViewById(R.id.condition_district);
        districtFilterText = (TextView) findViewById(R.id.tv_filter_ds);

        priceConditionView = findViewById(R.id.condition_price);
        priceFilterText = (TextView) findViewById(R.id.tv_filter_price);

        sortConditionView = findViewById(R.id.condition_sort);
        sortFilterText = (TextView) findViewById(R.id.tv_filter_sort);

        moreConditionView = findViewById(R.id.condition_more_other);
        moreFilterText = (TextView) findViewById(R.id.tv_more_other);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.addItemDecoration(new ListSpaceDecoration(this, 10));

        wlanErrorText = (TextView) findViewById(R.id.wlanError);
        noHouseText = (TextView) findViewById(R.id.tv_nohouse);

    }

    /**
     * Fills brandName, brandId and filter from the Intent only when they are still empty, so
     * values already present are kept; the Intent must carry a filter, since its fields are read
     * without a null check.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (TextUtils.isEmpty(brandName)) {
            brandName = intent.getStringExtra("brandName");
        }
        // The title is the fixed all_room string, not the brand name, and the navigation button
        // goes back.
        initToolBar(getString(R.string.all_room), toolBar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (TextUtils.isEmpty(brandId)) {
            brandId = intent.getStringExtra("brandId");
        }

        if (filter == null) {
            filter = (RespRoomFilter) intent.getSerializableExtra("filter");
        }
        rentTypes = filter.rentTypes;
        levels = filter.level;
        flatsTagOptions = filter.flatsTags;
        specialConfigs = filter.specialConfs;
        houseTypes = filter.houseType;

    }

    /**
     * Wires the filter tabs to onClick, attaches the room adapter to the shared rooms list, and
     * adds the load-more and item-click handlers.
     */
    private void setupRecyclerView() {
        districtConditionView.setOnClickListener(this);
        priceConditionView.setOnClickListener(this);
        sortConditionView.setOnClickListener(this);
        moreConditionView.setOnClickListener(this);

        if (rooms == null) {
            rooms = new ArrayList<>();
        }
        roomAdapter = new PreferredBrandRoomAdapter(this, rooms);
        // Item animation runs until the user first drags the list, when the scroll listener below
        // marks it finished.
        roomAdapter.setAnimationFinished(false);
        recyclerView.setAdapter(roomAdapter);

        recyclerView.addOnScrollListener(new BaseRecyclerAdapter.LoadMoreScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    roomAdapter.setAnimationFinished(true);
                }
            }

            @Override
            public void onLoadMore() {
                if (!requestFinished) {//请求未结束时不加载
                    return;
                }
                // Last page reached: only the footer is removed and nothing is requested, e.g.
                // currentPage 2 with totalPage 2.
                if (currentPage >= totalPage) {
                    if (roomAdapter.getHasFooter()) {
                        roomAdapter.setHasFooter(false);
                    }
                } else {
                    if (!roomAdapter.getHasFooter()) {
                        roomAdapter.setHasFooter(true);
                    }
                    if (requestFinished) {
                        currentPage++;
                        Logger.debug(TAG, "load page " + currentPage + ",total page is " + totalPage);
                        request.currentPage = currentPage + "";
                        // A list from a suggestion pages its own request, extra key and all.
                        if (suggestionRequest != null) {
                            try {
                                // The stored suggestion JSON keeps every key, including any
                                // paraName key, and only its page number is overwritten;
                                // requestFinished is cleared here because this path does not go
                                // through requestRoomList, which normally does it.
                                suggestionRequest.put("currentPage", request.currentPage);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            requestFinished = false;
                            dispatchJsonRequest(suggestionRequest);
                        } else {
                            // Resends the shared request with the new page number.
                            requestRoomList();
                        }
                    }
                }
            }
        });

        roomAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The click position indexes the adapter's items; the size check keeps a click on
                // an empty list from reading anything.
                if (roomAdapter != null && roomAdapter.getItems().size() > 0) {
                    RoomInfo roomInfo = (RoomInfo) roomAdapter.getItems().get(position);
                    // When the row carries roomDetail, the detail page receives it too, after the
                    // row's imageNew is copied onto it if that is not empty; otherwise only the
                    // room id and sourceType are passed.
                    if (roomInfo.roomDetail != null) {
                        if (!TextUtils.isEmpty(roomInfo.imageNew)) {
                            roomInfo.roomDetail.imageNew = roomInfo.imageNew;
                        }
                        RoomDetailNavigator.openRoomDetail(PreferredBrandRoomListActivity.this, roomInfo.roomId, "PreferredBrandRoomListActivity", roomInfo.sourceType, roomInfo.roomDetail);
                    } else {
                        RoomDetailNavigator.openRoomDetail(PreferredBrandRoomListActivity.this, roomInfo.roomId, "PreferredBrandRoomListActivity", roomInfo.sourceType);
                    }
                    // Reported only when the list came from a suggestion; see trackRoomClick.
                    trackRoomClick(roomInfo.roomId);
                }

            }
        });
    }

    //=========================菜单项==========================//
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_list_search, menu);
        // Hides the item at index 1 of activity_list_search, so this screen offers only the
        // remaining actions of that menu.
        menu.getItem(1).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {//搜索
            openSearch();
            return true;
        } else if (id == R.id.action_filter) {
            // The filter action opens the extra-filter dialog built by dismissEvaluateDialog.
            dismissEvaluateDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    //=========================加载数据==========================//
    private void loadDistrictsSubways() {
        // Reuses the app-wide cache unless a list is missing or the cache belongs to another city;
        // a failed fetch is ignored, which leaves the district popup unable to open.
        districtsSubways = AppState.districtsSubways;
        if (districtsSubways == null || districtsSubways.districts == null || districtsSubways.subways == null
                || districtsSubways.cityCode != GDMapUtil.cityCode) {
            ReqDistrictsSubways reqDistrictsSubways = new ReqDistrictsSubways("" + GDMapUtil.cityCode);
            districtsDisposable = RoomSearchRepository.getInstance().getDistrictsSubways(reqDistrictsSubways, new SimpleCallBack<DistrictsSubways>() {
                @Override
                public void onSuccess(DistrictsSubways districtsSubways) {
                    updateDistricts(districtsSubways);
                }

                @Override
                public void onError(ApiException e) {
                }
            });
        }
    }

    /**
     * Error path: marks the request done, shows the network error text, empties the list and
     * returns to page 1, so the next filter or load starts from a clean state.
     */
    private synchronized void resetRoomList() {
        requestFinished = true;
        noHouseText.setVisibility(View.GONE);
        if (recyclerView.isShown()) {
            recyclerView.setVisibility(View.GONE);
        }
        if (!wlanErrorText.isShown()) {
            wlanErrorText.setVisibility(View.VISIBLE);
        }
        if (rooms != null) {
            rooms.clear();
            currentPage = 1;
            request.currentPage = "" + 1;
            if (roomAdapter != null) {
                roomAdapter.setItems(rooms);
            }

        }
    }

    /**
     * Appends a received page to rooms. A page whose list is empty clears the whole list and shows
     * the no-house text and a toast, even when it is not page 1; a null list adds nothing; a null
     * roomInfos only marks the request done.
     */
    protected synchronized void onRoomsLoaded(RoomInfos roomInfos) {
        requestFinished = true;
        if (roomInfos != null) {
            if (rooms == null) {
                rooms = new ArrayList<>();
            }
            List<RoomInfo> infos = roomInfos.list;
            if (infos != null && infos.size() == 0) {//没房间信息
                if (roomAdapter.getHasFooter()) {
                    roomAdapter.setHasFooter(false);
                }

                DensityUtil.showToast(this, getString(R.string.toast_no_serach_room_info));
                rooms.clear();
                if (roomAdapter != null) {
                    roomAdapter.setItems(rooms);
                }
                noHouseText.setVisibility(View.VISIBLE);
            } else {//有房间信息
                recyclerView.setVisibility(View.VISIBLE);
                noHouseText.setVisibility(View.GONE);
                if (infos != null) {
                    rooms.addAll(infos);
                }
                if (roomAdapter != null) {
                    roomAdapter.setItems(rooms);
                } else {
                    roomAdapter = new PreferredBrandRoomAdapter(PreferredBrandRoomListActivity.this, rooms);
                    recyclerView.setAdapter(roomAdapter);
                }
                // Only page 1 scrolls to the top, so load-more pages leave the position where the
                // user was.
                if (currentPage <= 1) {//第一页数据需要滚回顶部
                    recyclerView.scrollToPosition(0);
                }
            }
        }
    }


    //=========================筛选按钮处理==========================//
    private void updateDistricts(DistrictsSubways districtsSubways) {
        // A non-null result also replaces the AppState cache that loadDistrictsSubways reads.
        this.districtsSubways = districtsSubways;
        if (this.districtsSubways != null) {
            AppState.districtsSubways = this.districtsSubways;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.condition_district:
                showDistrictPopup();
                break;
            case R.id.condition_price:
                showPricePopup();
                break;
            case R.id.condition_sort:
                showSortPopup();
                break;
            case R.id.condition_more_other:
                dismissEvaluateDialog();
                break;
            default:
                break;
        }
    }


    private void showDistrictPopup() {
        Logger.debug(TAG, "reqfinish=" + requestFinished + ",ds=" + districtsSubways);
        // Blocked while a request is running or the district data is incomplete, so the tap does
        // nothing in those cases.
        if (!requestFinished || districtsSubways == null
                || districtsSubways.districts == null || districtsSubways.subways == null) {
            return;
        }

        if (districtPopup == null) {
            // Sizes are fixed on first creation: the popup covers the list plus the bottom bar,
            // and its visible part is two thirds of the list, e.g. a 900 px list gives a 600 px
            // show height.
            int listHeight = recyclerView.getHeight();
            int windowWidth = WindowManager.LayoutParams.MATCH_PARENT;
            int windowHeight = listHeight + getResources().getDimensionPixelSize(R.dimen.bottombar_h);

            int showHeight = listHeight * 2 / 3;
            districtPopup = new FilterPopup(this, windowWidth, windowHeight, showHeight);
        }
        districtPopup.setAnchorMode(12);
        // Loads the district adapter before the popup shows; on the first call this also wires the
        // popup, which is why the popup must exist by now.
        registerNetworkReceiver();
        districtPopup.showAsDropDown(districtConditionView);
    }


    /**
     * Puts a fresh copy of the cached district list into the district adapter; on the first call
     * it creates the adapter and hands it to setupDistrictPopup. It needs districtsSubways and
     * districtPopup to be set.
     */
    public void registerNetworkReceiver() {
        List<District> districts = new ArrayList<>();
        districts.addAll(districtsSubways.districts);
        if (districtAdapter != null) {
            districtAdapter.setData(districts);
        } else {
            districtAdapter = new DistrictConditionAdapter(districts, this, R.layout.item_filter_sort, null);
            districtAdapter.setData(districts);
            setupDistrictPopup();
        }
    }

    /**
     * Attaches the district adapter to list 1 of the popup and handles a pick by updating the
     * label and the request, then reloading page 1 and closing the popup.
     */
    private void setupDistrictPopup() {
        districtPopup.getListView(1).setAdapter(districtAdapter);
        districtPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                District item = (District) districtAdapter.getItem(position);
                districtFilterText.setText(item.districtName);
                districtFilterText.setTextColor(ContextCompat.getColor(PreferredBrandRoomListActivity.this, R.color.orange_light));
                districtName = item.districtName;
                districtId = item.districtId;
                districtAdapter.setSelectedId(item.districtId);
                // An empty districtId is the whole-city entry: it clears both areaId and
                // districtId and turns the label back to the default color.
                if (TextUtils.isEmpty(item.districtId)) {//全部区域
                    districtFilterText.setTextColor(ContextCompat.getColor(PreferredBrandRoomListActivity.this, R.color.font_light_dark));
                    currentPage = 1;
                    request.currentPage = "" + currentPage;
                    request.areaId = null;
                    request.districtId = null;
                    if (rooms != null) {
                        rooms.clear();
                        if (roomAdapter != null) {
                            roomAdapter.setItems(rooms);
                        }
                    }
                    imgLoding.setVisibility(View.VISIBLE);
                    requestRoomList();
                    districtPopup.dismiss();
                } else {//区域
                    // A real district sets districtId only and leaves any areaId on the request
                    // untouched.
                    currentPage = 1;
                    request.currentPage = "" + currentPage;
                    request.districtId = item.districtId;
                    if (rooms != null) {
                        rooms.clear();
                        if (roomAdapter != null) {
                            List<RoomInfo> rooms = new ArrayList<>();
                            roomAdapter.setItems(rooms);
                        }
                    }
                    imgLoding.setVisibility(View.VISIBLE);
                    requestRoomList();
                    districtPopup.dismiss();
                }
            }
        });
    }

    /**
     * Builds the price popup once, with listeners that keep minPrice and maxPrice in step with the
     * pins and apply them on confirm; later taps only show it again.
     */
    protected void showPricePopup() {
        if (pricePopup == null) {
            int listHeight = recyclerView.getHeight();
            int windowWidth = WindowManager.LayoutParams.MATCH_PARENT;
            int windowHeight = listHeight + getResources().getDimensionPixelSize(R.dimen.bottombar_h);
            // Unlike the district popup, the visible height is a fixed 224 dp.
            int showHeight = DensityUtil.dp2px(this, 224);
            pricePopup = new PriceRangePopup(this, windowWidth, windowHeight, showHeight);
            pricePopup.setAnchorMode(12);
            pricePopup.setOnRangeChangeListener(new RangeBar.OnRangeChangeListener() {
                @Override
                public void onRangeChanged(RangeBar source, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                    Logger.debug(TAG, leftPinIndex + "-" + rightPinIndex);
                    minPrice = leftPinValue;
                    maxPrice = rightPinValue;
                    Logger.debug(TAG, minPrice + "-" + maxPrice);
                    // A pin at an end of the bar means no limit on that side, e.g. with 11 ticks,
                    // indices 3 and 10 keep minPrice as the left pin value and set maxPrice to
                    // null.
                    if (leftPinIndex == 0) {
                        minPrice = null;
                    }
                    if (rightPinIndex == source.getTickCount() - 1) {
                        maxPrice = null;
                    }
                    // Both pins on the same end select nothing, so both limits are dropped.
                    if ((leftPinIndex == 0 && rightPinIndex == 0) || (leftPinIndex == (source.getTickCount() - 1) && rightPinIndex == (source.getTickCount() - 1))) {
                        minPrice = null;
                        maxPrice = null;
                    }
                    Logger.debug(TAG, minPrice + "-" + maxPrice);
                }
            });

            pricePopup.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm copies the pending prices into request, labels the tab with Rent's
                    // text for the range or the plain price string, then reloads page 1.
                    request.minPrice = minPrice;
                    request.maxPrice = maxPrice;
                    //如果单价都没设置的情况
                    if (TextUtils.isEmpty(minPrice) && TextUtils.isEmpty(maxPrice)) {
                        priceFilterText.setText(getString(R.string.price));
                        priceFilterText.setTextColor(ContextCompat.getColor(PreferredBrandRoomListActivity.this, R.color.font_light_dark));
                    } else {
                        priceFilterText.setText(new Rent(minPrice, maxPrice).toString());
                        priceFilterText.setTextColor(ContextCompat.getColor(PreferredBrandRoomListActivity.this, R.color.orange_light));
                    }
                    pricePopup.dismiss();
                    if (rooms != null) {
                        rooms.clear();
                        if (roomAdapter != null) {
                            roomAdapter.notifyDataChanged();
                        }
                        currentPage = 1;
                        request.currentPage = currentPage + "";

                    }
                    imgLoding.setVisibility(View.VISIBLE);
                    requestRoomList();
                }
            });

            pricePopup.setOnResetClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset moves the pins to both ends and clears the request prices and label,
                    // but sends no request; the list changes only after confirm.
                    pricePopup.getRangeBar().setPinIndices(0, pricePopup.getRangeBar().getTickCount() - 1);  //重新设置游标的位置
                    maxPrice = null;
                    minPrice = null;
                    request.minPrice = minPrice;
                    request.maxPrice = maxPrice;
                    priceFilterText.setText(getString(R.string.price));
                    priceFilterText.setTextColor(ContextCompat.getColor(PreferredBrandRoomListActivity.this, R.color.font_light_dark));
                }
            });

            // Pins start from the prices already in request: a missing min is 0 and a missing max
            // is 10000. Values outside 0 to 10000 are clamped on the bar and dropped from request,
            // e.g. maxPrice "15000" puts the pin at 10000 and sets request.maxPrice to null.
            // Non-empty values must parse as floats.
            float minP;
            float maxP;
            if (!TextUtils.isEmpty(request.minPrice))
                minP = Float.parseFloat(request.minPrice);
            else
                minP = 0;
            if (!TextUtils.isEmpty(request.maxPrice))
                maxP = Float.parseFloat(request.maxPrice);
            else
                maxP = 10000f;
            if (minP < 0) {
                minP = 0;
                request.minPrice = null;
            }
            if (maxP > 10000) {
                maxP = 10000f;
                request.maxPrice = null;
            }
            pricePopup.getRangeBar().setPinValues(minP, maxP);
        }
        pricePopup.showAsDropDown(priceConditionView);
    }

    private void showSortPopup() {
        // Blocked while a request is running.
        if (!requestFinished) {
            return;
        }
        final List<BaseCondition> sortList = SearchCondition.getRoomSotr();
        if (sortPopup == null) {
            int windowWidth = WindowManager.LayoutParams.MATCH_PARENT;
            int listHeight = recyclerView.getHeight();
            int windowHeight = listHeight + getResources().getDimensionPixelSize(R.dimen.bottombar_h);
            // Each row is taken as 13 dp of padding above and below a 15 sp line, and the popup
            // shows every row, e.g. 39 px padding and 45 px text give 123 px per row, 492 px for
            // four rows.
            int itemHeight = (DensityUtil.dp2px(this, 13) * 2 + DensityUtil.sp2px(this, 15));
            int showHeight = itemHeight * sortList.size();
            sortPopup = new FilterPopup(this, windowWidth, windowHeight, showHeight);
        }
        sortPopup.setAnchorMode(12);

        // On reopen the adapter reselects request.order when one is set, and falls back to "0"
        // after a suggestion; a new adapter starts on "0".
        if (sortAdapter != null) {
            if (!TextUtils.isEmpty(request.order)) {
                sortAdapter.setData(sortList, request.order);
            }
            if (fromSuggestion) {
                sortAdapter.setData(sortList, "0");
            }
        } else {
            sortAdapter = new SortConditionAdapter(sortList, this, R.layout.item_filter_sort, "0");
            sortPopup.getListView(1).setAdapter(sortAdapter);
            sortPopup.getListView(1).setSelector(R.drawable.selector_item_district);
            sortPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    BaseCondition item = sortList.get(position);
                    sortFilterText.setText(item.name);
                    sortFilterText.setTextColor(ContextCompat.getColor(PreferredBrandRoomListActivity.this, R.color.orange_light));
                    // The chosen condition's type becomes the request order as a string.
                    request.order = item.getType() + "";
                    if (rooms != null) {
                        rooms.clear();
                        if (roomAdapter != null) {
                            roomAdapter.notifyDataChanged();
                        }
                    }
                    currentPage = 1;
                    request.currentPage = currentPage + "";
                    imgLoding.setVisibility(View.VISIBLE);
                    requestRoomList();
                    sortPopup.dismiss();

                }
            });
        }
        sortPopup.showAsDropDown(sortConditionView);
    }

    //=========================正式请求==========================//
    private void requestRoomList() {
        request.brandId = brandId;
        if (wlanErrorText.isShown()) {
            wlanErrorText.setVisibility(View.GONE);
        }
        noHouseText.setVisibility(View.GONE);
        if (TextUtils.isEmpty(request.cityId)) {
            Logger.debug(TAG, "cityId是空的");
            request.cityId = GDMapUtil.cityCode + "";
        }
        if (TextUtils.isEmpty(request.sourceType)) {
            request.sourceType = "2";
        }
        requestFinished = false;
        suggestionRequest = null;
        dispatchBrandRequest(request);
    }


    /**
     * Cancels the previous room call, then asks RoomSearchRepository for the brand's rooms; each
     * callback handles the footer, the loading views and the list.
     */
    private void requestRoomsByBrand(ReqPreferredBrand mPreferredBrandRequest) {
        if (requestDisposable2 != null && !requestDisposable2.isDisposed()) {
            requestDisposable2.dispose();
        }
        // With sourceType "1", an order of "0" is sent as an empty order.
        if (TextUtils.equals(mPreferredBrandRequest.sourceType, "1") && TextUtils.equals(mPreferredBrandRequest.order, "0")) {
            mPreferredBrandRequest.order = "";
        }
        requestDisposable2 = RoomSearchRepository.getInstance().getBrandRooms(mPreferredBrandRequest, new SimpleCallBack<RoomInfos>() {
            @Override
            public void onSuccess(RoomInfos roomInfos) {
                onRoomsReceived(roomInfos);
            }

            @Override
            public void onStart() {
                super.onStart();
                // A request for page 1 removes any footer left from an earlier list before results
                // arrive.
                if (currentPage == 1 && roomAdapter != null && roomAdapter.getHasFooter()) {
                    roomAdapter.setHasFooter(false);
                }
            }

            @Override
            public void onError(ApiException e) {
                // On failure the spinners are hidden and resetRoomList shows the error text and
                // empties the list.
                cancelLoading();
                if (imgLoding.isShown())
                    imgLoding.setVisibility(View.GONE);
                resetRoomList();
            }

            @Override
            public void onCompleted() {
                cancelLoading();
                if (imgLoding.isShown())
                    imgLoding.setVisibility(View.GONE);
                if (wlanErrorText.isShown()) {
                    wlanErrorText.setVisibility(View.GONE);
                }

            }

            // Takes totalPage from the response and removes the footer when the returned page is
            // the last, e.g. pageNum 3 of totalPage 3, before appending the rooms.
            public void onRoomsReceived(RoomInfos roomInfos) {
                if (roomInfos != null && roomInfos.page != null) {
                    totalPage = roomInfos.page.totalPage;
                    if (roomInfos.page.pageNum == totalPage) {
                        roomAdapter.setHasFooter(false);
                    }
                }
                PreferredBrandRoomListActivity.this.onRoomsLoaded(roomInfos);
            }
        });
    }

    /**
     * Same flow as requestRoomsByBrand for a suggestion's JSON request, sent to the search call
     * and sharing requestDisposable2, so a brand request and a suggestion request cancel each
     * other.
     */
    private void requestRoomsBySuggestion(JSONObject request) {
        if (requestDisposable2 != null && !requestDisposable2.isDisposed()) {
            requestDisposable2.dispose();
        }

        requestDisposable2 = RoomSearchRepository.getInstance().searchRooms(request, new SimpleCallBack<RoomInfos>() {
            @Override
            public void onSuccess(RoomInfos roomInfos) {
                onRoomsReceived(roomInfos);
            }

            @Override
            public void onStart() {
                super.onStart();
                if (currentPage == 1 && roomAdapter != null && roomAdapter.getHasFooter()) {
                    roomAdapter.setHasFooter(false);
                }
            }

            @Override
            public void onError(ApiException e) {
                cancelLoading();
                if (imgLoding.isShown())
                    imgLoding.setVisibility(View.GONE);
                resetRoomList();

            }

            @Override
            public void onCompleted() {
                cancelLoading();
                if (imgLoding.isShown())
                    imgLoding.setVisibility(View.GONE);
                if (wlanErrorText.isShown())
                    wlanErrorText.setVisibility(View.GONE);
            }

            public void onRoomsReceived(RoomInfos roomInfos) {
                if (roomInfos != null && roomInfos.page != null) {
                    totalPage = roomInfos.page.totalPage;
                    if (roomInfos.page.pageNum == totalPage) {
                        roomAdapter.setHasFooter(false);
                    }
                    // Passes the page total from the response to trackRoomCount, which reports it
                    // only for lists opened from a suggestion.
                    trackRoomCount(totalPage + "");
                }
                PreferredBrandRoomListActivity.this.onRoomsLoaded(roomInfos);
            }
        });
    }

    //=========================统计代码==========================//
    public void trackRoomCount(String roomCount) {
        // Reports only for a list opened from a suggestion that has a uuid; the org.json object is
        // turned into a string through JsonUtils before it is tracked.
        if (fromSuggestion && !TextUtils.isEmpty(suggestionUuid)) {
            try {
                JSONObject json = new JSONObject();
                json.put("functionUUID ", suggestionUuid);
                json.put("roomCount ", roomCount);

                StatisticsUtils.track(JsonUtils.getInstance().toJson(json), StatisticsKeys.SUGGESTION, StatisticsKeys.ROOM_COUNT);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports the first room click after a suggestion twice, once as a value under the joined key
     * and once as JSON, then clears fromSuggestion so later clicks are not reported.
     */
    public void trackRoomClick(String roomId) {
        if (fromSuggestion && !TextUtils.isEmpty(suggestionUuid)) {
            com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
            json.put("functionUUID", suggestionUuid);
            json.put("roomId ", roomId);

            StatisticsUtils.trackValue(suggestionUuid, StatisticsKeys.SUGGESTION + StatisticsKeys.ROOM_CLICK);
            StatisticsUtils.track(json.toJSONString(), StatisticsKeys.SUGGESTION, StatisticsKeys.ROOM_CLICK);

            fromSuggestion = false;
        }
    }

    /**
     * Typed entry points into dispatchRequest: one for the brand request and one for the
     * suggestion JSON.
     */
    private void dispatchBrandRequest(ReqPreferredBrand mReqPreferredBrand) {
        dispatchRequest(mReqPreferredBrand);
    }

    private void dispatchJsonRequest(JSONObject json) {
        dispatchRequest(json);
    }

    /**
     * Creates brandApi on first use, then routes by runtime type: a JSONObject goes to the search
     * call and a ReqPreferredBrand to the brand call; any other object sends nothing.
     */
    private void dispatchRequest(Object req) {

        if (brandApi == null) {
            brandApi = ServiceFactory.create(PreferredBrandApi.class);
        }

        if (req instanceof JSONObject) {

            requestRoomsBySuggestion((JSONObject) req);
        } else if (req instanceof ReqPreferredBrand) {
            requestRoomsByBrand((ReqPreferredBrand) req);
        }

    }

    //=========================搜索==========================//
    private void openSearch() {
        // The search screen is configured through static IntentActions fields set just before it
        // starts, and it receives the brand id.
        IntentActions.searchAction = "com.oblabex.renter.intent.action.preferredbrandroomlist";
        IntentActions.searchType = 1;
        RoomDetailNavigator.startSearch(this, "preferredbrandroomlist", brandId);
    }


    //=========================提示入口==========================//
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ListSearchEvent event) {
        // Runs on the main thread, so the views can be changed directly; it marks the list as
        // suggestion-driven before the new request is built.
        fromSuggestion = true;
        suggestionUuid = event.suggestion.uuid;
        applySuggestion(event.suggestion);
    }

    /**
     * Rebuilds the list for a suggestion: it nulls the old request's public fields, resets every
     * filter label and selection, creates a fresh page-1 request for the brand, and sets the one
     * field chosen by the suggestion type. Career and hobby take the suggestion name, subway takes
     * both id and name, the others take the id, and an unknown type adds no field.
     */
    private void applySuggestion(PlaceSuggestionResult suggestion) {
        try {
            this.suggestion = suggestion;
            clearRequestFields();
            resetFilters();

            request = new ReqPreferredBrand();
            request.brandId = brandId;
            request.cityId = GDMapUtil.cityCode + "";
            request.sourceType = "2";
            request.currentPage = 1 + "";
            currentPage = 1;
            totalPage = 1;
            /**
             district : 区
             busiArea : 商圈
             station : 地铁站
             community：小区
             room : 房间
             人群特征
             career: 职业
             hobby ：爱好
             星座 constellation ：
             */
            if ("district".equals(suggestion.type)) {
                request.districtId = suggestion.id;
            } else if ("busiArea".equals(suggestion.type)) {
                request.areaId = suggestion.id;
            } else if ("station".equals(suggestion.type)) {
                request.stationId = suggestion.id;
            } else if ("community".equals(suggestion.type)) {
                request.communityId = suggestion.id;
            } else if ("room".equals(suggestion.type)) {
                request.roomId = suggestion.id;
            } else if ("career".equals(suggestion.type)) {
                request.career = suggestion.name;
            } else if ("hobby".equals(suggestion.type)) {
                request.hobby = suggestion.name;
            } else if ("constellation".equals(suggestion.type)) {
                request.roomMateCnstl = suggestion.id;
            } else if ("subway".equals(suggestion.type)) {
                request.subwayId = suggestion.id;
                request.subwayName = suggestion.name;
            }
            // The request is serialised to JSON so that paraName can add a key ReqPreferredBrand
            // has no field for, or overwrite one it has. That key exists only in the suggestion
            // request, which load-more pages. Filter changes go through requestRoomList and the
            // ReqPreferredBrand path without it.
            String jsonString = JsonUtils.getInstance().toJson(request);
            JSONObject json = new JSONObject(jsonString);

            // The extra key is added only when both paraName and paraValue are non-empty; put
            // replaces any value the serialised request already had under that key.
            if (!TextUtils.isEmpty(suggestion.paraName) && !TextUtils.isEmpty(suggestion.paraValue)) {
                json.put(suggestion.paraName, suggestion.paraValue);
            }
            if (rooms != null) {
                rooms.clear();
            }
            // Stored so that load-more pages this JSON; requestRoomList clears it again when a
            // filter starts a new list.
            suggestionRequest = json;
            dispatchJsonRequest(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Puts every filter tab back to its default look and clears the extra-filter selections; the
     * request needs no clearing here because applySuggestion replaces it right after.
     */
    private void resetFilters() {
        resetDistrictFilter();
        resetPriceFilter();
        resetSortFilter();
        resetMoreFilter();
    }

    /**
     * Restores the district label and clears the selected district in the adapter.
     */
    private void resetDistrictFilter() {
        districtFilterText.setText(getString(R.string.district));
        districtFilterText.setTextColor(ContextCompat.getColor(PreferredBrandRoomListActivity.this, R.color.font_light_dark));
        if (districtPopup != null) {
            districtAdapter.setSelectedId((String) null);
        }
    }

    /**
     * Restores the price label and moves the pins back to both ends when the popup exists;
     * minPrice and maxPrice themselves are not touched here.
     */
    private void resetPriceFilter() {
        priceFilterText.setText(getString(R.string.price));
        priceFilterText.setTextColor(ContextCompat.getColor(PreferredBrandRoomListActivity.this, R.color.font_light_dark));
        if (pricePopup != null) {
            pricePopup.getRangeBar().setPinIndices(0, pricePopup.getRangeBar().getTickCount() - 1);  //重新设置游标的位置
        }
    }

    /**
     * Restores the sort label to recommend_sort and reselects type "0" in the sort adapter.
     */
    private void resetSortFilter() {
        sortFilterText.setTextColor(ContextCompat.getColor(PreferredBrandRoomListActivity.this, R.color.font_light_dark));
        sortFilterText.setText(getString(R.string.recommend_sort));
        if (sortPopup != null) {
            sortAdapter.setSelectedType("0");
        }
    }

    /**
     * Same clearing as the dialog's reset button, but the request fields are left alone, since the
     * caller replaces the request.
     */
    private void resetMoreFilter() {
        moreFilterText.setTextColor(ContextCompat.getColor(PreferredBrandRoomListActivity.this, R.color.font_light_dark));

        if (rentTypeFilterAdapter != null) {
            rentTypeIds.clear();
            selectedRentTypes.clear();
            rentTypeFilterAdapter.clearSelection();
        }
        if (levelFilterAdapter != null) {
            levelIds.clear();
            selectedLevels.clear();
            levelFilterAdapter.clearSelection();
        }
        if (flatsTagFilterAdapter != null) {
            flatsTagIds.clear();
            selectedFlatsTags.clear();
            flatsTagFilterAdapter.clearSelection();
        }
        if (specialConfFilterAdapter != null) {
            specialConfigIds.clear();
            selectedSpecialConfigs.clear();
            specialConfFilterAdapter.clearSelection();
        }
        if (houseTypeFilterAdapter != null) {
            houseTypeIds.clear();
            selectedHouseTypes.clear();
            houseTypeFilterAdapter.clearSelection();
        }


    }

    /**
     * Builds and shows the extra-filter dialog, with one three-column grid per category that has
     * options; when no category has any, only a no_filter toast is shown. Each adapter receives
     * its category's selected list together with its options.
     */
    protected void dismissEvaluateDialog() {
        if ((rentTypes == null || rentTypes.size() == 0) && (levels == null || levels.size() == 0) && (flatsTagOptions == null || flatsTagOptions.size() == 0)
                && (specialConfigs == null || specialConfigs.size() == 0) && (houseTypes == null || houseTypes.size() == 0)) {
            String failMessage = getString(R.string.no_filter);
            showToast(failMessage);
            return;
        }
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.list_room_preferred_brand_dialog_filter, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        // The dialog is created without content; dialogView is set as its content after show,
        // below.
        final AlertDialog dialog = builder.create();
        Button btCancel = (Button) dialogView.findViewById(R.id.btn_filter_cancel);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button btReset = (Button) dialogView.findViewById(R.id.btn_filter_reset);

        //dialog筛选接口 租房方式
        LinearLayout rentTypeLayout = (LinearLayout) dialogView.findViewById(R.id.ll_rent_type);
        RecyclerView rvRentType = (RecyclerView) dialogView.findViewById(R.id.recyclerview_rent_type);
        rvRentType.setNestedScrollingEnabled(false);
        if (rentTypes != null && rentTypes.size() > 0) {
            rentTypeLayout.setVisibility(View.VISIBLE);
            // Three options per row.
            GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 3);
            rvRentType.setLayoutManager(mGridLayoutManager);
            rentTypeFilterAdapter = new PreferredBrandRoomListFilterAdapter(this, selectedRentTypes, rentTypes);
            rvRentType.setAdapter(rentTypeFilterAdapter);
        } else {
            rentTypeLayout.setVisibility(View.GONE);
        }


        //room等级
        LinearLayout roomLevelLayout = (LinearLayout) dialogView.findViewById(R.id.ll_room_level);
        RecyclerView rvRoomLevel = (RecyclerView) dialogView.findViewById(R.id.recyclerview_room_level);
        rvRoomLevel.setNestedScrollingEnabled(false);
        if (levels != null && levels.size() > 0) {
            roomLevelLayout.setVisibility(View.VISIBLE);
            GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 3);
            rvRoomLevel.setLayoutManager(mGridLayoutManager);
            levelFilterAdapter = new PreferredBrandRoomListFilterAdapter(this, selectedLevels, levels);
            rvRoomLevel.setAdapter(levelFilterAdapter);
        } else {
            roomLevelLayout.setVisibility(View.GONE);
        }


        //集中公寓标签
        LinearLayout flatsTagRentTypeLayout = (LinearLayout) dialogView.findViewById(R.id.ll_flats_tag);
        RecyclerView rvFlatsTagRentType = (RecyclerView) dialogView.findViewById(R.id.recyclerview_flats_tag);
        rvFlatsTagRentType.setNestedScrollingEnabled(false);
        if (flatsTagOptions != null && flatsTagOptions.size() > 0) {
            flatsTagRentTypeLayout.setVisibility(View.VISIBLE);
            GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 3);
            rvFlatsTagRentType.setLayoutManager(mGridLayoutManager);
            flatsTagFilterAdapter = new PreferredBrandRoomListFilterAdapter(this, selectedFlatsTags, flatsTagOptions);
            rvFlatsTagRentType.setAdapter(flatsTagFilterAdapter);
        } else {
            flatsTagRentTypeLayout.setVisibility(View.GONE);
        }

        //特色配置
        LinearLayout specialConfigRent = (LinearLayout) dialogView.findViewById(R.id.ll_special_config);
        RecyclerView rvspecialConfigRent = (RecyclerView) dialogView.findViewById(R.id.recyclerview_special_config);
        rvspecialConfigRent.setNestedScrollingEnabled(false);
        if (specialConfigs != null && specialConfigs.size() > 0) {
            specialConfigRent.setVisibility(View.VISIBLE);
            GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 3);
            rvspecialConfigRent.setLayoutManager(mGridLayoutManager);
            specialConfFilterAdapter = new PreferredBrandRoomListFilterAdapter(this, selectedSpecialConfigs, specialConfigs);
            rvspecialConfigRent.setAdapter(specialConfFilterAdapter);
        } else {
            specialConfigRent.setVisibility(View.GONE);
        }

        //房间类型
        LinearLayout houseTypeRent = (LinearLayout) dialogView.findViewById(R.id.ll_house_type);
        RecyclerView rvHouseTypeRent = (RecyclerView) dialogView.findViewById(R.id.recyclerview_house_type);
        rvHouseTypeRent.setNestedScrollingEnabled(false);
        if (houseTypes != null && houseTypes.size() > 0) {
            houseTypeRent.setVisibility(View.VISIBLE);
            GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 3);
            rvHouseTypeRent.setLayoutManager(mGridLayoutManager);
            houseTypeFilterAdapter = new PreferredBrandRoomListFilterAdapter(this, selectedHouseTypes, houseTypes);
            rvHouseTypeRent.setAdapter(houseTypeFilterAdapter);
        } else {
            houseTypeRent.setVisibility(View.GONE);
        }


        // Reset clears every selection and the five request fields but sends no request and keeps
        // the dialog open; the list changes only after confirm or another filter.
        btReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rentTypeFilterAdapter != null) {
                    rentTypeIds.clear();
                    selectedRentTypes.clear();
                    rentTypeFilterAdapter.clearSelection();
                }
                if (levelFilterAdapter != null) {
                    levelIds.clear();
                    selectedLevels.clear();
                    levelFilterAdapter.clearSelection();
                }
                if (flatsTagFilterAdapter != null) {
                    flatsTagIds.clear();
                    selectedFlatsTags.clear();
                    flatsTagFilterAdapter.clearSelection();
                }
                if (specialConfFilterAdapter != null) {
                    specialConfigIds.clear();
                    selectedSpecialConfigs.clear();
                    specialConfFilterAdapter.clearSelection();
                }
                if (houseTypeFilterAdapter != null) {
                    houseTypeIds.clear();
                    selectedHouseTypes.clear();
                    houseTypeFilterAdapter.clearSelection();
                }

                moreFilterText.setTextColor(ContextCompat.getColor(PreferredBrandRoomListActivity.this, R.color.font_light_dark));
                request.rentTypes = null;
                request.level = null;
                request.flatsTags = null;
                request.specialConfs = null;
                request.houseType = null;
            }
        });

        Button btConfirm = (Button) dialogView.findViewById(R.id.btn_filter_confirm);
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // For each category whose adapter exists, the ids of the selected items are
                // collected and assigned to the request, or null when none is picked, e.g. picks
                // with itemId "a" and "b" give request.rentTypes ["a", "b"]. The request holds the
                // same list object as rentTypeIds, so clearing one empties the other.
                if (rentTypeFilterAdapter != null) {
                    rentTypeIds.clear();
                    selectedRentTypes = rentTypeFilterAdapter.getSelectedItems();
                    if (selectedRentTypes != null && selectedRentTypes.size() > 0) {
                        for (PreferredBrandPromise roomLevel : selectedRentTypes) {
                            rentTypeIds.add(roomLevel.itemId);
                        }
                    }
                    if (rentTypeIds != null && rentTypeIds.size() > 0) {
                        request.rentTypes = rentTypeIds;
                    } else {
                        request.rentTypes = null;
                    }
                }

                if (levelFilterAdapter != null) {
                    levelIds.clear();
                    selectedLevels = levelFilterAdapter.getSelectedItems();
                    if (selectedLevels != null && selectedLevels.size() > 0) {
                        for (PreferredBrandPromise roomLevel : selectedLevels) {
                            levelIds.add(roomLevel.itemId);
                        }
                    }
                    if (levelIds != null && levelIds.size() > 0) {
                        request.level = levelIds;
                    } else {
                        request.level = null;
                    }
                }

                if (flatsTagFilterAdapter != null) {
                    flatsTagIds.clear();
                    selectedFlatsTags = flatsTagFilterAdapter.getSelectedItems();
                    if (selectedFlatsTags != null && selectedFlatsTags.size() > 0) {
                        for (PreferredBrandPromise roomLevel : selectedFlatsTags) {
                            flatsTagIds.add(roomLevel.itemId);
                        }
                    }
                    if (flatsTagIds != null && flatsTagIds.size() > 0) {
                        request.flatsTags = flatsTagIds;
                    } else {
                        request.flatsTags = null;
                    }
                }

                if (specialConfFilterAdapter != null) {
                    Logger.info(TAG, specialConfFilterAdapter.getSelectedItems().size() + "配置");

                    specialConfigIds.clear();
                    selectedSpecialConfigs = specialConfFilterAdapter.getSelectedItems();
                    if (selectedSpecialConfigs != null && selectedSpecialConfigs.size() > 0) {
                        for (PreferredBrandPromise specialConfig : selectedSpecialConfigs) {
                            specialConfigIds.add(specialConfig.itemId);
                        }
                    }


                    if (specialConfigIds != null && specialConfigIds.size() > 0) {
                        request.specialConfs = specialConfigIds;
                    } else {
                        request.specialConfs = null;
                    }
                }

                if (houseTypeFilterAdapter != null) {
                    houseTypeIds.clear();
                    selectedHouseTypes = houseTypeFilterAdapter.getSelectedItems();
                    if (selectedHouseTypes != null && selectedHouseTypes.size() > 0) {
                        for (PreferredBrandPromise roomLevel : selectedHouseTypes) {
                            houseTypeIds.add(roomLevel.itemId);
                        }
                    }
                    if (houseTypeIds != null && houseTypeIds.size() > 0) {
                        request.houseType = houseTypeIds;
                    } else {
                        request.houseType = null;
                    }
                }

                // The tab turns orange_light when any category still has a choice, and
                // font_light_dark when all five are null.
                if (request.rentTypes == null && request.level == null && request.flatsTags == null
                        && request.specialConfs == null && request.houseType == null) {
                    moreFilterText.setTextColor(ContextCompat.getColor(PreferredBrandRoomListActivity.this, R.color.font_light_dark));
                } else {
                    moreFilterText.setTextColor(ContextCompat.getColor(PreferredBrandRoomListActivity.this, R.color.orange_light));
                }
                dialog.dismiss();
                // The list is emptied and the spinner shown before requestRoomList sends page 1
                // with the new filters.
                if (rooms != null) {
                    rooms.clear();
                    if (roomAdapter != null)
                        roomAdapter.setItems(rooms);
                    imgLoding.setVisibility(View.VISIBLE);
                }
                if (roomAdapter.getHasFooter()) {
                    roomAdapter.setHasFooter(false);
                }
                currentPage = 1;
                request.currentPage = currentPage + "";
                requestRoomList();

            }
        });


        // The dialog is shown first and its window set up afterwards; lp.height is four fifths of
        // the screen height, e.g. 1600 px on a 2000 px screen.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        int allHeight = DensityUtil.getScreenHeight(this);
        int wantHeight = allHeight * 4 / 5;
        lp.height = wantHeight;
        window.setGravity(Gravity.CENTER);
        window.setContentView(dialogView);

    }


    @Override
    protected void onDestroy() {
        // Disposing both calls stops their callbacks from touching views after the screen is gone,
        // and unregistering ends event delivery.
        if (districtsDisposable != null && !districtsDisposable.isDisposed()) {
            districtsDisposable.dispose();
        }
        if (requestDisposable2 != null && !requestDisposable2.isDisposed()) {
            requestDisposable2.dispose();
        }
        EventBus.getDefault().unregister(this);

        clearRequestFields();
        super.onDestroy();
    }

    /**
     * Nulls every public field of request's class by reflection; a field that cannot take null
     * raises IllegalArgumentException, which is printed and skipped, so the loop goes on to the
     * remaining fields.
     */
    private void clearRequestFields() {
        for (Field field : request.getClass().getFields()) {
            try {
                field.setAccessible(true);
                field.set(request, null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException IllegalArgumentException) {
                IllegalArgumentException.printStackTrace();
            }


        }
    }


}
