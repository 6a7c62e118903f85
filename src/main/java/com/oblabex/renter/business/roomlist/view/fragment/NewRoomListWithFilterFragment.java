/*
 * Shows a paged room list under a drop-down bar with four tabs (district or subway, price, sort,
 * more filters) and keeps the current query in one shared ReqRoomInfo that every tab writes into.
 * Control runs from onViewCreated: the drop-down panels and the list are built first, and then
 * initData sends the first request and sets each tab's highlight from the values already in the
 * request. The presenter reports back through the RoomListView callbacks with districts, filter
 * sections, rooms, ads and recommendations. Tabs 0, 2 and 3 fill their panels the first time they
 * are opened, using data that arrived earlier. A confirm button or a sort pick changes reqRoomInfo
 * and asks the presenter to load rooms again.
 */
package com.oblabex.renter.business.roomlist.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmetor.lib.mgutils.DimenUtils;
import com.garmetor.widget.mgfilterdownview.FilterDownView;
import com.garmetor.widget.mgfilterdownview.util.FilterScreenUtils;
import com.garmetor.widget.mglinkedlist.LinkItem;
import com.garmetor.widget.mglinkedlist.LinkedView;
import com.garmetor.widget.mgmultistatus.MGMultiStatusRelativeLayout;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager;
import com.oblabex.renter.base.component.fragment.BaseFragment;
import com.oblabex.renter.business.roomlist.contract.list.RoomListPresenter2;
import com.oblabex.renter.business.roomlist.contract.list.RoomListView;
import com.oblabex.renter.business.roomlist.adapter.RoomListMultiAdapter;
import com.oblabex.renter.business.roomlist.presenter.RoomListPresenterImpl2;
import com.oblabex.renter.business.roomsearch.adapter.RoomListAdAdapter;
import com.oblabex.renter.business.roomsearch.adapter.RoomMoreFilterAdapter;
import com.oblabex.renter.business.roomsearch.navigation.RoomDetailNavigator;
import com.oblabex.renter.business.roomsearch.data.model.RespRoomListAd;
import com.oblabex.renter.engine.AppConfig;
import com.oblabex.renter.model.buriedpoint.PointExtension;
import com.oblabex.renter.model.roomsearch.Area;
import com.oblabex.renter.model.roomsearch.BaseCondition;
import com.oblabex.renter.model.roomsearch.District;
import com.oblabex.renter.model.roomsearch.DistrictsSubways;
import com.oblabex.renter.model.roomsearch.FilterInternalKey;
import com.oblabex.renter.model.roomsearch.FilterInternalSection;
import com.oblabex.renter.model.roomsearch.PlaceSuggestionResult;
import com.oblabex.renter.model.roomsearch.RecommendRoomInfo;
import com.oblabex.renter.model.roomsearch.RecommendRoomInfos;
import com.oblabex.renter.model.roomsearch.ReqRoomInfo;
import com.oblabex.renter.model.roomsearch.RespFilters;
import com.oblabex.renter.model.roomsearch.RoomInfo;
import com.oblabex.renter.model.roomsearch.RoomInfos;
import com.oblabex.renter.model.roomsearch.SearchCondition;
import com.oblabex.renter.model.roomsearch.Sort;
import com.oblabex.renter.model.roomsearch.Station;
import com.oblabex.renter.model.roomsearch.Subway;
import com.oblabex.renter.util.tracker.BuriedPointKeys;
import com.oblabex.renter.util.tracker.BuriedPointTracker;
import com.oblabex.renter.widget.SpaceItemDecoration;
import com.oblabex.renter.widget.recycler.GridSpanSizeLookup;
import com.oblabex.renter.widget.rangebar.RangeBar;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 含有筛选的列表页面
 *
 */

public class NewRoomListWithFilterFragment extends BaseFragment implements RoomListView{

    /**
     * Bound by ButterKnife in onViewCreated, so it is null before that point; dismissFilterDown
     * checks for that case.
     */
    @BindView(R.id.filterDownView)
    FilterDownView mFilterDownView;
    @BindView(R.id.statusLayout)
    MGMultiStatusRelativeLayout statusLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Empty-state header placed at header index 0; it stays hidden until recommended rooms replace
     * an empty result.
     */
    private View emptyView;
    private MGMultiStatusRelativeLayout emptyStatusLayout;
    /**
     * True while the list holds recommended rooms rather than real results; showRoomInfos uses it
     * to keep the empty-state header visible during load-more.
     */
    private boolean showingRecommend;

    private RoomListMultiAdapter roomAdapter;

    private LinearLayout adLayout;
    private RoomListAdAdapter adAdapter;

    private RoomMoreFilterAdapter moreFilterAdapter;
    private RecyclerView moreFilterRecycler;
    /**
     * Highlight state of the more-filters tab. initData derives it from the request; applyKey and
     * the confirm flow set it to true, and clearFilterSelections sets it to false.
     */
    private boolean moreFilterActive;

    /**
     * Fraction of the screen height given to the district and more-filter panels before 45dp is
     * subtracted; createDropDowns lowers it to 0.5 when the request carries a brokerId.
     */
    private float dropDownRatio = 0.7f;

    /**
     * Highlight state of the district tab, recomputed on confirm from whether any of the four id
     * lists ended up non-empty.
     */
    private boolean districtFilterActive;

    private LinkedView districtView;

    private LinkedView sortView;
    private RangeBar priceRangeBar;
    /**
     * Current price bounds as pin value strings; null or empty means no bound on that side. They
     * are copied into reqRoomInfo only on price confirm.
     */
    private String minPrice;
    private String maxPrice;

    /**
     * Tab order here is the index used by setTabText and by the tab position listener, and it must
     * match the panel order in createDropDowns.
     */
    private String[] tabTitles = new String[]{"区域地铁","价格","排序","更多筛选"};
    /**
     * Items the user touched in the district panel. The key is the item id, or "-1" plus the
     * parent id for an "all" entry with an empty id. collectSelectedIds reads only this map.
     */
    private Map<String,LinkItem> itemMap = new HashMap<>();
    private boolean trackEnabled;
    private String functionUuid;
    /**
     * First-level entries: id "0" for districts and id "1" for subways. The list is filled once,
     * when tab 0 first opens with data.
     */
    private List<LinkItem> districtItems = new ArrayList<>();
    private List<LinkItem> subItems = new ArrayList<>();
    private List<LinkItem> thirdItems = new ArrayList<>();
    private List<BaseCondition> sortConditions;
    /**
     * Sort type id as a string; an empty string means the default order, and initData treats order
     * "7" as default too.
     */
    private String sortOrder;
    /**
     * Guards the sort list so it is built only once, on the first open of tab 2.
     */
    private boolean sortLoaded = false;

    /**
     * Set to false once the district panel has been built, so later opens of tab 0 keep the user's
     * current view.
     */
    private boolean needLoadDistricts = true;
    private boolean needLoadMoreFilters = true;
    /**
     * Filter sections for the more-filters panel, either supplied through setRequestParams or
     * delivered by showFilters.
     */
    private RespFilters respFilters;
    private DistrictsSubways districtsSubways;

    RoomListPresenter2 presenter;
    /**
     * Shared query object. Each tab writes its part into it, and every load passes the same
     * instance to the presenter.
     */
    private ReqRoomInfo reqRoomInfo;

