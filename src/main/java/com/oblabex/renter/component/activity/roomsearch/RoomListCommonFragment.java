/*
 * Shows one page-by-page list of rooms for a search mode and acts as the view side of a room-list
 * presenter. onAttach reads the mode and the traffic setting from the arguments and creates the
 * presenter. onCreateView then builds the RecyclerView and its adapter, so views and adapter exist
 * only after that step. The presenter drives the screen through the view callbacks: showLoading,
 * showRooms or appendRooms, showError, showNoRoom and the load-more flag. Scrolling to the end
 * asks the presenter for the next page, a tap on a room starts the room-detail action, and a
 * navigation tap starts route planning from the host activity's location.
 */
package com.oblabex.renter.component.activity.roomsearch;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.RecyclerAdapter;
import com.oblabex.renter.business.roomsearch.adapter.RoomListAdapterNew;
import com.oblabex.renter.contract.roomsearch.roomlist.RoomListPresenter;
import com.oblabex.renter.contract.roomsearch.roomlist.RoomListView;
import com.oblabex.renter.base.component.fragment.BaseFragment;
import com.oblabex.renter.presenter.roomsearch.RoomListPresenterImpl;
import com.oblabex.renter.presenter.roomsearch.RoomListPresenter.RoomListMode;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.EventTracker;
import com.oblabex.renter.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用房源列表
 */
public class RoomListCommonFragment extends BaseFragment implements RoomListView {

    /**
     * Set once in onAttach. It picks the item spacing, is handed to the adapter, and selects the
     * source tag sent to the detail screen.
     */
    RoomListMode roomListMode;
    private TextView wlanErrorView;
    private TextView noHouseView;
    ContentLoadingProgressBar progressBar;
    RecyclerView recyclerView;
    private RoomListAdapterNew adapter;
    /**
     * Read from the arguments in onAttach and stays 3 when they carry no value. It is passed both
     * to the adapter and to the route-plan screen.
     */
    private int trafficMode = 3;//交通条件

    //路线规划监听
    RoomListAdapterNew.OnNavigationClickListener routePlanListener = new RoomListAdapterNew.OnNavigationClickListener() {
        @Override
        public void onNavigationClick(RoomInfo info) {
            // Rooms without both coordinates are ignored. lat and lng are strings parsed into the
            // destination point. The start point is the location held by the host activity's
            // presenter, so this cast assumes the fragment sits in RoomListNewActivity.
            if (null != info && null != info.lat && null != info.lng) {
                LatLng startLatLng = ((RoomListNewActivity) getActivity()).getPresenter().getLocation();
                Intent intent = new Intent("com.oblabex.renter.intent.action.routeplan");
                intent.putExtra("startLoc", startLatLng);
                LatLng endLatLng = new LatLng(Double.parseDouble(info.lat), Double.parseDouble(info.lng));
                intent.putExtra("endLoc", endLatLng);
                intent.putExtra("endInfo", info.title);
                intent.putExtra("bundle_key_traffic_mode", trafficMode);
                startActivity(intent);
                EventTracker.track("RoomListNewActivityTraffic_TimeEvent", "RoutePlanMapActivity");
            }

        }
    };

    /**
     * Created in onAttach, replaceable through setPresenter, and released in onDestroy.
     */
    RoomListPresenter presenter = null;
    /**
     * Set by the presenter through setLoadingMore. While it is true, onLoadMore requests no
     * further page.
     */
    boolean loadingMore = false;

    @TargetApi(23)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new RoomListPresenterImpl(this);
        Bundle arguments = getArguments();
        // Without a mode argument the list falls back to NORMAL_MODE, which sends no source extra
        // to the detail screen.
        if (arguments != null && arguments.getSerializable("bundle_key_roomlistmode") != null) {
            roomListMode = (RoomListMode) arguments.getSerializable("bundle_key_roomlistmode");
        } else {
            roomListMode = RoomListMode.NORMAL_MODE;
        }

        if (arguments != null) {
            trafficMode = arguments.getInt("bundle_key_traffic_mode", 3);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View childLayout = inflater.inflate(R.layout.base_fragment_room_list_layout, null);
        // initViews must run before setupAdapter, because setupAdapter attaches the adapter to the
        // recyclerView found there.
        initViews(childLayout);
        setupAdapter();

        return childLayout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        adapter.releaseImages();
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }

