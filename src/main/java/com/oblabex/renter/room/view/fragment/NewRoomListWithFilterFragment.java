/*
 * Hosts the room list screen, with a drop-down filter menu, a pull-to-refresh list built from
 * stacked sub-adapters (top ads, rooms, a section header, recommendations), and tracking for
 * clicks and result counts. It is a view driven by RoomListPresenter. Refresh and load-more
 * requests send the shared queryParams map to the presenter, which calls back into onRoomsLoaded,
 * onRecommendLoaded, onAdLoaded, onFilterLoaded or onLoadFailed. Filter changes from the menu or
 * the quick-filter bar are merged into queryParams and then start a refresh. The host sets search
 * mode, tracking parameters, initial filters and quick-filter items through the public setters
 * before init runs.
 */
package com.oblabex.renter.room.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager;
import com.oblabex.renter.base.component.fragment.BaseFragment;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.utils.GIOUtil;
import com.oblabex.renter.base.utils.KeyboardUtils;
import com.oblabex.renter.common.adapter.BaseDelegateAdapter;
import com.oblabex.renter.common.adapter.HorizontalRVDelegateAdapter;
import com.oblabex.renter.common.buriedpoint.BuriedPointConfig;
import com.oblabex.renter.common.buriedpoint.BuriedPointUtil;
import com.oblabex.renter.common.buriedpoint.PointExtension;
import com.oblabex.renter.common.model.FilterInternalSection;
import com.oblabex.renter.common.model.FilterItem;
import com.oblabex.renter.common.model.FilterItemsVo;
import com.oblabex.renter.common.model.GrowingIOEvent;
import com.oblabex.renter.common.model.PlaceSuggestionResult;
import com.oblabex.renter.common.model.PrivateCustom;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.common.model.RoomRecommend;
import com.oblabex.renter.common.utils.AdvertisementUtils;
import com.oblabex.renter.common.utils.CustomRequireEnterUtil;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.common.widget.CircleImageView;
import com.oblabex.renter.common.widget.filter.DropDownMenu;
import com.oblabex.renter.room.R;
import com.oblabex.renter.room.contract.RoomListPresenter;
import com.oblabex.renter.room.contract.RoomListView;
import com.oblabex.renter.room.adapter.RoomFilterMenuAdapter;
import com.oblabex.renter.room.listadapter.OnItemClickListener;
import com.oblabex.renter.room.listadapter.RoomHeaderAdapter;
import com.oblabex.renter.room.listadapter.RoomInfoAdapter;
import com.oblabex.renter.room.listadapter.RoomRecommendAdapter;
import com.oblabex.renter.room.data.model.RespRoomListAd;
import com.oblabex.renter.room.data.model.RespRoomRecommend;
import com.oblabex.renter.room.data.model.RoomInfos;
import com.oblabex.renter.room.view.activity.NewRoomListActivity;
import com.oblabex.renter.room.view.activity.RoomDetailRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RoomListView to receive presenter results and OnFilterChangeListener to react to
 * filter-menu events.
 */
public class NewRoomListWithFilterFragment extends BaseFragment implements RoomListView, RoomFilterMenuAdapter.OnFilterChangeListener {

