/*
 * Shows room search results in a vertical list with a horizontal ad row as its header, and
 * switches to a list of recommended rooms when a search returns an empty list. A
 * RoomListPresenter2 created in onAttach drives the screen through the RoomListContract3 view
 * callbacks. showRoomList replaces the results and appendRoomList adds a page. loadMoreComplete,
 * loadMoreEnd and loadMoreFail close a paging step, with 1 selecting the main list and any other
 * value the recommendation list. Room taps open the detail page and send tracking events, which
 * are gated by hasMore and functionUuid from updateListState and setFunctionUuid.
 */
package com.oblabex.renter.business.roomsearch.view.fragment;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.router.core.Router;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager;
import com.oblabex.renter.business.roomsearch.adapter.RecommendRoomListNewAdapter;
import com.oblabex.renter.business.roomsearch.adapter.RoomListAdAdapter;
import com.oblabex.renter.business.roomsearch.adapter.RoomListAdapterNew;
import com.oblabex.renter.business.roomsearch.adapter.RoomListNewAdapter;
import com.oblabex.renter.business.roomsearch.contract.RoomListContract3;
import com.oblabex.renter.business.roomsearch.navigation.RoomDetailNavigator;
import com.oblabex.renter.room.data.model.RespRoomListAd;
import com.oblabex.renter.business.roomsearch.presenter.RoomListPresenter2;
import com.oblabex.renter.business.roomsearch.presenter.RoomListPresenterold;
import com.oblabex.renter.business.roomsearch.view.activity.RoomListActivity;
import com.oblabex.renter.business.roomsearch.view.activity.RoomListActivityold;
import com.oblabex.renter.model.buriedpoint.PointExtension;
import com.oblabex.renter.model.roomsearch.RecommendRoomInfo;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.util.tracking.BuriedPointKeys;
import com.oblabex.renter.util.tracking.BuriedPointTracker;
import com.oblabex.renter.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：房间列表
 */

@Instrumented
public class RoomListFragment extends Fragment implements RoomListContract3.RoomListFragmentView {

    /**
     * Root of the inflated ad header; assigned in setupAdHeader.
     */
    LinearLayout adRootLayout;
    RecyclerView roomRecycler;
    RecyclerView recommendRecycler;
    private LinearLayout recommendLayout;

    /**
     * Mirrors the last value passed to setLoading.
     */
    public boolean loading = false;
    /**
     * Sent to the route-planning screen as bundle_key_traffic_mode.
     */
    private int trafficMode = 3;
    /**
     * Created in onAttach, replaceable through setPresenter, and destroyed in onDestroyView. Both
     * load-more listeners read this field when they fire, so they use whichever presenter is
     * current.
     */
    RoomListContract3.Presenter presenter;

    /**
     * Selects the page key sent to the detail screen. It is package-private and starts as
     * NORMAL_MODE, which matches none of the click branches.
     */
    RoomListPresenterold.RoomListMode roomListMode = RoomListPresenterold.RoomListMode.NORMAL_MODE;

    private RoomListNewAdapter roomAdapter;
    private RoomListAdAdapter adAdapter;
    private RecommendRoomListNewAdapter recommendAdapter;
    ContentLoadingProgressBar loadingBar;
    private FrameLayout loadingFrame;
    /**
     * Set by updateListState and cleared by trackRoomShown. It gates both the count event and the
     * selection event.
     */
    private boolean hasMore;
    /**
     * Search identifier attached to the tracking JSON. When it is null or empty, trackRoomCount
     * and trackRoomShown send nothing.
     */
    private String functionUuid;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new RoomListPresenter2(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // With a null parent, the layout params of the layout's root element are not applied.
        View rootView = inflater.inflate(R.layout.base_fragment_room_list_layout, null);
        initViews(rootView);
        setupRoomAdapter();
        return rootView;
    }