    public NewRoomListWithFilterFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.layout_room_list_fragment, container, false);
    }

    /**
     * Order matters: setupFilterDown creates roomAdapter, which initAdHeader needs for
     * setHeaderView, and initData calls setTabText, which needs the menu that setupFilterDown
     * installs.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setupFilterDown(view);
        initData();
        initAdHeader();
    }

    private void setupFilterDown(View view) {
        List<View> views = createDropDowns(((ViewGroup) view));
        // Kept for the lazy build of the sort panel; the cast to Sort in the tab listener relies
        // on every entry being a Sort.
        sortConditions = SearchCondition.getRoomSotr();

        initRecyclerView();

        mFilterDownView.setDropDownMenu(Arrays.asList(tabTitles), views, new TextView
                (getContext()));

        // Panels are filled on demand. Tab 1 is built eagerly in createPriceDropDown, so it has no
        // case here.
        mFilterDownView.setOnTabPositionListener(position -> {
            switch (position) {
                case 0:
                    // If tab 0 opens before showDistricts has delivered data, nothing is built and
                    // the flag stays true, so the next open tries again.
                    if (districtsSubways != null && needLoadDistricts){
                        needLoadDistricts = false;
                        String itemId = String.valueOf(0);
                        LinkItem district = new LinkItem(itemId, "区域", "", 1);
                        // The district entry is selected when the request has neither district nor
                        // subway ids, or when it has district ids. For example, districtIds empty
                        // with subwayIds [3] leaves it unselected and selects the subway entry
                        // instead.
                        boolean defaultSelect = (reqRoomInfo.districtIds == null || reqRoomInfo.districtIds
                                .isEmpty()) && (reqRoomInfo.subwayIds == null || reqRoomInfo.subwayIds.isEmpty
                                ()) || (reqRoomInfo.districtIds != null && !reqRoomInfo.districtIds.isEmpty());
                        district.selected = defaultSelect;
                        districtItems.add(district);
                        // Only the district entry is registered in itemMap here; the subway entry
                        // enters the map only when it is clicked.
                        itemMap.put(itemId,district);

                        LinkItem subway = null;
                        // The subway entry exists only when the city has subway lines, so the
                        // later subway branches also check that subway is not null.
                        if (districtsSubways.subways != null && !districtsSubways.subways.isEmpty()) {
                            String itemId1 = String.valueOf(1);
                            subway = new LinkItem(itemId1, "地铁", "", 1);
                            defaultSelect = reqRoomInfo.subwayIds != null && !reqRoomInfo.subwayIds.isEmpty();
                            subway.selected = defaultSelect;

                            districtItems.add(subway);
                        }

                        districtView.showLevel(districtItems, 1, false, false, R.color
                                .first_color);

                        //init 2 level according 1 level
                        if (reqRoomInfo.districtIds != null && !reqRoomInfo.districtIds.isEmpty()) {
                            // The second level follows the same rule as the first-level selection:
                            // district ids come first, then subway ids, and districts are the
                            // fallback.
                            subItems = buildDistrictItems(district.id);
                        } else if (reqRoomInfo.subwayIds != null && !reqRoomInfo.subwayIds.isEmpty() && subway !=
                                null) {
                            subItems = buildSubwayItems(subway.id);
                        } else {
                            //default is district
                            subItems = buildDistrictItems(district.id);
                        }
                        districtView.showLevel(subItems, 2, false, false, R.color
                                .second_color);

                        //init third level by according second
                        if (reqRoomInfo.districtIds != null && !reqRoomInfo.districtIds
                                .isEmpty()) {
                            // The third level is built from the first requested id only. With
                            // districtIds [12, 15], only the areas of district "12" are listed.
                            thirdItems = buildAreaItems(reqRoomInfo.districtIds.get(0) + "");
                        } else if (reqRoomInfo.subwayIds != null && !reqRoomInfo.subwayIds
                                .isEmpty() && subway != null) {
                            thirdItems = buildStationItems(reqRoomInfo.subwayIds.get(0) + "");
                        }

                        // thirdItems stays empty when the request has no district or subway ids,
                        // so the third level is not drawn.
                        if (!thirdItems.isEmpty()) {
                            districtView.showLevel(thirdItems, 3, true, true, R.color
                                    .third_color);
                        }
                    }
                    break;
                case 2://排序
                    // An entry is preselected only when its type string equals sortOrder; initData
                    // sets sortOrder to "" for the default order, so nothing is highlighted then.
                    if (!sortLoaded && sortConditions  != null && !sortConditions .isEmpty()) {
                        List<LinkItem> items = new ArrayList<>();
                        for (BaseCondition sortCondition : sortConditions) {
                            Sort sort = (Sort) sortCondition;
                            LinkItem item = new LinkItem(String.valueOf(sort.type), sort.name,
                                    "", 1);
                            if(!TextUtils.isEmpty(sortOrder) && sortOrder.equals(sort.type + "")){
                                item.setSelected(true);
                            }
                            items.add(item);
                        }
                        sortView.showLevel(items, 1, true, false, R.color
                                .first_color);
                        sortLoaded = true;
                    }
                    break;
                case 3://更多
                    // Applies the request's current selections to the filter sections once, after
                    // respFilters exists.
                    if(respFilters != null && needLoadMoreFilters){
                        needLoadMoreFilters = false;
                        applyFilters(respFilters);
                    }
                    break;
                default:
                    break;
            }
        });

    }

    private void initRecyclerView() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);



        mRecyclerView.addItemDecoration(new SpaceItemDecoration(getContext(), 15));

        // The adapter starts with no data; showRoomInfos and showRecommendRoomInfos fill it.
        roomAdapter = new RoomListMultiAdapter(getContext(), null);
        roomAdapter.bindToRecyclerView(mRecyclerView);

        roomAdapter.setEnableLoadMore(true);
        roomAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        roomAdapter.isFirstOnly(true);
        roomAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // currentPage must hold a decimal integer string, otherwise parseInt throws. With
                // "1" the presenter is asked for page 2.
                int nextPage = Integer.parseInt(reqRoomInfo.currentPage) + 1;
                presenter.loadMoreRooms(reqRoomInfo, nextPage);
            }
        }, mRecyclerView);
        // Both real and recommended rooms open the detail page and are tracked the same way; any
        // other item type is ignored.
        roomAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Object object = adapter.getItem(position);
            if (object == null) {
                return;
            }
            if (object instanceof RoomInfo) {
                RoomInfo roomInfo = (RoomInfo) object;
                if (roomInfo.roomDetail != null) {
                    // A preloaded roomDetail is passed in preference to imageNew. Without either,
                    // no page opens, but the click is still tracked.
                    RoomDetailNavigator.openRoomDetail(getContext(), roomInfo.roomId, null, roomInfo.sourceType, roomInfo.roomDetail);
                } else if (!TextUtils.isEmpty(roomInfo.imageNew)) {
                    RoomDetailNavigator.openRoomDetail(getContext(), roomInfo.roomId, null, roomInfo.sourceType, roomInfo.imageNew);
                }
                trackItemClick(position, roomInfo.roomId, roomInfo.sourceType, roomInfo.trackerId);
            } else if (object instanceof RecommendRoomInfo) {
                RecommendRoomInfo roomInfo = (RecommendRoomInfo) object;
                if (roomInfo.roomDetail != null) {
                    RoomDetailNavigator.openRoomDetail(getContext(), roomInfo.roomId, null, roomInfo.sourceType, roomInfo.roomDetail);
                } else if (!TextUtils.isEmpty(roomInfo.imageNew)) {
                    RoomDetailNavigator.openRoomDetail(getContext(), roomInfo.roomId, null, roomInfo.sourceType, roomInfo.imageNew);
                }
                trackItemClick(position, roomInfo.roomId, roomInfo.sourceType, roomInfo.trackerId);
            }
        });

        // The view is inflated hidden and added at header index 0, which places it above the ad
        // header that initAdHeader adds at index 1.
        emptyView = getLayoutInflater().inflate(R.layout.layout_room_list_empty, (ViewGroup) getView(), false);
        emptyStatusLayout = (MGMultiStatusRelativeLayout) emptyView.findViewById(R.id.status_layout);
        emptyView.setVisibility(View.GONE);//初始不显示空布局
        roomAdapter.setHeaderView(emptyView, 0);
    }

    /**
     * Builds a horizontal ad strip as the second header, hidden until showRoomListAd has ads to
     * show.
     */
    private void initAdHeader() {
        View adHeaderView = getLayoutInflater().inflate(R.layout.layout_room_list_header_ad, (ViewGroup) getView(),
                false);
        adLayout = (LinearLayout) adHeaderView.findViewById(R.id.ll_ad_root);

        RecyclerView rvAd = (RecyclerView) adHeaderView.findViewById(R.id.rv_ad);

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAd.setLayoutManager(layoutManager);
        adAdapter = new RoomListAdAdapter(this,null);
        adAdapter.bindToRecyclerView(rvAd);
        adAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adAdapter == null || adAdapter.getData().size() <= 0
                        || position < adAdapter.getData().size()) {
                    RespRoomListAd.AdBean adBean = (RespRoomListAd.AdBean) adAdapter.getData().get(position);
                    // action跳转
                    if (!TextUtils.isEmpty(adBean.getAction())) {
                        // The ad's action string is handed to the router, with this fragment as
                        // the navigation source.
                        com.garmetor.router.core.Router.getInstance().build(adBean.getAction())
                                .navigate(NewRoomListWithFilterFragment.this);
                    }
                    PointExtension extension = new PointExtension();
                    // The tracked index is 1-based, so adapter position 0 is sent as "1".
                    extension.index = position + 1 + "";
                    extension.id = adBean.getAdId();
                    extension.trackerId = adBean.getTrackerId();
                    BuriedPointTracker.trackPoint(extension, BuriedPointKeys.PAGE_ROOM_LIST, BuriedPointKeys.AD_CLICK);
                }
            }
        });

        roomAdapter.setHeaderView(adHeaderView, 1);
        adLayout.setVisibility(View.GONE);
    }

    /**
     * Ads are applied only while the list is visible and already holds rooms. With no ads, the
     * strip is hidden and its data cleared.
     */
    @Override
    public void showRoomListAd(RespRoomListAd model) {
        if (mRecyclerView != null && mRecyclerView.getVisibility() == View.VISIBLE
                && roomAdapter != null && roomAdapter.getData().size() > 0) {
            if (model != null && model.getAds() != null && !model.getAds().isEmpty()) {
                adLayout.setVisibility(View.VISIBLE);
                adAdapter.setNewData(model.getAds());
                adAdapter.setAdBadgeUrl(model.getAdIconUrl());
            } else {
                adLayout.setVisibility(View.GONE);
                adAdapter.setNewData(null);
            }
        }
    }

    /**
     * initData assigns a new presenter, so a presenter set before initData runs is replaced.
     */
    @Override
    public void setPresenter(RoomListPresenter2 presenter) {
        this.presenter = presenter;
    }

    /**
     * Starts the presenter, forces the current city and page 1 on the request, and loads rooms. It
     * then sets each tab's highlight from the request, always reloads districts, and loads filters
     * only if setRequestParams did not supply them.
     */
    @Override
    public void initData() {
        presenter = new RoomListPresenterImpl2(this);
        presenter.start();
        if(reqRoomInfo == null){
            reqRoomInfo = new ReqRoomInfo();
        }
        reqRoomInfo.cityId = String.valueOf(AppConfig.currentCityId);
        reqRoomInfo.currentPage = String.valueOf(1);
        presenter.loadRooms(reqRoomInfo);

        // Because && binds tighter than ||, the tab is active if any one of districtIds, subwayIds
        // or areaIds is non-empty; stationIds is not checked.
        districtFilterActive =
                reqRoomInfo.districtIds != null && !reqRoomInfo.districtIds.isEmpty() ||
                        reqRoomInfo.subwayIds != null && !reqRoomInfo.subwayIds.isEmpty() ||
                        (reqRoomInfo.areaIds != null && !reqRoomInfo.areaIds.isEmpty());
        mFilterDownView.setTabText(tabTitles[0], 0, districtFilterActive);

        // Non-empty bounds are copied into minPrice and maxPrice so the price confirm handler
        // sends them again.
        if(TextUtils.isEmpty(reqRoomInfo.minPrice) && TextUtils.isEmpty(reqRoomInfo.maxPrice)){
            mFilterDownView.setTabText(tabTitles[1], 1, false);
        }else{
            if(!TextUtils.isEmpty(reqRoomInfo.minPrice)){
                minPrice = reqRoomInfo.minPrice;
            }
            if(!TextUtils.isEmpty(reqRoomInfo.maxPrice)){
                maxPrice = reqRoomInfo.maxPrice;
            }
            mFilterDownView.setTabText(tabTitles[1], 1, true);
        }
        // An empty order and order "7" are both shown as the unhighlighted default.
        if(TextUtils.isEmpty(reqRoomInfo.order) || reqRoomInfo.order.equals(String.valueOf(7))){
            mFilterDownView.setTabText(tabTitles[2], 2, false);
            sortOrder = "";
        }else{
            mFilterDownView.setTabText(tabTitles[2], 2, true);
            sortOrder = reqRoomInfo.order;
        }

        // The first non-empty list, or a non-null sourceType, is enough to highlight the
        // more-filters tab.
        moreFilterActive = false;
        if(reqRoomInfo != null && reqRoomInfo.rentTypes != null && !reqRoomInfo.rentTypes.isEmpty()){
            moreFilterActive = true;
        }else if(reqRoomInfo != null && reqRoomInfo.houseType != null && !reqRoomInfo.houseType.isEmpty()){
            moreFilterActive = true;
        }else if(reqRoomInfo != null && reqRoomInfo.flatsTags != null && !reqRoomInfo.flatsTags.isEmpty()){
            moreFilterActive = true;
        }else if(reqRoomInfo != null && reqRoomInfo.payTypes != null && !reqRoomInfo.payTypes.isEmpty()){
            moreFilterActive = true;
        }else if(reqRoomInfo != null && reqRoomInfo.sourceType != null){
            moreFilterActive = true;
        }
        mFilterDownView.setTabText(tabTitles[3], 3, moreFilterActive);

        presenter.loadDistricts(reqRoomInfo.cityId);
        if(respFilters == null){
            presenter.loadFilters();
        }
    }

    /**
     * Runs before initData, so reqRoomInfo is non-null here only if setRequestParams was called
     * earlier. The list order must match tabTitles.
     */
    private List<View> createDropDowns(ViewGroup parent) {
        if(reqRoomInfo != null && reqRoomInfo.brokerId != null) {
            dropDownRatio = 0.5f;
        }
        List<View> views = new ArrayList<>();
        views.add(createDistrictDropDown(parent));
        views.add(createPriceDropDown(parent));
        views.add(createSortDropDown(parent));
        views.add(createMoreFilterDropDown(parent));

        return views;
    }

    private View createDistrictDropDown(ViewGroup parent) {
        View view = getLayoutInflater().inflate(R.layout.layout_room_list_drop_down, parent, false);
        view.findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the request ids and redraws the levels but does not reload. Results
                // change on confirm. districtItems stays empty until tab 0 first opens with data.
                reqRoomInfo.districtIds = null;
                reqRoomInfo.areaIds = null;
                reqRoomInfo.subwayIds = null;
                reqRoomInfo.stationIds = null;
                // Clears every touched item and then re-selects the district entry, the same state
                // the first open of tab 0 produces when the request has no ids.
                for (LinkItem item: itemMap.values()) {
                    item.setSelected(false);
                }

                if(!districtItems.isEmpty()){
                    districtItems.get(0).setSelected(true);
                }
                districtView.showLevel(districtItems, 1, false, false, R.color
                        .first_color);
                for (LinkItem item : subItems) {
                    item.setSelected(false);
                }

                districtView.showLevel(subItems, 2, false, true, R.color
                        .second_color);
                // Passing null empties the third level.
                districtView.showLevel(null, 3, true, true, R.color
                        .third_color);
                districtFilterActive = false;
            }
        });
        // collectSelectedIds rebuilds all four id lists from itemMap, and the request is reset to
        // page 1 before loading.
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //收集选中的筛选情况
                collectSelectedIds();
                reqRoomInfo.cityId = String.valueOf(AppConfig.currentCityId);
                reqRoomInfo.currentPage = String.valueOf(1);
                presenter.loadRooms(reqRoomInfo);

                districtFilterActive = true;
                // collectSelectedIds always assigns lists, so the tab is turned off only when all
                // four lists are empty.
                if((reqRoomInfo.districtIds == null || reqRoomInfo.districtIds.isEmpty()) &&
                        ((reqRoomInfo.areaIds == null || reqRoomInfo.areaIds.isEmpty()) &&
                                ((reqRoomInfo.subwayIds == null || reqRoomInfo.subwayIds.isEmpty()) &&
                                        (reqRoomInfo.stationIds == null || reqRoomInfo.stationIds.isEmpty())))){
                    districtFilterActive = false;
                }

                dismissFilterDown();

                mFilterDownView.setTabText(tabTitles[0], 0, districtFilterActive);
            }
        });
        // linkType is the level that was clicked, 1 to 3. Every click ends by recording the item
        // in itemMap.
        districtView = new LinkedView(getContext());
        districtView.setOnLinkedViewClickListener(new LinkedView.LinkedItemClickListener() {
            @Override
            public void onItemClick(View itemView, LinkItem item, int linkType, boolean an) {
                switch (linkType) {
                    case 1:
                        // Switching between districts and subways drops all earlier touched items;
                        // the clicked entry is added back at the end of the handler.
                        itemMap.clear();
                        // The ids "0" and "1" are the ones given to the district and subway
                        // entries when tab 0 is set up.
                        if (item.id.equals(String.valueOf(0))) {

                            List<LinkItem> districts = buildDistrictItems(item.id);
                            districtView.showLevel(districts, 2, false, false, R
                                    .color.second_color);

                        } else if (item.id.equals(String.valueOf(1))) {

                            List<LinkItem> subways = buildSubwayItems(item.id);
                            districtView.showLevel(subways, 2, false, false, R
                                    .color.second_color);
                        }
                        break;
                    case 3:
                        // An entry with an empty id acts as "all" for its parent. Choosing it
                        // deselects the specific siblings, and choosing a specific entry deselects
                        // the "all" sibling. Only siblings already in itemMap are affected.
                        if(TextUtils.isEmpty(item.id)){
                            for (LinkItem i : itemMap.values()) {
                                if(item.parentId.equals(i.parentId) && !TextUtils.isEmpty(i.id)){
                                    i.setSelected(false);
                                }
                            }
                        }else {
                            for (LinkItem i : itemMap.values()) {
                                if (item.parentId.equals(i.parentId) && TextUtils.isEmpty(i.id)) {
                                    i.setSelected(false);
                                }
                            }
                        }
                        break;
                    case 2:
                        // The parent id of a second-level item shows whether it came from the
                        // district list or the subway list.
                        if (item.parentId.equals(String.valueOf(0))) {

                            List<LinkItem> areas = buildAreaItems(item.id);
                            districtView.showLevel(areas, 3, true, true, R.color
                                    .third_color);

                        } else if (item.parentId.equals(String.valueOf(1))) {

                            List<LinkItem> stations = buildStationItems(item.id);
                            districtView.showLevel(stations, 3, true, true, R.color
                                    .third_color);
                        }
                        break;
                }

                // Empty-id "all" entries are keyed by their parent, so each parent keeps its own
                // slot. An "all" entry under parent "12" is stored as "-1" + "12" = "-112".
                String pathKey = item.id;
                if(TextUtils.isEmpty(item.id)){
                    pathKey = "-1" + item.parentId;
                }
                itemMap.put(pathKey, item);
            }
        });
        // The panel height is capped at screen height times dropDownRatio minus 45dp. For example,
        // a 1920px screen at 0.7 with 45dp equal to 135px gives 1344 - 135 = 1209px.
        FrameLayout contentView = (FrameLayout) view.findViewById(R.id.drop_content_view);
        //按比例占据屏幕高度
        FilterDownView.setMaxHeight(contentView,
                (int) (FilterScreenUtils.getScreenSize(contentView.getContext()).y * dropDownRatio - DimenUtils.dp2px(getActivity(), 45)));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.addView(districtView, params);
        return view;
    }

    private View createPriceDropDown(ViewGroup parent) {
        View view = getLayoutInflater().inflate(R.layout.layout_room_list_drop_down, parent, false);

        view.findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only moves the pins to the full range and clears the bounds. The tab label
                // and the list change on confirm.
                priceRangeBar.setRangePinsByIndices(0, priceRangeBar.getTickCount() - 1);

                minPrice = null;
                maxPrice = null;
            }
        });
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label shows one bound, and the lower bound wins. Min "2000" with max "5000"
                // gives "2000+", and only max "3000" gives "3000-".
                if(!TextUtils.isEmpty(minPrice)){
                    mFilterDownView.setTabText(minPrice + "+",1,true);
                }else if(!TextUtils.isEmpty(maxPrice)){
                    mFilterDownView.setTabText(maxPrice + "-",1,true);
                }else{
                    mFilterDownView.setTabText(tabTitles[1],1,false);
                }

                dismissFilterDown();

                reqRoomInfo.maxPrice = maxPrice;
                reqRoomInfo.minPrice = minPrice;

                presenter.loadRooms(reqRoomInfo);
            }
        });
        FrameLayout contentView = (FrameLayout) view.findViewById(R.id.drop_content_view);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        // The price panel has a fixed 120dp height instead of the ratio cap used by the district
        // and more-filter panels.
        layoutParams.height = DimenUtils.dp2px(mContext, 120f);
        contentView.setLayoutParams(layoutParams);

        View priceView = getLayoutInflater().inflate(R.layout.layout_filter_ratingbar, (ViewGroup) getView(), false);
        TextView priceRangeTextView = (TextView) priceView.findViewById(R.id.txt_price);
        priceRangeBar = (RangeBar) priceView.findViewById(R.id.rangebar);
        bindPriceRange(priceRangeBar, priceRangeTextView);

        priceRangeBar.setOnRangeBarChangeListener((bar, l, r, leftPinValue, rightPinValue) -> {

            // A pin at the leftmost tick means no lower bound, and a pin at the rightmost tick
            // means no upper bound. With 11 ticks, l=0 and r=10 store null for both bounds and the
            // label reads "0" to "不限".
            if (l == 0) {
                leftPinValue = null;
            }
            if (r == bar.getTickCount() - 1) {
                rightPinValue = null;
            }

            if ((l == 0 && r == 0) || (l == bar.getTickCount() - 1 && r == bar.getTickCount() - 1)) {
                minPrice = null;
                maxPrice = null;
            }
            // Pin values are stored as they come and are later sent as the request prices.
            minPrice = leftPinValue;
            maxPrice = rightPinValue;

            priceRangeTextView.setText(getString(R.string.price_range, leftPinValue == null ? "0" : "¥" +
                    leftPinValue, rightPinValue == null ? "不限" : "¥" + rightPinValue));
        });

        priceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView.addView(priceView);
        return view;
    }

    /**
     * Called from createPriceDropDown, which runs before initData, so it seeds minPrice and
     * maxPrice from the request itself.
     */
    private void bindPriceRange(RangeBar priceRangeBar, TextView priceRangeTextView) {
        if(reqRoomInfo != null && (!TextUtils.isEmpty(reqRoomInfo.minPrice) || !TextUtils.isEmpty(reqRoomInfo.maxPrice)) ){
            if(!TextUtils.isEmpty(reqRoomInfo.minPrice)){
                minPrice = reqRoomInfo.minPrice;
            }
            if(!TextUtils.isEmpty(reqRoomInfo.maxPrice)){
                maxPrice = reqRoomInfo.maxPrice;
            }
        }


        // A price maps to a pin index of (price - tickStart) / tickInterval, truncated. For
        // example, tickStart 0 and interval 500 place "1750" at index 3. A missing bound uses
        // index 0 or the last index. A non-numeric price makes parseFloat throw.
        priceRangeBar.setRangePinsByIndices(!TextUtils.isEmpty(minPrice) ? (int) ((Float.parseFloat(minPrice) - priceRangeBar
                .getTickStart()) / priceRangeBar
                .getTickInterval()) : 0,!TextUtils.isEmpty(maxPrice) ? (int) ((Float.parseFloat(maxPrice) - priceRangeBar
                .getTickStart()) / priceRangeBar
                .getTickInterval()) : priceRangeBar.getTickCount() - 1);

        priceRangeTextView.setText(getString(R.string.price_range, minPrice == null ? "0" : "¥" +
                        minPrice,
                maxPrice == null ? "不限" : "¥" + maxPrice));
    }

    /**
     * This panel has no reset or confirm buttons; a tap on an entry applies the sort at once.
     */
    private View createSortDropDown(ViewGroup parent) {
        View view = getLayoutInflater().inflate(R.layout.layout_room_list_drop_down, parent, false);

        view.findViewById(R.id.btn_reset).setVisibility(View.GONE);
        view.findViewById(R.id.btn_confirm).setVisibility(View.GONE);

        sortView = new LinkedView(getContext());
        sortView.setOnLinkedViewClickListener(new LinkedView.LinkedItemClickListener() {

            @Override
            public void onItemClick(View itemView, LinkItem item, int linkType, boolean an) {
                // The entry id is the sort type as a string, as set when the list was built.
                sortOrder = item.id;

                String label = getSortLabel(item);

                if(!TextUtils.isEmpty(sortOrder)){
                    mFilterDownView.setTabText(label,2,true);
                }else {
                    mFilterDownView.setTabText(label,2,false);
                }

                dismissFilterDown();

                reqRoomInfo.order = sortOrder;
                presenter.loadRooms(reqRoomInfo);
            }
        });
        FrameLayout contentView = (FrameLayout) view.findViewById(R.id.drop_content_view);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        // The sort panel has a fixed 260dp height.
        layoutParams.height = DimenUtils.dp2px(mContext, 260f);
        contentView.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.addView(sortView, params);
        return view;
    }

    /**
     * Tapping confirm sets the tab from the current moreFilterActive; applyMoreFilters sets the
     * tab again and reloads when its stream completes.
     */
    private View createMoreFilterDropDown(ViewGroup parent) {
        View view = getLayoutInflater().inflate(R.layout.layout_room_list_drop_down, parent, false);
        view.findViewById(R.id.btn_reset).setOnClickListener(new ResetClickListener(this));
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyMoreFilters();
                mFilterDownView.setTabText(tabTitles[3], 3, moreFilterActive);
                dismissFilterDown();
            }
        });
        moreFilterRecycler = new RecyclerView(getContext());
        moreFilterAdapter = new RoomMoreFilterAdapter(getContext(), null);
        // Three columns; span sizes come from GridSpanSizeLookup, which is built on this adapter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(moreFilterAdapter, gridLayoutManager));
        moreFilterRecycler.setLayoutManager(gridLayoutManager);

        moreFilterRecycler.setAdapter(moreFilterAdapter);
        // Nested scrolling is turned off for the grid, which sits inside the height-capped panel.
        moreFilterRecycler.setNestedScrollingEnabled(false);

        FrameLayout contentView = (FrameLayout) view.findViewById(R.id.drop_content_view);
        //按比例占据屏幕高度
        FilterDownView.setMaxHeight(contentView,
                (int) (FilterScreenUtils.getScreenSize(contentView.getContext()).y * dropDownRatio - DimenUtils
                        .dp2px(getActivity(), 45)));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.addView(moreFilterRecycler, params);
        return view;
    }

    /**
     * Deselects every key in every section, then pushes the sections back to the grid on
     * completion. It leaves reqRoomInfo and the tab label unchanged and only clears the active
     * flag.
     */
    final void clearFilterSelections(View v){
        if (respFilters == null || respFilters.querys  == null || respFilters.querys .isEmpty()) {
            return;
        }
        Observable.fromIterable(respFilters.querys )
                .flatMap(filterInternalSection -> Observable.fromIterable(filterInternalSection.internalArray))
                .subscribe(new io.reactivex.observers.b<FilterInternalKey>() {
                    @Override
                    public void onNext(FilterInternalKey filterInternalKey) {
                        applyKey(filterInternalKey);
                    }

                    public void applyKey(FilterInternalKey key) {
                        key.isSelected = false;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        if(moreFilterAdapter != null) {
                            moreFilterAdapter.setSections(respFilters.querys);
                            moreFilterAdapter.notifyDataSetChanged();
                        }
                    }
                });
        moreFilterActive = false;
    }

    /**
     * Stores the data for the lazy build of tab 0 and stamps the current city on it. A later
     * delivery does not rebuild a panel that has already been built.
     */
    @Override
    public void showDistricts(DistrictsSubways districtsSubways) {
        this.districtsSubways = districtsSubways;
        this.districtsSubways.cityCode = AppConfig.currentCityId;

    }

    /**
     * Only stored; the panel applies the sections on the first open of tab 3.
     */
    @Override
    public void showFilters(RespFilters respFilters) {
        this.respFilters = respFilters;
    }

    /**
     * append marks a load-more page. An empty appended page ends paging, and a non-empty one is
     * added to the list. On a fresh load, an empty result clears the list and asks for
     * recommendations, while a non-empty result replaces the list and requests ads.
     */
    @Override
    public void showRoomInfos(boolean append, RoomInfos infos) {
        if (!roomAdapter.isLoadMoreEnable()) {
            roomAdapter.setEnableLoadMore(true);
        }
        if (append) {
            if (infos == null || infos.roomInfos == null || infos.roomInfos.isEmpty()) {
                roomAdapter.loadMoreEnd(true);
            } else {
                roomAdapter.addData(infos.roomInfos);
                roomAdapter.loadMoreComplete();
            }
            // The empty-state header stays visible through load-more while recommendations are
            // shown.
            if (showingRecommend) {
                emptyView.setVisibility(View.VISIBLE);
            } else if (emptyView.getVisibility() == View.VISIBLE) {
                emptyView.setVisibility(View.GONE);
            }
        } else {
            if (infos == null || infos.roomInfos == null || infos.roomInfos.isEmpty()) {
                adLayout.setVisibility(View.GONE);
                roomAdapter.setNewData(null);
                presenter.loadRecommendRooms(reqRoomInfo);
            } else {
                // Copied into a new list, so the adapter holds its own list rather than the
                // response's.
                List results = new ArrayList<>(infos.roomInfos);
                roomAdapter.setNewData(results);
                // Turns load-more off when the first page does not fill the screen.
                roomAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);

                presenter.loadRoomListAd(reqRoomInfo);

                showingRecommend = false;
                if (emptyView.getVisibility() == View.VISIBLE) {
                    emptyView.setVisibility(View.GONE);
                }
            }
            // Every fresh load scrolls back to the top, whether or not it returned rooms.
            mRecyclerView.smoothScrollToPosition(0);
            // The total is tracked only for a response that reports page 1.
            if (infos != null && infos.page != null && infos.page.pageNum == 1) {
                trackRoomCount(infos.page.total + "");
            }
        }
    }

    /**
     * Enters recommendation mode: the empty-state header is shown above the recommended rooms, and
     * load-more is switched off.
     */
    @Override
    public void showRecommendRoomInfos(RecommendRoomInfos infos) {
        showingRecommend = true;
        //show results
        emptyView.setVisibility(View.VISIBLE);
        emptyStatusLayout.setStatus(0);
        roomAdapter.setEnableLoadMore(false);
        List results = new ArrayList<>(infos.roomInfos);
        roomAdapter.setNewData(results);
    }

    /**
     * Replaces the query object. A non-empty section list becomes respFilters, which makes
     * initData skip loadFilters.
     */
    public void setRequestParams(ReqRoomInfo params,List<FilterInternalSection> sections){
        this.reqRoomInfo = params;
        if(sections != null && !sections.isEmpty()) {
            if(respFilters == null){
                respFilters = new RespFilters();
            }
            respFilters.querys = sections;
        }
    }

    /**
     * Both values are needed: the function-page events in trackRoomCount and trackRoomClick are
     * sent only when tracking is enabled and the id is non-empty.
     */
    public void setTrackingInfo(boolean trackEnabled,String functionUuid){
        this.trackEnabled = trackEnabled;
        this.functionUuid = functionUuid;
    }

    /**
     * Lists districts that have an id as second-level items under parentId. An item is selected if
     * it matches the request's single districtId or any entry of districtIds, compared as strings,
     * so districtIds [12] selects district "12".
     */
    private List<LinkItem> buildDistrictItems(String parentId) {
        List<LinkItem> items = new ArrayList<>();

        List<District> districts = districtsSubways.districts;
        if (districts != null && !districts.isEmpty()) {
            for (District district : districts) {
                if(TextUtils.isEmpty(district.districtId))
                    continue;
                LinkItem item = new LinkItem();
                item.setId(district.districtId);
                item.setName(district.districtName);
                item.setLevel(2);
                if (reqRoomInfo != null){
                    if (TextUtils.equals(reqRoomInfo.districtId, district.districtId)) {
                        item.setSelected(true);
                    }else if(reqRoomInfo.districtIds != null && reqRoomInfo.districtIds.size() > 0){
                        for (Integer district_item_id : reqRoomInfo.districtIds) {
                            if(TextUtils.equals(district.districtId,district_item_id + "")){
                                item.setSelected(true);
                            }
                        }

                    }
                }
                item.setParentId(parentId);
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Same as buildDistrictItems but for subway lines; unlike districts, entries with an empty id
     * are not skipped.
     */
    private List<LinkItem> buildSubwayItems(String parentId) {
        List<LinkItem> items = new ArrayList<>();

        List<Subway> subways = districtsSubways.subways;
        if (subways != null && !subways.isEmpty()) {
            for (Subway subway : subways) {
                LinkItem item = new LinkItem();
                item.setId(subway.subwayId);
                item.setName(subway.subwayName);
                item.setLevel(2);
                if (reqRoomInfo != null){
                    if (TextUtils.equals(reqRoomInfo.subwayId, subway.subwayId)) {
                        item.setSelected(true);
                    }else if(reqRoomInfo.subwayIds != null && reqRoomInfo.subwayIds.size() > 0){
                        for (Integer subway_item_id : reqRoomInfo.subwayIds) {
                            if(TextUtils.equals(subway.subwayId,subway_item_id + "")){
                                item.setSelected(true);
                            }
                        }

                    }
                }
                item.setParentId(parentId);
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Finds the subway line with id parentId and lists its stations, stopping after the first
     * match. An empty-id station is the "all" entry and is selected when the request has no
     * station ids.
     */
    private List<LinkItem> buildStationItems(String parentId) {
        List<LinkItem> items = new ArrayList<>();

        List<Subway> subways = districtsSubways.subways;
        for (Subway subway : subways){
            if(subway.subwayId.equals(parentId)){
                for(Station station : subway.stations){
                    LinkItem item = new LinkItem();
                    item.setId(station.stationId);
                    item.setName(station.stationName);
                    item.setLevel(3);
                    if (reqRoomInfo != null){
                        if (TextUtils.equals(reqRoomInfo.stationId, station.stationId)) {
                            item.setSelected(true);
                        }else if(reqRoomInfo.stationIds != null && reqRoomInfo.stationIds.size() > 0){
                            for (Integer station_item_id : reqRoomInfo.stationIds) {
                                if(TextUtils.equals(station.stationId,station_item_id + "")){
                                    item.setSelected(true);
                                }
                            }

                        }
                    }
                    item.setParentId(parentId);
                    items.add(item);

                    if(TextUtils.isEmpty(station.stationId) && (reqRoomInfo.stationIds == null || reqRoomInfo.stationIds.isEmpty())){
                        item.setSelected(true);
                    }
                }
                break;
            }
        }

        return items;
    }

    /**
     * Finds the district with id parentId and lists its areas. An empty-id area is the "all" entry
     * and is selected when the request has no area ids.
     */
    private List<LinkItem> buildAreaItems(String parentId) {
        List<LinkItem> items = new ArrayList<>();

        List<District> districts = districtsSubways.districts;
        for (District district : districts){
            if (TextUtils.isEmpty(district.districtId)) {
                continue;
            }
            if(district.districtId.equals(parentId)){
                if(district.areas != null && !district.areas.isEmpty()) {
                    for(Area area : district.areas){
                        LinkItem item = new LinkItem();
                        item.setId(area.areaId);
                        item.setName(area.areaName);
                        item.setLevel(3);
                        if (reqRoomInfo != null){
                            if (TextUtils.equals(reqRoomInfo.areaId, area.areaId)) {
                                item.setSelected(true);
                            }else if(reqRoomInfo.areaIds != null && reqRoomInfo.areaIds.size() > 0){
                                for (Integer area_item_id : reqRoomInfo.areaIds) {
                                    if(TextUtils.equals(area.areaId,area_item_id + "")){
                                        item.setSelected(true);
                                    }
                                }

                            }
                        }
                        item.setParentId(parentId);
                        items.add(item);
                        if(TextUtils.isEmpty(area.areaId) && (reqRoomInfo.areaIds == null || reqRoomInfo.areaIds.isEmpty())){
                            item.setSelected(true);
                        }
                    }
                }
                break;
            }
        }

        return items;
    }

    /**
     * Only items in itemMap count. Selected second-level items give district or subway ids, and
     * selected items whose parent is one of those ids give area or station ids. For example, a
     * selected district "12" and area "305" give districtIds [12] and areaIds [305]. Ids must
     * parse as integers.
     */
    private void collectSelectedIds() {
        List<Integer> districtIds = new ArrayList<>();
        List<Integer> areaIds = new ArrayList<>();
        List<Integer> subwayIds = new ArrayList<>();
        List<Integer> stationIds = new ArrayList<>();
        for (LinkItem item : itemMap.values()){
            if(item.selected){
                if(item.parentId.equals(String.valueOf(0)) && !TextUtils.isEmpty(item.id)){
                    districtIds.add(Integer.parseInt(item.id));
                }
                if(item.parentId.equals(String.valueOf(1)) && !TextUtils.isEmpty(item.id)){
                    subwayIds.add(Integer.parseInt(item.id));
                }

                districtFilterActive = true;
            }
        }
        if(!districtIds.isEmpty()){
            for (LinkItem item : itemMap.values()){
                if(item.selected){
                    for (Integer item_district_id : districtIds) {
                        String district_id = String.valueOf(item_district_id);
                        if(!TextUtils.isEmpty(item.parentId) && item.parentId.equals(district_id)){
                            if(!TextUtils.isEmpty(item.id))
                                areaIds.add(Integer.parseInt(item.id));
                        }
                    }

                    districtFilterActive = true;
                }
            }
        }

        if(!subwayIds.isEmpty()){
            for (LinkItem item : itemMap.values()){
                if(item.selected){
                    for (Integer item_subway_id : subwayIds) {
                        String subway_id = String.valueOf(item_subway_id);
                        if(!TextUtils.isEmpty(item.parentId) && item.parentId.equals(subway_id)){
                            if(!TextUtils.isEmpty(item.id))
                                stationIds.add(Integer.parseInt(item.id));
                        }
                    }

                    districtFilterActive = true;
                }
            }
        }

        // Always replaces all four lists, which are empty when nothing matched, so earlier ids do
        // not carry over.
        reqRoomInfo.districtIds = districtIds;
        reqRoomInfo.areaIds = areaIds;
        reqRoomInfo.subwayIds = subwayIds;
        reqRoomInfo.stationIds = stationIds;
    }

    /**
     * Builds the tab label for a sort type. Types 0 and 8 use the entry's own name, types 1 to 4
     * use fixed labels, and any other type gives "". A non-numeric id makes parseInt throw.
     */
    private String getSortLabel(LinkItem sortItem) {
        String label = "";
        switch (Integer.parseInt(sortItem.id)) {
            case 0:
                label = sortItem.name;
                break;
            case 1:
                label = "租金升序";
                break;
            case 2:
                label = "租金降序";
                break;
            case 3:
                label = "面积升序";
                break;
            case 4:
                label = "面积降序";
                break;
            case 8:
                label = sortItem.name;
                break;
        }
        return label;
    }

    /**
     * Marks keys as selected from the request, matching each section by its name. The list-valued
     * sections are changed only when the request list is non-empty, and a key is selected when the
     * list contains its value in string form. The grid is refreshed afterwards.
     */
    private void applyFilters(RespFilters filters) {
        if (moreFilterAdapter != null && filters.querys  != null) {

            for (FilterInternalSection filterInternalSection : filters.querys) {

                if (filterInternalSection.sectionName.equals("出租方式")
                        && filterInternalSection.internalArray != null) {

                    if(reqRoomInfo.rentTypes != null && !reqRoomInfo.rentTypes.isEmpty()) {
                        for (FilterInternalKey allFilterItem : filterInternalSection.internalArray) {
                            allFilterItem.isSelected = reqRoomInfo.rentTypes.contains("" + allFilterItem.paraValue);
                        }
                    }

                } else if (filterInternalSection.sectionName.equals("户型")
                        && filterInternalSection.internalArray != null) {

                    if(reqRoomInfo.houseType != null && !reqRoomInfo.houseType.isEmpty()) {
                        for (FilterInternalKey allFilterItem : filterInternalSection.internalArray) {
                            allFilterItem.isSelected = reqRoomInfo.houseType.contains("" + allFilterItem.paraValue);
                        }
                    }

                } else if (filterInternalSection.sectionName.equals("房源类型")
                        && filterInternalSection.internalArray != null) {

                    if(reqRoomInfo.flatsTags != null && !reqRoomInfo.flatsTags.isEmpty()) {
                        for (FilterInternalKey allFilterItem : filterInternalSection.internalArray) {
                            allFilterItem.isSelected = reqRoomInfo.flatsTags.contains("" + allFilterItem.paraValue);
                        }
                    }

                } else if (filterInternalSection.sectionName.equals("付款方式")
                        && filterInternalSection.internalArray != null) {

                    if(reqRoomInfo.payTypes != null && !reqRoomInfo.payTypes.isEmpty()) {
                        for (FilterInternalKey allFilterItem : filterInternalSection.internalArray) {
                            allFilterItem.isSelected = reqRoomInfo.payTypes.contains("" + allFilterItem.paraValue);
                        }
                    }


                } else if (filterInternalSection.sectionName.equals("来源")
                        && filterInternalSection.internalArray != null) {

                    for (FilterInternalKey allFilterItem : filterInternalSection.internalArray) {
                        if(reqRoomInfo.sourceType != null) {
                            allFilterItem.isSelected = reqRoomInfo.sourceType.equals(allFilterItem.paraValue);
                        }
                    }
                }
            }
            moreFilterAdapter.setSections(filters.querys );
            moreFilterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sections with keys are split by sectionTypeNumber. Type 0 holds one value per parameter key,
     * and other types keep a list of values per key. Results are observed on the Android main
     * thread, and completion updates the tab and reloads the rooms.
     */
    private void applyMoreFilters() {
        if (respFilters == null || respFilters.querys  == null || respFilters.querys .isEmpty()) {
            return;
        }
        Observable.fromIterable(respFilters.querys )
                .filter(section -> section.internalArray != null && !section.internalArray.isEmpty())
                .groupBy(filterInternalSection -> {
                    if (filterInternalSection.sectionTypeNumber == 0) {
                        return 0;
                    } else {
                        return 1;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.b())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.observers.b<io.reactivex.observables.GroupedObservable<Integer, FilterInternalSection>>() {
                    @Override
                    public void onNext(io.reactivex.observables.GroupedObservable<Integer, FilterInternalSection> group) {
                        applyGroup(group);
                    }

                    public void applyGroup(io.reactivex.observables.GroupedObservable<Integer, FilterInternalSection> group) {
                        switch (group.getKey()) {
                            case 0:
                                // applySectionSelection loops over the whole section before
                                // flatMap emits its keys. So unselected keys clear the parameter
                                // first and the selected key sets it last. For example, with rent
                                // values 1 and 2 and only 2 selected, the result is 2.
                                group.filter(section -> {
                                    return applySectionSelection(section);
                                })
                                        .flatMap(section -> {
                                            return Observable.fromIterable(section.internalArray);
                                        })
                                        .subscribe(new io.reactivex.observers.b<FilterInternalKey>() {
                                            @Override
                                            public void onNext(FilterInternalKey k) {
                                                applyKey(k);
                                            }

                                            public void applyKey(FilterInternalKey k) {
                                                if (k.isSelected) {
                                                    reqRoomInfo.setValueByKey(k.paraKey, k.paraValue);
                                                    moreFilterActive = true;
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });
                                break;
                            case 1:
                                // Each key of a list-valued section is added to or removed from
                                // the request's list by the fragment's applyKey.
                                group.flatMap(section -> {
                                    return Observable.fromIterable(section.internalArray);
                                })
                                        .subscribe(new io.reactivex.observers.b<FilterInternalKey>() {
                                            @Override
                                            public void onNext(FilterInternalKey o) {
                                                applyKey(o);
                                            }

                                            public void applyKey(FilterInternalKey key) {
                                                NewRoomListWithFilterFragment.this.applyKey(key);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                com.google.a.a.a.a.a.a.a(e);
                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        mFilterDownView.setTabText(tabTitles[3], 3, moreFilterActive);
                        presenter.loadRooms(reqRoomInfo);
                    }
                });
    }

    /**
     * Returns whether any key in the section is selected. As a side effect, it clears the request
     * value for each unselected key.
     */
    private Boolean applySectionSelection(FilterInternalSection section) {
        boolean valid = false;
        for (FilterInternalKey key : section.internalArray) {
            if (key.isSelected) {
                valid = true;
            } else {
                reqRoomInfo.setValueByKey(key.paraKey, null);
            }
        }
        return valid;
    }

    /**
     * Type 0 keys set or clear a single value. Other keys update a list held under the key: a
     * selected key is added unless it is already there as an Integer or a string, and an
     * unselected key is removed in either form. For example, [1, 3] with key 3 unselected becomes
     * [1].
     */
    private void applyKey(FilterInternalKey filterInternalKey) {
        String key = filterInternalKey.paraKey;
        if (filterInternalKey.sectionTypeNumber == 0) {
            if (filterInternalKey.isSelected) {
                reqRoomInfo.setValueByKey(filterInternalKey.paraKey, filterInternalKey.paraValue);
                moreFilterActive = true;
            } else {
                reqRoomInfo.setValueByKey(filterInternalKey.paraKey, null);
            }
        } else {
            Integer value = filterInternalKey.paraValue;
            // The current value is assumed to be a list for non-zero section types; the cast is
            // unchecked.
            List<Integer> values = (List<Integer>) reqRoomInfo.getValueByKey(key);
            if (filterInternalKey.isSelected) {
                if (values == null) {
                    values = new ArrayList<>();
                    values.add(value);
                    reqRoomInfo.setValueByKey(key, values);
                    moreFilterActive = true;
                } else {
                    // Changes are made on a copy that is then set back, so the list object held
                    // earlier is not changed in place.
                    values = new ArrayList<>(values);

                    if (!values.contains(value) && !values.contains(value + "")) {
                        values.add(value);
                        reqRoomInfo.setValueByKey(key, values);
                        moreFilterActive = true;
                    }
                }
            } else {
                if (values != null) {
                    values = new ArrayList<>(values);

                    if(values.contains(value)){
                        // value is an Integer, so this calls remove(Object) and removes the
                        // element, not an element at an index.
                        values.remove(value);
                        reqRoomInfo.setValueByKey(key, values);
                        moreFilterActive = true;
                    }
                    if(values.contains(value + "")){
                        values.remove(value + "");
                        reqRoomInfo.setValueByKey(key, values);
                        moreFilterActive = true;
                    }
                }
            }
        }
    }

    /**
     * A suggestion with a name and a value replaces the whole query. All tabs are turned off,
     * touched district items are deselected, the bounds and sort are dropped, and every filter key
     * is deselected before loading. respFilters and its sections must already be set here.
     */
    public void onPlaceSuggestionSelected(PlaceSuggestionResult suggestionResult) {
        if(suggestionResult != null
                && !TextUtils.isEmpty(suggestionResult.paraName)
                && !TextUtils.isEmpty(suggestionResult.paraValue)) {

            mFilterDownView.setTabText(tabTitles[0], 0, false);
            mFilterDownView.setTabText(tabTitles[1], 1, false);
            mFilterDownView.setTabText(tabTitles[2], 2, false);
            mFilterDownView.setTabText(tabTitles[3], 3, false);

            for (LinkItem item : itemMap.values()){
                item.setSelected(false);
            }
            if(!districtItems.isEmpty()){
                districtItems.get(0).setSelected(true);
            }
            maxPrice = null;
            minPrice = null;
            sortOrder = null;

            //每次初始化一下筛选项
            Observable.fromIterable(respFilters.querys )
                    .flatMap(filterInternalSection -> Observable.fromIterable(filterInternalSection.internalArray))
                    .subscribe(new io.reactivex.observers.b<FilterInternalKey>() {
                        @Override
                        public void onNext(FilterInternalKey filterInternalKey) {
                            applyKey(filterInternalKey);
                        }

                        public void applyKey(FilterInternalKey key) {
                            key.isSelected = false;
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                        }
                    });


            // A new request object drops every earlier filter and keeps only the city, page 1 and
            // the one suggested parameter.
            reqRoomInfo = new ReqRoomInfo();
            reqRoomInfo.cityId = String.valueOf(AppConfig.currentCityId);
            reqRoomInfo.currentPage = String.valueOf(1);
            reqRoomInfo.setValueByKey(suggestionResult.paraName,suggestionResult.paraValue);

            presenter.loadRooms(reqRoomInfo);
        }
    }

    @Override
    public void showLoading() {
        statusLayout.setStatus(1);
    }

    @Override
    public void showError(String msg) {
        statusLayout.setStatus(3);
    }

    @Override
    public void hideLoading() {
        statusLayout.showContent();
    }

    /**
     * Safe to call before binding, when the view is still null.
     */
    public void dismissFilterDown(){
        if(mFilterDownView != null) {
            mFilterDownView.closeMenu();
        }
    }

    /**
     * Sends the result total only when tracking is enabled with a non-empty function id; a
     * JSONException from put is caught.
     */
    private void trackRoomCount(String count) {
        try {
            if (trackEnabled && !TextUtils.isEmpty(functionUuid)) {
                JSONObject params = new JSONObject();
                params.put("functionUUID", functionUuid);
                params.put("roomCount", count);
                BuriedPointTracker.trackJson(params.toString(), BuriedPointKeys.FUNCTION_PAGE, BuriedPointKeys.ROOM_COUNT);
            }
        } catch (JSONException e) {
            com.google.a.a.a.a.a.a.a(e);
        }
    }

    /**
     * Sends a function-page event and a JSON event with the room id under the same tracking
     * conditions as trackRoomCount.
     */
    private void trackRoomClick(String roomId) {
        try {
            if (trackEnabled && !TextUtils.isEmpty(functionUuid)) {
                JSONObject params = new JSONObject();
                params.put("functionUUID", functionUuid);
                params.put("roomId ", roomId);

                BuriedPointTracker.trackFunction(functionUuid, BuriedPointKeys.FUNCTION_PAGE + BuriedPointKeys.ROOM_CLICK);
                BuriedPointTracker.trackJson(params.toString(), BuriedPointKeys.FUNCTION_PAGE, BuriedPointKeys.ROOM_CLICK);
            }
        } catch (JSONException e) {
            com.google.a.a.a.a.a.a.a(e);
        }
    }

    /**
     * Records a room click with a 1-based index and adds the tracker id only when it is non-empty,
     * then also sends the function-page click.
     */
    private void trackItemClick(int position, String roomId, String sourceType, String traceId) {
        PointExtension extension = new PointExtension();
        extension.index = (position + 1) + "";
        extension.roomId = roomId;
        extension.sourceType = sourceType;
        if (!TextUtils.isEmpty(traceId)) {
            extension.trackerId = traceId;
        }
        BuriedPointTracker.trackPoint(extension, BuriedPointKeys.PAGE_ROOM_LIST, BuriedPointKeys.ROOM_ITEM_CLICK);
        trackRoomClick(roomId);
    }
}