    /**
     * Replaced with a new instance in init; setPresenter also overwrites it.
     */
    private RoomListPresenter presenter;
    Unbinder unbinder;

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.drop_down_menu)
    DropDownMenu mDropDownMenu;

    /**
     * Created in init and bound to mDropDownMenu; it also receives onFilterLoaded data and rebinds
     * whenever mergeFilterParams changes the query.
     */
    private RoomFilterMenuAdapter filterMenuAdapter;

    @BindView(R.id.ll_empty_erro)
    LinearLayout llEmptyErro;
    @BindView(R.id.iv_empty_erro)
    ImageView ivEmptyErro;
    @BindView(R.id.tv_empty_erroMsg)
    TextView tvEmptyErroMsg;

    /**
     * 列表参数
     */
    private Map<String, String> queryParams;

    /**
     * 筛选条件
     */
    private FilterItemsVo filterItemsVo;

    /**
     * 快捷筛选
     */
    private List<FilterItem> filterItems;

    /**
     * 当前选中菜单位置
     */
    private int menuPosition;

    /**
     * recommend mode.
     */
    private boolean recommendMode = false;

    /**
     * search mode.
     */
    private boolean searchMode = false;

    /**
     * Holds the last short search result (five rooms or fewer), or is cleared when a search finds
     * nothing. It is passed to the presenter for recommendation paging and reused by onLoadMore
     * while recommendMode is on.
     */
    private List<RoomInfo> roomInfoList = new ArrayList<>();

    /**
     * The room rows are the second sub-adapter. onRoomsLoaded fills it, and onRecommendLoaded
     * reads its count to choose the section header.
     */
    private RoomInfoAdapter roomListAdapter;
    private RoomHeaderAdapter sectionTitleAdapter;
    private RoomRecommendAdapter recommendAdapter;

    /**
     * Horizontal ad strip built in createAdHeaderAdapter; it shares recycledViewPool with the
     * list.
     */
    private HorizontalRVDelegateAdapter<RespRoomListAd.AdBean> adAdapter;

    /**
     * Shared by the list and the ad strip; view type 0 may keep up to 20 recycled holders.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;

    //埋点字段
    private String functionUuid;
    /**
     * trackResultCount and trackRoomClickEvent send data only when this is true and functionUuid
     * is non-empty; both are set through setBuriedPointParams.
     */
    private boolean buriedPointEnabled;
    /**
     * Request-processor tag from the first page of the latest room response; it is added to sort
     * and room-click tracking.
     */
    private String searchRequestProcessor;

    /**
     * Records a room click with a 1-based index string built from position, plus room id and
     * source type, and a tracker id only if one is present. It then forwards the room id to
     * trackRoomClickEvent for the search-funnel event.
     */
    private void trackRoomClick(int position, String roomId, String sourceType, String trackerId) {
        PointExtension pointExtension = new PointExtension();
        pointExtension.index = "" + (position + 1);
        pointExtension.roomId = roomId;
        pointExtension.sourceType = sourceType;
        if (!TextUtils.isEmpty(trackerId)) {
            pointExtension.trackerId = trackerId;
        }
        BuriedPointUtil.genPoint(pointExtension, BuriedPointConfig.Room_List_URL, BuriedPointConfig.Room_List_Room_Click_PN);

        trackRoomClickEvent(roomId);
    }

    private void trackEmptyView() {
        // Sends an empty payload under the empty-page point; init calls this once after starting
        // the first refresh.
        BuriedPointUtil.genPoint("", BuriedPointConfig.Room_List_URL, BuriedPointConfig.Empty_PN);
    }

    /**
     * 列表排序
     */
    private void trackSortChange() {
        // Always sends the event, with an empty searchRequestProcessor when none has been
        // captured; onDestroy calls it.
        try {
            JSONObject trackTemp = new JSONObject();
            if (!TextUtils.isEmpty(searchRequestProcessor)) {
                trackTemp.put("searchRequestProcessor", searchRequestProcessor);
            } else {
                trackTemp.put("searchRequestProcessor", "");
            }
            BuriedPointUtil.genPoint(trackTemp.toString(), BuriedPointConfig.Room_List_URL, BuriedPointConfig.RoomList_Sort_PN);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回结果数
     */
    private void trackResultCount(String roomCount, String searchRequestProcessor) {
        // Besides sending the total count, this stores the processor tag in the field, or "" if
        // absent, so later sort and click events carry it. Nothing happens when tracking is
        // disabled or functionUuid is empty.
        try {
            if (buriedPointEnabled && !TextUtils.isEmpty(functionUuid)) {
                JSONObject trackTemp = new JSONObject();
                trackTemp.put("functionUUID", functionUuid);
                trackTemp.put("roomCount", roomCount);
                if (!TextUtils.isEmpty(searchRequestProcessor)) {
                    this.searchRequestProcessor = searchRequestProcessor;
                    trackTemp.put("searchRequestProcessor", searchRequestProcessor);
                } else {
                    this.searchRequestProcessor = "";
                }
                BuriedPointUtil.genPoint(trackTemp.toString(), BuriedPointConfig.Room_List_URL, BuriedPointConfig.RoomList_Result_PN);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击房源
     *
     * @param roomId 房源id
     */
    private void trackRoomClickEvent(String roomId) {
        try {
            // Does nothing unless tracking is on with a function UUID. searchUrl is called before
            // the click point is generated.
            if (buriedPointEnabled && !TextUtils.isEmpty(functionUuid)) {
                JSONObject trackTemp = new JSONObject();
                trackTemp.put("functionUUID", functionUuid);
                trackTemp.put("roomId ", roomId);
                if (!TextUtils.isEmpty(searchRequestProcessor)) {
                    trackTemp.put("searchRequestProcessor", searchRequestProcessor);
                }
                BuriedPointUtil.searchUrl(functionUuid, BuriedPointConfig.Room_List_URL + BuriedPointConfig.Room_List_Room_Click_PN);
                BuriedPointUtil.genPoint(trackTemp.toString(), BuriedPointConfig.Room_List_URL, BuriedPointConfig.Room_List_Room_Click_PN);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initRecyclerView(View root) {
        // Refresh resets to page 1 and reloads the filters together with the list; load-more asks
        // for the next page.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryParams.put("currentPage", "1");
                presenter.loadFilterItemsWith(queryParams);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Reads the current page from the shared map and requests one page past it, so "1"
                // requests page 2. The page is not written back here.
                int currentPage = Integer.parseInt(queryParams.get("currentPage"));
                currentPage += 1;
                // After a short search result switched the view to recommendations, paging
                // continues through the list-aware presenter call, which receives the stored
                // search rooms.
                if (!recommendMode) {
                    presenter.loadRoomsPage(queryParams, currentPage);
                } else {
                    presenter.loadRoomsPageWithList(queryParams, roomInfoList, currentPage);
                }
            }
        });

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(root.getContext());
        layoutManager.setRecycleOffset(0);
        mRecyclerView.setLayoutManager(layoutManager);

        recycledViewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(recycledViewPool);
        recycledViewPool.setMaxRecycledViews(0, 20);
        // Sub-adapters render in list order: ad strip, room rows, section title, recommendations.
        // Positions passed to each click listener are local to that sub-adapter.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        mRecyclerView.setAdapter(delegateAdapter);

        List<DelegateAdapter.Adapter> adapterList = new LinkedList<>();
        adapterList.add(createAdHeaderAdapter());
        roomListAdapter = new RoomInfoAdapter(getActivity());
        adapterList.add(roomListAdapter);
        sectionTitleAdapter = new RoomHeaderAdapter(getActivity());
        adapterList.add(sectionTitleAdapter);
        recommendAdapter = new RoomRecommendAdapter(getActivity());
        adapterList.add(recommendAdapter);
        delegateAdapter.setAdapters(adapterList);

        // The list ends up using this wrap-content linear manager, which replaces the
        // VirtualLayoutManager set just above.
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        roomListAdapter.setOnItemClickListener((adapter1, view1, i) -> onRoomItemClick(adapter1, view1, i));
        // A recommendation click opens the room detail, records the list click, and sends a
        // GrowingIO event with source "search_recommend".
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseDelegateAdapter adapter, View view, int position) {
                RoomRecommend bean = recommendAdapter.getItem(position);
                RoomDetailRequest.newBuilder().setRoomId(bean.roomId).setSourceType(bean.sourceType).setSource("NewRoomListWithFilterFragment").build().navigate(getContext());
                trackRoomClick(position + 1, bean.roomId, bean.sourceType, bean.trackerId);

                boolean isAdType;
                // The ad flag comes from the label's icon URL when a label exists; otherwise it
                // comes from adIconUrl, and an empty URL counts as not an ad.
                if (bean.adLabel != null) {
                    isAdType = AdvertisementUtils.isAdvertisement(bean.adLabel.iconPicUrl);
                } else {
                    isAdType = !TextUtils.isEmpty(bean.adIconUrl) && AdvertisementUtils.isAdvertisement(bean.adIconUrl);
                }
                JSONObject obj = new GrowingIOEvent()
                        .click()
                        .sourceType("search_recommend")
                        .position(position + 1)
                        .roomId(bean.roomId)
                        .contentType(isAdType ? 1 : 0)
                        .landlordType(!TextUtils.isEmpty(bean.sourceType) ? Integer.parseInt(bean.sourceType) : 0)
                        .toJson();
                GIOUtil.getIntance().addGIOEvent(NewRoomListWithFilterFragment.this, "recommend_house", 1, obj);
            }
        });
    }

    /**
     * 房源列表点击
     */
    private void onRoomItemClick(BaseDelegateAdapter adapter, View view, int position) {
        // A null item, for example from a position outside the data, is ignored.
        RoomInfo bean = roomListAdapter.getItem(position);
        if (bean == null) {
            return;
        }
        // "privateCustom" is the synthetic card that onRoomsLoaded inserts. It opens the
        // custom-request entry only while that feature is enabled; otherwise the card falls
        // through to the normal detail navigation.
        if (TextUtils.equals(bean.roomId, "privateCustom") && AppConfig.isShowCustomRequire()) {
            CustomRequireEnterUtil.toCustomRequireEnter(getContext());
            JSONObject obj = new GrowingIOEvent()
                    .keyValue("liebiao", "liebiao_bangwozhaofang_dianji")
                    .click()
                    .toJson();
            GIOUtil.getIntance().addGIOEvent(this, "liebiao_bangwozhaofang_dianji", 1, obj);
        } else {
            RoomDetailRequest.newBuilder()
                    .setRoomId(bean.roomId)
                    .setSourceType(bean.sourceType)
                    .setSource("NewRoomListWithFilterFragment")
                    .build()
                    .navigate(getContext());

            trackRoomClick(position + 1, bean.roomId, bean.sourceType, bean.trackerId);

            // Same landlord-type rule as for recommendations: a numeric sourceType is parsed, and
            // an empty one gives 0.
            int landlordType = 0;
            if (!TextUtils.isEmpty(bean.sourceType)) {
                landlordType = Integer.parseInt(bean.sourceType);
            } else {
                landlordType = 0;
            }
            JSONObject obj = new GrowingIOEvent()
                    .click()
                    .position(position + 1)
                    .roomId("" + bean.roomId)
                    .landlordType(landlordType)
                    .contentType(AdvertisementUtils.isAdvertisement(bean.adIconUrl) ? 1 : 0)
                    .searchRequestProcessor(bean.searchRequestProcessor)
                    .toJson();
            GIOUtil.getIntance().addGIOEvent(this, "search_house", 1, obj);
        }
    }

    /**
     * 广告位
     */
    private DelegateAdapter.Adapter createAdHeaderAdapter() {
        // Builds the horizontal ad strip with view types 100 and 101, an item layout and the
        // shared pool.
        adAdapter = new HorizontalRVDelegateAdapter<RespRoomListAd.AdBean>(getActivity(),
                100,
                R.layout.view_room_list_ad_item,
                101,
                recycledViewPool) {
            @Override
            public void convert(BaseViewHolder helper, RespRoomListAd.AdBean item) {
                // Only holders of type 101 are bound with ad data; any other type is left
                // untouched.
                if (helper.getItemViewType() != 101) return;

                ImageView riv = helper.getView(R.id.riv);
                CircleImageView civ = helper.getView(R.id.civ);
                FrameLayout fl = helper.getView(R.id.civ_container);
                TextView tv = helper.getView(R.id.tv);
                TextView tv_room_count = helper.getView(R.id.room_count_tv);
                TextView tv_room_tv = helper.getView(R.id.room_tv);
                ImageView iv_ad = helper.getView(R.id.iv_ad);
                tv.setText(item.getAdTitle());
                tv_room_count.setText(item.getAdDescription());
                // Images load only for non-empty URLs, so a holder with an empty URL keeps
                // whatever image it showed before.
                if (!TextUtils.isEmpty(item.getAdImage())) {
                    Glide.with(NewRoomListWithFilterFragment.this.getActivity())
                            .load(item.getAdImage())
                            .placeholder(R.mipmap.ic_banner_placeholder)
                            .into(riv);
                }

                if (!TextUtils.isEmpty(item.getLogoUrl())) {
                    Glide.with(NewRoomListWithFilterFragment.this.getActivity())
                            .load(item.getLogoUrl())
                            .into(civ);
                }
            }
        };
        adAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RespRoomListAd.AdBean bean = (RespRoomListAd.AdBean) adapter.getData().get(position);
                // Navigation happens only when the ad has an action route. Tracking and the
                // GrowingIO event are sent for every click either way.
                if (!TextUtils.isEmpty(bean.getAction()))
                    RouteTable.from(bean.getAction())
                            .build()
                            .navigateFromFragment(NewRoomListWithFilterFragment.this);

                PointExtension extension = new PointExtension();
                extension.index = "" + (position + 1);
                extension.id = bean.getAdId();
                extension.trackerId = bean.getTrackerId();
                BuriedPointUtil.genPoint(extension, BuriedPointConfig.Room_List_URL, BuriedPointConfig.Room_List_Top_Ad_Click_PN);

                JSONObject json = new GrowingIOEvent()
                        .click()
                        .keyValue("adver", "" + bean.getAction())
                        .position(position + 1)
                        .toJson();
                GIOUtil.getIntance().addGIOEvent(getActivity(), "commercial_shop", 1, json);
            }
        });
        return adAdapter;
    }

    /**
     * 合并筛选项
     *
     * @param params 参数
     */
    private void mergeFilterParams(Map<String, String> params) {
        // The first merge creates the map with the current city and page 1. It cancels any load
        // still running for that city before adding the new filters.
        if (this.queryParams == null) {
            this.queryParams = new HashMap<>();

            String cityId = String.valueOf(GDMapUtil.cityCode);
            presenter.cancelLoad(cityId);

            this.queryParams.put("cityId", cityId);
            this.queryParams.put("currentPage", "1");
        }

        // Merge rule: a null value removes the key and any other value overwrites it. For example,
        // {"price": null, "sort": "2"} drops price and sets sort to "2", and all other keys stay
        // as they were.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (value == null) {
                this.queryParams.remove(key);
            } else {
                this.queryParams.put(key, value);
            }

        }

        // Rebinds the menu so its selections match the merged query, but only after onFilterLoaded
        // has supplied the filter definitions.
        if (null != filterItemsVo) {
            filterMenuAdapter.bindFilterItems(this.filterItemsVo, this.queryParams);
        }
    }

    /**
     * 恢复快捷筛选显示
     */
    private void restoreQuickFilter() {
        // Pushes the current query back into the quick-filter bar so its chips match the active
        // parameters.
        if (null != this.queryParams) {
            mDropDownMenu.setQuickFilterData(queryParams);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_room_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroy() {
        // Sort tracking is sent before the fragment's own teardown.
        trackSortChange();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound before the presenter is destroyed. Presenter callbacks already check
        // for a detached fragment or a finishing activity.
        unbinder.unbind();
        presenter.destroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds again to the created view, then builds the list before init. init's autoRefresh
        // needs the refresh listener from initRecyclerView to be in place.
        ButterKnife.bind(this, view);
        initRecyclerView(view);
        init();
    }

    @Override
    public void init() {
        // A fresh presenter is created on every init. start() runs before any load request.
        presenter = new com.oblabex.renter.room.list.RoomListPresenter(this);
        presenter.start();

        filterMenuAdapter = new RoomFilterMenuAdapter(getActivity());
        mDropDownMenu.setMenuAdapter(filterMenuAdapter);
        filterMenuAdapter.setListener(this);
        // Opening a menu tab asks the host activity to expand its collapsing toolbar; this is
        // skipped when the activity is gone.
        mDropDownMenu.setMenuOpenCallback(new DropDownMenu.MenuOpenCallback() {
            @Override
            public void onOpen(View v, int position) {
                NewRoomListActivity nrl = (NewRoomListActivity) (getActivity());
                if (nrl != null) {
                    nrl.doCollapsingToolBarLayout(false);
                }
            }
        });

        // 设置快捷筛选
        if (this.filterItems != null && this.filterItems.size() > 0) {
            // The quick-filter bar is only set up if setQuickFilterItems ran before the view was
            // created. A tap merges its parameters and triggers a refresh.
            this.mDropDownMenu.setQuickFilter(this.filterItems, new DropDownMenu.QuickFilterCallback() {
                @Override
                public void quickFilterClick(Map<String, String> params) {
                    mergeFilterParams(params);
                    mRefreshLayout.autoRefresh();
                }
            });
        }

        // Keeps filters passed earlier through setFilterParams, but always overwrites the city
        // with the current map city and resets to page 1.
        if (queryParams == null) {
            queryParams = new HashMap<>();
        }

        String cityId = String.valueOf(GDMapUtil.cityCode);
        presenter.cancelLoad(cityId);

        queryParams.put("cityId", cityId);
        queryParams.put("currentPage", "1");

        // autoRefresh fires onRefresh, which sends the first request with these parameters.
        mRefreshLayout.autoRefresh();
        trackEmptyView();
    }

    @Override
    public void onAdLoaded(RespRoomListAd resp) {
        // Ads are applied only while the list is shown; when the empty or error view is visible
        // the response is dropped. An empty or missing ad list clears the strip.
        if (mRecyclerView != null && mRecyclerView.getVisibility() == View.VISIBLE) {
            if (resp != null && resp.getAds() != null && resp.getAds().size() > 0) {
                adAdapter.setData(resp.getAds());
            } else {
                adAdapter.clearItems();
            }
        }
    }

    @Override
    public void onFilterLoaded(FilterItemsVo filterItemsVo) {
        // Cached so that later mergeFilterParams calls can rebind the menu.
        this.filterItemsVo = filterItemsVo;
        filterMenuAdapter.bindFilterItems(filterItemsVo, this.queryParams);
    }

    @Override
    public void onRecommendLoaded(boolean isLoadMore, RespRoomRecommend resp) {
        // Late responses that arrive after the fragment or activity is gone are ignored.
        if (isDetached() || getActivity() == null || getActivity().isFinishing())
            return;

        recommendMode = true;
        if (isLoadMore) {
            // In load-more, an empty page ends paging with "no more data"; otherwise the items are
            // appended.
            if (resp == null || resp.list == null || resp.list.size() <= 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                recommendAdapter.addItemsMore(resp.list);
                mRefreshLayout.finishLoadMore();
            }
        } else {
            if (resp != null && resp.list != null && resp.list.size() > 0) {
                // Header choice depends on how many room rows are shown: 0 gives "empty", 1 to 4
                // give "title" (for example, 3 rows give "title"), and 5 or more add no header.
                int count = roomListAdapter.getItemCount();
                if (count <= 0) {
                    sectionTitleAdapter.addHeader("empty");
                } else if (count < 5) {
                    sectionTitleAdapter.addHeader("title");
                }
                recommendAdapter.addItems(resp.list);
            }

            // The refresh indicator is finished even when no recommendations came back.
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onFilterParamsChanged(Map<String, String> params) {
        if (mRefreshLayout != null) {
            // The scroll and refresh only run when the views are bound. Closing the menu and
            // collapsing the head view happen either way.
            mRecyclerView.smoothScrollToPosition(0);
            mRefreshLayout.autoRefresh();
        }
        closeDropDownMenu();
        NewRoomListActivity nrl = (NewRoomListActivity) (getActivity());
        if (nrl != null) {
            nrl.closeHeadView();
        }

        // menuPosition is the tab index last reported by onMenuStateChanged; the quick-filter bar
        // is restored only when it is 3.
        if (menuPosition == 3) {
            restoreQuickFilter();
        }
    }

    @Override
    public void setPresenter(RoomListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRoomsLoaded(boolean isLoadMore, RoomInfos resp) {
        if (isDetached() || getActivity() == null || getActivity().isFinishing())
            return;

        // Load-more responses only append or end paging and return early. They never touch the
        // empty view, the recommendations or the tracking below.
        if (isLoadMore) {
            if (resp == null || resp.list == null || resp.list.size() <= 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                return;
            } else {
                roomListAdapter.addItemsMore(resp.list);
                mRefreshLayout.finishLoadMore();
                return;
            }
        }

        // In search mode, more than five results show as a normal list. Five or fewer also trigger
        // recommendation loading based on those rooms.
        if (searchMode) {
            if (resp != null && resp.list != null && resp.list.size() > 0) {
                llEmptyErro.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);

                List<RoomInfo> tmpList = new ArrayList<>(resp.list);
                // With more than five results, the custom-request card is inserted as the sixth
                // row (index 5). For 8 results the list becomes 9 rows, and rooms 6 to 8 move down
                // by one.
                if (tmpList.size() > 5) {
                    if (AppConfig.isShowCustomRequire()) {
                        RoomInfo roomInfo = new RoomInfo();
                        roomInfo.roomId = "privateCustom";
                        PrivateCustom privateCustom = new PrivateCustom();
                        privateCustom.title = "想让租房更简单？";
                        privateCustom.subTitle = "试试「帮我找房」，找房更轻松";
                        privateCustom.btnString = "去试试";
                        roomInfo.privateCustom = privateCustom;
                        tmpList.add(5, roomInfo);
                    }
                    roomListAdapter.addItems(tmpList);

                    // A full result leaves recommendation mode and clears any earlier header and
                    // recommendation rows.
                    presenter.loadFilterItems(queryParams);
                    recommendMode = false;
                    sectionTitleAdapter.clearItems();
                    recommendAdapter.clearItems();
                } else {
                    // With five or fewer results the card goes at the end: 3 results give the card
                    // at index 3. The plain results, without the card, are kept in roomInfoList
                    // for the recommendation request.
                    if (AppConfig.isShowCustomRequire()) {
                        RoomInfo roomInfo = new RoomInfo();
                        roomInfo.roomId = "privateCustom";
                        PrivateCustom privateCustom = new PrivateCustom();
                        privateCustom.title = "想让租房更简单？";
                        privateCustom.subTitle = "试试「帮我找房」，找房更轻松";
                        privateCustom.btnString = "去试试";
                        roomInfo.privateCustom = privateCustom;
                        tmpList.add(roomInfo);
                    }
                    roomListAdapter.addItems(tmpList);

                    roomInfoList.clear();
                    roomInfoList.addAll(resp.list);
                    presenter.loadRoomsByFilter(queryParams, roomInfoList);
                }
            } else {
                // An empty search shows only a card with different wording when the feature is on,
                // or clears the list. The empty-state view is not shown here; recommendations are
                // requested with an empty room list.
                if (AppConfig.isShowCustomRequire()) {
                    List<RoomInfo> tmpList = new ArrayList<>();
                    RoomInfo roomInfo = new RoomInfo();
                    roomInfo.roomId = "privateCustom";
                    PrivateCustom privateCustom = new PrivateCustom();
                    privateCustom.title = "很遗憾 暂时没找到";
                    privateCustom.subTitle = "让房东/经纪人推荐类似房源";
                    privateCustom.btnString = "去试试";
                    roomInfo.privateCustom = privateCustom;
                    tmpList.add(roomInfo);
                    roomListAdapter.addItems(tmpList);
                } else {
                    roomListAdapter.clearItems();
                }

                roomInfoList.clear();
                presenter.loadRoomsByFilter(queryParams, roomInfoList);
            }
        } else {
            // Outside search mode the card goes at index 5 when there are more than five rooms,
            // and at the end otherwise. An empty result shows the empty state and requests no
            // recommendations.
            if (resp != null && resp.list != null && resp.list.size() > 0) {
                llEmptyErro.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);

                List<RoomInfo> tmpList = new ArrayList<>(resp.list);
                if (AppConfig.isShowCustomRequire()) {
                    RoomInfo roomInfo = new RoomInfo();
                    roomInfo.roomId = "privateCustom";
                    PrivateCustom privateCustom = new PrivateCustom();
                    privateCustom.title = "想让租房更简单？";
                    privateCustom.subTitle = "试试「帮我找房」，找房更轻松";
                    privateCustom.btnString = "去试试";
                    roomInfo.privateCustom = privateCustom;
                    if (tmpList.size() > 5) {
                        tmpList.add(5, roomInfo);
                    } else {
                        tmpList.add(roomInfo);
                    }
                }
                roomListAdapter.addItems(tmpList);

                presenter.loadFilterItems(queryParams);
                recommendMode = false;
            } else {
                roomListAdapter.clearItems();
                recommendMode = false;
                showEmptyState();
            }
        }

        // Runs for every refresh response, so the indicator stops and the list returns to the top.
        mRefreshLayout.finishRefresh();
        mRecyclerView.smoothScrollToPosition(0);
        // Only page 1 carries the result total worth tracking. The processor tag is stored here
        // and again inside trackResultCount.
        if (null != resp && resp.page != null && resp.page.pageNum == 1) {
            searchRequestProcessor = resp.searchRequestProcessor;
            trackResultCount("" + resp.page.total, resp.searchRequestProcessor);
        }
    }

    /**
     * 关闭菜单
     */
    public void closeDropDownMenu() {
        if (mDropDownMenu != null) {
            // Closes and resets the open menu, then hides a keyboard that its input may have
            // opened.
            this.mDropDownMenu.closeAndReset();

            FragmentActivity activity = getActivity();
            if (activity != null) {
                KeyboardUtils.hideSoftKeyboard(activity, mDropDownMenu);
            }
        }
    }

    public void showEmptyState() {
        // Swaps the list for the empty view with the default image and a "no matching rooms"
        // message.
        mRecyclerView.setVisibility(View.GONE);
        llEmptyErro.setVisibility(View.VISIBLE);
        ivEmptyErro.setImageResource(R.mipmap.ic_erro_default);
        tvEmptyErroMsg.setText("没有符合条件的房源");
    }

    @Override
    public void onMenuStateChanged(int i, boolean isOpen, String values) {
        if (mDropDownMenu != null) {
            // Remembers the tab index for onFilterParamsChanged and updates that tab's indicator
            // text and open state.
            menuPosition = i;
            mDropDownMenu.setPositionIndicatorText(i, values, isOpen);
        }
    }

    @Override
    public void onLoadFailed(String message) {
        if (mRefreshLayout != null) {
            // Uses the page in queryParams to pick which indicator to stop: "1" means a refresh
            // was running, and any other value means a load-more.
            if (TextUtils.equals(queryParams.get("currentPage"), "1"))
                mRefreshLayout.finishRefresh();
            else
                mRefreshLayout.finishLoadMore();
        }

        // Any failure, including a failed load-more, replaces the list with the error view; an
        // empty message falls back to the default text.
        mRecyclerView.setVisibility(View.GONE);
        llEmptyErro.setVisibility(View.VISIBLE);
        ivEmptyErro.setImageResource(R.mipmap.ic_erro_default);
        tvEmptyErroMsg.setText(TextUtils.isEmpty(message) ? "服务器采蘑菇去咯 T_T" : message);
    }

    /**
     * Must be called before results arrive for result-count and click events to be sent.
     */
    public void setBuriedPointParams(boolean buriedPointEnabled, String functionUuid) {
        this.buriedPointEnabled = buriedPointEnabled;
        this.functionUuid = functionUuid;
    }

    public void setFilterParams(Map<String, String> queryParams, List<FilterInternalSection> filterMenus) {
        // Stores the caller's map itself as the query, so merges and refreshes change that same
        // map. The menu list argument is not used.
        this.queryParams = queryParams;
    }

    public void setQuickFilterItems(List<FilterItem> filterItems) {
        // Read only in init, so it must be set before the view is created.
        this.filterItems = filterItems;
    }

    public void setSearchMode(boolean searchMode) {
        // Chooses how onRoomsLoaded handles short and empty results.
        this.searchMode = searchMode;
    }

    public void setRecyclerNestedScrollEnabled(boolean enabled){
        // Does nothing before the view is bound.
        if(mRecyclerView != null)
            mRecyclerView.setNestedScrollingEnabled(enabled);
    }

    /**
     * 按地点搜索结果重新加载房源
     *
     * @param suggestion 地点搜索结果
     */
    public void applyPlaceSuggestion(PlaceSuggestionResult suggestion) {
        // Ignored unless the suggestion has both a parameter name and a value.
        if (null != suggestion && !TextUtils.isEmpty(suggestion.paraName) && !TextUtils.isEmpty(suggestion.paraValue)) {
            if (queryParams != null) {
                // Drops every earlier filter and keeps only city, page 1 and the place parameter.
                // For example, a suggestion with paraName "subwayId" yields a three-key query.
                queryParams.clear();
            } else {
                queryParams = new HashMap<>();
            }
            queryParams.put("cityId", String.valueOf(GDMapUtil.cityCode));
            queryParams.put("currentPage", "1");
            queryParams.put(suggestion.paraName, suggestion.paraValue);
            // Goes straight to the presenter. This does not pass through mergeFilterParams, so the
            // menu is not rebound here.
            presenter.loadFilterItemsWith(queryParams);
        }
    }
}