    /**
     * The screen starts with the loading overlay and spinner visible, and setLoading(false) hides
     * them once results arrive.
     */
    private void initViews(View rootView) {
        loadingBar = (ContentLoadingProgressBar) rootView.findViewById(R.id.img_loding);
        ContentLoadingProgressBar progressBar = loadingBar;
        progressBar.show();
        // GrowingIO 对 show() 的插桩检查
        int handled;
        if (VdsAgent.isRightClass("android/support/v4/widget/ContentLoadingProgressBar", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) (Object) progressBar);
            handled = 1;
        } else {
            handled = 0;
        }
        if (handled == 0 && VdsAgent.isRightClass("android/support/v4/widget/ContentLoadingProgressBar", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) progressBar);
            handled = 1;
        }
        if (handled == 0 && VdsAgent.isRightClass("android/support/v4/widget/ContentLoadingProgressBar", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) progressBar);
            handled = 1;
        }
        if (handled == 0 && VdsAgent.isRightClass("android/support/v4/widget/ContentLoadingProgressBar", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) progressBar);
        }
        loadingFrame = (FrameLayout) rootView.findViewById(R.id.loading_frame);
        loadingFrame.setVisibility(View.VISIBLE);
        roomRecycler = (RecyclerView) rootView.findViewById(R.id.room_recyclerview);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        roomRecycler.setLayoutManager(linearLayoutManager);
        roomRecycler.addItemDecoration(new SpaceItemDecoration(getContext(), 15));

        recommendLayout = (LinearLayout) rootView.findViewById(R.id.ll_recommend);
        recommendRecycler = (RecyclerView) rootView.findViewById(R.id.recommend_room_recyclerview);
    }

    /**
     * The adapter starts with no data. Click handling, paging, the empty view and the ad header
     * are all wired to this one adapter.
     */
    private void setupRoomAdapter() {
        roomAdapter = new RoomListNewAdapter(this, null);
        roomAdapter.setListener(routeListener);
        roomAdapter.openLoadAnimation(3);
        roomAdapter.bindToRecyclerView(roomRecycler);
        roomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against taps that do not map to a data row. For example, with 5 rooms
                // loaded, position 5 returns without navigating.
                if (null == roomAdapter || roomAdapter.getData().size() <= 0) {
                    return;
                }

                if (position >= roomAdapter.getData().size()) {
                    return;
                }
                RoomInfo info = (RoomInfo) roomAdapter.getData().get(position);
                // The list mode picks the page key. NORMAL_MODE, or any mode not listed, leaves it
                // null.
                String pageKey = null;
                if (roomListMode == RoomListPresenterold.RoomListMode.OVERRALL_RENT_MODE) {
                    pageKey = "RoomListActivity_entireRoomList";
                } else if (roomListMode == RoomListPresenterold.RoomListMode.SHARE_RENT_MODE) {
                    pageKey = "RoomListActivity_jointRoomList";
                } else if (roomListMode == RoomListPresenterold.RoomListMode.MONTH_PAY_MODE) {
                    pageKey = "RoomListActivity_monthlyPayRoomList";
                } else if (roomListMode == RoomListPresenterold.RoomListMode.NEARBY_MODE) {
                    pageKey = "RoomListActivity_nearby";
                } else if (roomListMode == RoomListPresenterold.RoomListMode.MapNearby_MODE) {
                    pageKey = "RoomListActivity_mapNearby";
                } else if (roomListMode == RoomListPresenterold.RoomListMode.TRANSPORT_MODE) {
                    pageKey = "RoomListActivity_transport";
                } else if (roomListMode == RoomListPresenterold.RoomListMode.PreferredBrand_MODE) {
                    pageKey = "RoomListNewActivit_moreBrandRoom";
                }
                // If the item carries a roomDetail, it is passed whole, and a non-empty imageNew
                // is first copied onto it so the detail page shows the list's image. Otherwise
                // only the id, source type and imageNew string are passed.
                if (info.roomDetail != null) {
                    if(!TextUtils.isEmpty(info.imageNew)) {
                        info.roomDetail.imageNew = info.imageNew;
                    }
                    RoomDetailNavigator.openRoomDetail(getContext(), info.roomId, pageKey, info.sourceType, info.roomDetail);
                }else{
                    RoomDetailNavigator.openRoomDetail(getContext(), info.roomId, pageKey, info.sourceType,info.imageNew);
                }
                // Main-list taps send the selection event (at most once per updateListState) and
                // the click event. Recommendation taps send only the click event.
                trackRoomShown(info.roomId);
                trackRoomClick(position, info.roomId, info.sourceType,info.trackerId);
            }
        });

        roomAdapter.setEnableLoadMore(true);
        roomAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is the presenter's current index plus one, so after page 2 this
                // requests page 3. The adapter keeps its loading footer until loadMoreComplete,
                // loadMoreEnd or loadMoreFail is called with 1.
                int nextPageIndex = presenter.getPageIndex() + 1;
                presenter.loadRoomList(nextPageIndex);
            }
        }, roomRecycler);

        // Shown whenever the adapter's data is empty, for example after clearRoomList.
        roomAdapter.setEmptyView(R.layout.item_error_simplelist, roomRecycler);

        setupAdHeader();
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (!loading) {
            if (loadingFrame.getVisibility() == View.VISIBLE) {
                if (null != loadingFrame) {
                    loadingFrame.setVisibility(View.GONE);
                }
                if (null != loadingBar) {
                }
            }
        }
    }

    @Override
    public void updateListState(boolean hasMore, String roomCount) {
        // hasMore is stored before trackRoomCount runs, because that method reads it.
        this.hasMore = hasMore;
        trackRoomCount(roomCount);
    }

    @Override
    public void setFunctionUuid(String functionUuid) {
        this.functionUuid = functionUuid;
    }

    @Override
    public void clearRoomList() {
        // A null list leaves the adapter with an empty data set, so the empty view appears.
        roomAdapter.setNewData(null);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void setPresenter(RoomListContract3.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDataCleared() {

    }

    @Override
    public RoomListContract3.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void showRoomList(List<RoomInfo> list) {
        if (null != getActivity()) {
            ((RoomListActivity) getActivity()).setRoomListLoaded(true);
        }
        if (null != list && 0 == list.size()) {
            roomRecycler.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.VISIBLE);
            // Each empty result rebuilds the recommendation adapter and asks the presenter for
            // page 1.
            setupRecommendAdapter();
        } else {
            roomRecycler.setVisibility(View.VISIBLE);
            recommendLayout.setVisibility(View.GONE);
            roomAdapter.setNewData(list);
            roomRecycler.smoothScrollToPosition(0);
        }
    }

    /**
     * Builds the recommendation list shown when a search has no results. A "no house" header sits
     * above the rows, and rows load page by page through the presenter.
     */
    private void setupRecommendAdapter() {
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recommendRecycler.setLayoutManager(linearLayoutManager);
        recommendRecycler.addItemDecoration(new SpaceItemDecoration(getContext(), 15));
        recommendAdapter = new RecommendRoomListNewAdapter(this, new ArrayList<RecommendRoomInfo>());
        recommendAdapter.openLoadAnimation(3);
        // Item animation plays only the first time each row appears, not when it scrolls back into
        // view.
        recommendAdapter.isFirstOnly(true);
        recommendRecycler.setAdapter(recommendAdapter);

        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_house, null);
        recommendAdapter.setHeaderView(headerView);

        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same range guard as the main list: out-of-range positions or an empty list do
                // nothing.
                if (null == recommendAdapter || recommendAdapter.getData().size() <= 0) {
                    return;
                }

                if (position >= recommendAdapter.getData().size()) {
                    return;
                }
                RecommendRoomInfo info = (RecommendRoomInfo) recommendAdapter.getData().get(position);
                String pageKey = null;
                if (roomListMode == RoomListPresenterold.RoomListMode.OVERRALL_RENT_MODE) {
                    pageKey = "RoomListActivity_entireRoomList";
                } else if (roomListMode == RoomListPresenterold.RoomListMode.SHARE_RENT_MODE) {
                    pageKey = "RoomListActivity_jointRoomList";
                } else if (roomListMode == RoomListPresenterold.RoomListMode.MONTH_PAY_MODE) {
                    pageKey = "RoomListActivity_monthlyPayRoomList";
                } else if (roomListMode == RoomListPresenterold.RoomListMode.NEARBY_MODE) {
                    pageKey = "RoomListActivity_nearby";
                } else if (roomListMode == RoomListPresenterold.RoomListMode.MapNearby_MODE) {
                    pageKey = "RoomListActivity_mapNearby";
                } else if (roomListMode == RoomListPresenterold.RoomListMode.TRANSPORT_MODE) {
                    pageKey = "RoomListActivity_transport";
                } else if (roomListMode == RoomListPresenterold.RoomListMode.PreferredBrand_MODE) {
                    pageKey = "RoomListNewActivit_moreBrandRoom";
                }
                // Same detail-opening rule as the main list: the full roomDetail, with imageNew
                // copied onto it, when present, otherwise just the imageNew string.
                if (info.roomDetail != null) {
                    if(!TextUtils.isEmpty(info.imageNew)) {
                        info.roomDetail.imageNew = info.imageNew;
                    }
                    RoomDetailNavigator.openRoomDetail(getContext(), info.roomId, pageKey, info.sourceType, info.roomDetail);
                }else{
                    RoomDetailNavigator.openRoomDetail(getContext(), info.roomId, pageKey, info.sourceType,info.imageNew);
                }
                trackRoomClick(position,info.roomId,info.sourceType,info.trackerId);
            }
        });

        recommendAdapter.setEnableLoadMore(true);
        recommendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the same presenter.getPageIndex() as the main list, plus one. Completion is
                // reported through the loadMore callbacks with a value other than 1.
                int nextPageIndex = presenter.getPageIndex() + 1;
                presenter.loadRecommendList(nextPageIndex);
            }
        }, recommendRecycler);

        // Results arrive later through setRecommendList and appendRecommendList.
        presenter.loadRecommendList(1);
    }

    @Override
    public void loadMoreComplete(int recommendType) {
        if (1 == recommendType) {
            roomAdapter.loadMoreComplete();
        } else {
            recommendAdapter.loadMoreComplete();
        }

    }

    @Override
    public void loadMoreEnd(int recommendType) {
        if (1 == recommendType) {
            roomAdapter.loadMoreEnd();
        } else {
            recommendAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFail(int recommendType) {
        if (1 == recommendType) {
            roomAdapter.loadMoreFail();
        } else {
            recommendAdapter.loadMoreFail();
        }
    }

    @Override
    public void appendRoomList(List<RoomInfo> list) {
        // Adds a loaded page to the end of the current rows, without scrolling.
        roomAdapter.addData(list);
    }

    @Override
    public void setRecommendList(List<RecommendRoomInfo> list) {
        // Replaces all recommendation rows and scrolls back to the top.
        recommendAdapter.setNewData(list);
        recommendRecycler.smoothScrollToPosition(0);
    }

    @Override
    public void appendRecommendList(List<RecommendRoomInfo> list) {
        recommendAdapter.addData(list);
    }

    /**
     * Builds the horizontal ad row and installs it as the room list's header. It runs at the end
     * of setupRoomAdapter, so roomAdapter already exists.
     */
    private void setupAdHeader() {
        View adHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_room_list_header_ad, null);
        adRootLayout = (LinearLayout) adHeaderView.findViewById(R.id.ll_ad_root);

        RecyclerView adRecycler = (RecyclerView) adHeaderView.findViewById(R.id.rv_ad);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adRecycler.setLayoutManager(layoutManager);


        adAdapter = new RoomListAdAdapter(this, null);
        adAdapter.bindToRecyclerView(adRecycler);
        adAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (null == adAdapter || adAdapter.getData().size() <= 0 || position < adAdapter.getData().size()) {
                    RespRoomListAd.AdBean bean = (RespRoomListAd.AdBean) adAdapter.getData().get(position);
                    // Ads with an action string are routed through Router. An ad without an action
                    // still records the click event below.
                    if (!TextUtils.isEmpty(bean.getAction())) {
                        Router.getInstance().build(bean.getAction()).navigate(RoomListFragment.this);
                    }
                    PointExtension extension = new PointExtension();
                    // The tracked index is 1-based, so the first ad (position 0) is reported as
                    // "1".
                    extension.index = (position + 1) + "";
                    extension.id = bean.getAdId();
                    extension.trackerId = bean.getTrackerId();
                    BuriedPointTracker.trackExtension(extension, BuriedPointKeys.ROOM_LIST_PAGE, BuriedPointKeys.EVENT_AD_CLICK);
                }
            }
        });

        roomAdapter.setHeaderView(adHeaderView);
    }


    /**
     * Opens route planning between a room and the user's location. Rooms missing either coordinate
     * are ignored, and coordinates that are not numeric text make Double.parseDouble throw
     * NumberFormatException.
     */
    RoomListAdapterNew.OnNavigationClickListener routeListener = new RoomListAdapterNew.OnNavigationClickListener() {
        @Override
        public void onNavigationClick(RoomInfo info) {
            if (null == info || null == info.lat || null == info.lng) {
                return;
            }
            ((RoomListActivityold) getActivity()).getLocationHelper().getLocation();
            Intent route = new Intent("com.oblabex.renter.intent.action.routeplan");
            // The room is sent as startLoc and the host activity's current location as endLoc,
            // each with a display label.
            route.putExtra("startLoc", new LatLng(Double.parseDouble(info.lat), Double.parseDouble(info.lng)));
            route.putExtra("startInfo", info.title);

            route.putExtra("endLoc", ((RoomListActivityold) getActivity()).getLocationHelper().getLocation());
            route.putExtra("endInfo", ((RoomListActivityold) getActivity()).getLocationName());

            route.putExtra("bundle_key_traffic_mode", trafficMode);
            startActivity(route);
        }
    };

    @Override
    public void showLoading() {
        if (null != loadingBar) {
            ContentLoadingProgressBar progressBar = loadingBar;
            progressBar.show();
            // GrowingIO 对 show() 的插桩检查
            int handled;
            if (VdsAgent.isRightClass("android/support/v4/widget/ContentLoadingProgressBar", "show", "()V",
                    "android/app/Dialog")) {
                VdsAgent.showDialog((Dialog) (Object) progressBar);
                handled = 1;
            } else {
                handled = 0;
            }
            if (handled == 0 && VdsAgent.isRightClass("android/support/v4/widget/ContentLoadingProgressBar", "show", "()V",
                    "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) progressBar);
                handled = 1;
            }
            if (handled == 0 && VdsAgent.isRightClass("android/support/v4/widget/ContentLoadingProgressBar", "show", "()V",
                    "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) (Object) progressBar);
                handled = 1;
            }
            if (handled == 0 && VdsAgent.isRightClass("android/support/v4/widget/ContentLoadingProgressBar", "show", "()V",
                    "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) progressBar);
            }
        }
        if (null != loadingFrame) {
            loadingFrame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 把数量交给所在的 RoomListActivity
     *
     * @param count
     */
    @Override
    public void updateActivityTab(int count) {
        // Hosts other than RoomListActivity are skipped, and the count is dropped.
        FragmentActivity activity = getActivity();
        if (activity instanceof RoomListActivity) {
            RoomListActivity roomListActivity = (RoomListActivity) activity;
            roomListActivity.updateTab(count);
        }
    }

    /**
     * Sends the result count only while hasMore is true and functionUuid is non-empty. The count
     * is sent as the string the presenter supplied.
     */
    public void trackRoomCount(String roomCount) {
        try {
            if (hasMore && !TextUtils.isEmpty(functionUuid)) {
                JSONObject object = new JSONObject();
                object.put("functionUUID", functionUuid);
                object.put("roomCount", roomCount);
                BuriedPointTracker.trackJson(object.toString(), BuriedPointKeys.ROOM_SEARCH_PAGE, BuriedPointKeys.EVENT_ROOM_COUNT);
            }
        } catch (JSONException e) {
            com.google.a.a.a.a.a.a.a(e);
        }
    }

    /**
     * Fires at most once per updateListState. It stores functionUuid under the page key joined
     * with the select event key, sends the JSON event, then clears hasMore. Until the next update,
     * later taps skip this event and trackRoomCount also stays silent.
     */
    public void trackRoomShown(String roomId) {
        try {
            if (hasMore && !TextUtils.isEmpty(functionUuid)) {
                JSONObject object = new JSONObject();
                object.put("functionUUID", functionUuid);
                object.put("roomId ", roomId);
                BuriedPointTracker.putValue(functionUuid, BuriedPointKeys.ROOM_SEARCH_PAGE + BuriedPointKeys.EVENT_ROOM_SELECT);
                BuriedPointTracker.trackJson(object.toString(), BuriedPointKeys.ROOM_SEARCH_PAGE, BuriedPointKeys.EVENT_ROOM_SELECT);
                hasMore = false;
            }
        } catch (JSONException e) {
            com.google.a.a.a.a.a.a.a(e);
        }
    }

    /**
     * Records a room tap with a 1-based position, so position 0 becomes "1". trackerId is set only
     * when non-empty; otherwise the field keeps PointExtension's own value.
     */
    public void trackRoomClick(int position,String roomId,String sourceType,String trackerId) {
        PointExtension extension = new PointExtension();
        extension.index = (position + 1) + "";
        extension.roomId = roomId;
        extension.sourceType= sourceType;
        if(!TextUtils.isEmpty(trackerId)) {
            extension.trackerId = trackerId;
        }

        BuriedPointTracker.trackExtension(extension, BuriedPointKeys.ROOM_LIST_PAGE,BuriedPointKeys.EVENT_ROOM_CLICK);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