    private void initViews(View mView) {
        recyclerView = (RecyclerView) mView.findViewById(R.id.room_recyclerview);
        progressBar = (ContentLoadingProgressBar) mView.findViewById(R.id.img_loding);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Transport mode uses the SpaceItemDecoration constructor taking a boolean. All other
        // modes use the one taking 10.
        if (roomListMode == RoomListMode.TRANSPORT_MODE) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(getContext(), false));
        } else {
            recyclerView.addItemDecoration(new SpaceItemDecoration(getContext(), 10));
        }
        wlanErrorView = (TextView) mView.findViewById(R.id.wlanError);
        noHouseView = (TextView) mView.findViewById(R.id.tv_nohouse);
    }

    private void setupAdapter() {
        adapter = new RoomListAdapterNew(this, null, this.roomListMode);
        adapter.setNavigationClickListener(routePlanListener);
        // Starts false and turns true at the first user drag, in the scroll listener below.
        adapter.setUserScrolled(false);
        adapter.setTrafficMode(trafficMode);
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Taps on an empty list are ignored.
                if (null == adapter || adapter.getRooms().size() <= 0) return;
                RoomInfo info = adapter.getRooms().get(position);
                Intent intent = new Intent("com.oblabex.renter.intent.action.roomdetail");
                intent.putExtra("roomId", info.roomId);
                // The source tag depends on the mode. NORMAL_MODE and any mode not listed here
                // send no source extra.
                if (roomListMode == RoomListMode.OVERRALL_RENT_MODE) {
                    intent.putExtra("source", "RoomListNewActivity_entireRoomList");
                } else if (roomListMode == RoomListMode.SHARE_RENT_MODE) {
                    intent.putExtra("source", "RoomListNewActivity_jointRoomList");
                } else if (roomListMode == RoomListMode.MONTH_PAY_MODE) {
                    intent.putExtra("source", "RoomListNewActivity_monthlyPayRoomList");
                } else if (roomListMode == RoomListMode.NEARBY_MODE) {
                    intent.putExtra("source", "RoomListNewActivity_nearby");
                } else if (roomListMode == RoomListMode.MapNearby_MODE) {
                    intent.putExtra("source", "RoomListNewActivity_mapNearby");
                } else if (roomListMode == RoomListMode.TRANSPORT_MODE) {
                    intent.putExtra("source", "RoomListNewActivity_transport");
                } else if (roomListMode == RoomListMode.PreferredBrand_MODE) {
                    intent.putExtra("source", "RoomListNewActivit_moreBrandRoom");
                }

                // When the list item already carries a room detail object, it is sent along.
                // Before that it takes the list's imageNew if that is non-empty, which changes the
                // RoomInfo's detail object in place.
                if (null != info.roomDetail) {
                    if (!TextUtils.isEmpty(info.imageNew)) {
                        info.roomDetail.imageNew = info.imageNew;
                    }
                    intent.putExtra("RoomDetail", info.roomDetail);
                }

                startActivity(intent);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a user drag marks the list as scrolled; settling after a fling and
                // scrollToPosition do not.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    adapter.setUserScrolled(true);
                }
            }

            @Override
            public void onLoadMore() {
                // A page request is already running, as flagged by the presenter.
                if (loadingMore) {
                    return;
                }
                // Example: on page 5 of 5 this hides the load-more state; on page 2 of 5 it shows
                // the load-more state and requests page 3.
                if (presenter.getCurrentPage() >= presenter.getTotalPage()) {
                    showLoadComplete();
                } else {
                    //设置是否显示分页
                    loadMore();
                    // loadMore only changes the adapter, so the presenter's flag is checked again
                    // before asking for currentPage + 1.
                    if (!loadingMore) {
                        int nextPage = presenter.getCurrentPage() + 1;
                        Logger.log("RoomListCommonFragment", "load page " + nextPage + "," + "total page is " + presenter.getTotalPage());
                        presenter.loadPage(nextPage);
                    }
                }
            }
        });
    }

    @Override
    public void setPresenter(RoomListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNothing() {
    }

    @Override
    public void showLoading() {
        // Clearing the rooms keeps old results from showing under the spinner of a new search.
        progressBar.setVisibility(View.VISIBLE);
        if (adapter != null) {
            adapter.clearRooms();
        }
    }

    @Override
    public void hideLoading() {
        if (progressBar.isShown()) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void loadMore() {
        if (adapter == null) {
            return;
        }
        if (!adapter.isLoadingMore()) {
            adapter.setLoadingMore(true);
        }
    }

    @Override
    public void showLoadComplete() {
        if (adapter == null) {
            return;
        }
        if (adapter.isLoadingMore()) {
            adapter.setLoadingMore(false);
        }
    }

    @Override
    public void showRooms(ArrayList<RoomInfo> rooms) {
        recyclerView.setVisibility(View.VISIBLE);
        noHouseView.setVisibility(View.GONE);
        wlanErrorView.setVisibility(View.GONE);
        adapter.setRooms(rooms);
        // A full replacement jumps back to the top. appendRooms does not scroll, so the user keeps
        // their place while pages are added.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void appendRooms(ArrayList<RoomInfo> rooms) {
        recyclerView.setVisibility(View.VISIBLE);
        noHouseView.setVisibility(View.GONE);
        wlanErrorView.setVisibility(View.GONE);
        adapter.addRooms(rooms);
    }

    @Override
    public void showError() {
        hideLoading();
        noHouseView.setVisibility(View.GONE);
        if (adapter != null) {
            // Rooms are cleared and the list hidden, so only the network error text stays visible.
            adapter.setRooms((List<RoomInfo>) null);
        }
        recyclerView.setVisibility(View.GONE);
        wlanErrorView.setVisibility(View.VISIBLE);

    }

    @Override
    public void showNoRoom() {
        hideLoading();
        // Any load-more state is ended first, so the footer does not stay active after a search
        // that found nothing.
        if (adapter.isLoadingMore()) {
            adapter.setLoadingMore(false);
        }
        CommonUtils.showToast(getContext(), (CharSequence) getString(R.string.toast_no_serach_room_info));
        if (adapter != null) {
            adapter.setRooms((List<RoomInfo>) null);
        }
        noHouseView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        wlanErrorView.setVisibility(View.GONE);
    }

    @Override
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    /**
     * 把数量交给所在的 RoomListNewActivity 显示
     *
     * @param packageCount 数量
     */
    @Override
    public void setActivityTab(int packageCount) {
        FragmentActivity activity = getActivity();
        // The count is shown only when the host is a RoomListNewActivity; in any other host it is
        // dropped.
        if (activity instanceof RoomListNewActivity) {
            ((RoomListNewActivity) activity).showPackageCount(packageCount);
        }
    }

    //获取presenter
    public RoomListPresenter getPresenter() {
        return presenter;
    }

}
