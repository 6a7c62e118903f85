/*
 * Shows a vertical list of rooms for one list mode and lets the user open a room's details or
 * start route planning to it. onAttach reads the mode and a traffic mode from the arguments and
 * creates a RoomListPresenter, which drives the view through RoomListContract: showRooms replaces
 * the list, appendRooms adds a page, and showEmpty and showError clear it. Paging starts only
 * after the user first drags the list. onLoadMore then asks for the next page while the
 * presenter-set loadingMore flag is false and pages remain.
 */
package com.oblabex.renter.business.roomsearch.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager;
import com.oblabex.renter.base.component.fragment.BaseFragment;
import com.oblabex.renter.business.roomsearch.adapter.RoomListAdapterNew;
import com.oblabex.renter.business.roomsearch.contract.RoomListContract;
import com.oblabex.renter.business.roomsearch.navigation.RoomDetailNavigator;
import com.oblabex.renter.business.roomsearch.presenter.RoomListPresenter;
import com.oblabex.renter.business.roomsearch.presenter.RoomListPresenterold;
import com.oblabex.renter.business.roomsearch.view.activity.RoomListActivityold;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class RoomListCommonFragment extends BaseFragment implements RoomListContract.RoomListFragmentView {
    RoomListPresenterold.RoomListMode listMode;
    /**
     * Stays 3 when there are no arguments or no value under the traffic key; it goes both to the
     * adapter and to the route-planning intent.
     */
    private int trafficMode = 3;
    private RoomListAdapterNew roomAdapter;
    private TextView wlanErrorView;
    /**
     * Created in onAttach, but setPresenter can replace it later; paging and release in onDestroy
     * use whichever presenter is current.
     */
    RoomListContract.Presenter presenter = null;
    FrameLayout loadingFrame;
    ContentLoadingProgressBar loadingProgress;
    /**
     * Changed only through setLoadingMore; while it is true, onLoadMore requests nothing, so the
     * same page is not asked for twice.
     */
    public boolean loadingMore = false;
    RecyclerView roomRecyclerView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new RoomListPresenter(this);

        final Bundle bundle = getArguments();
        // A missing bundle or a missing mode falls back to NORMAL_MODE; a Serializable of any
        // other type would fail the cast.
        if (bundle != null && bundle.getSerializable("bundle_key_roomlistmode") != null) {
            Object mode = bundle.getSerializable("bundle_key_roomlistmode");
            this.listMode = (RoomListPresenterold.RoomListMode) mode;
        } else {
            this.listMode = RoomListPresenterold.RoomListMode.NORMAL_MODE;
        }

        if (bundle != null) {
            this.trafficMode = bundle.getInt("bundle_key_traffic_mode", 3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // With a null root, the root element's layout_ attributes are not turned into layout
        // params here.
        View rootView = inflater.inflate(R.layout.base_fragment_room_list_layout, null);

        // initViews must come first, because initAdapter attaches the adapter and listeners to the
        // roomRecyclerView that initViews looks up.
        initViews(rootView);
        initAdapter();

        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // roomAdapter is not null-checked, so this relies on onCreateView having run; presenter is
        // checked because setPresenter may have set it to null.
        roomAdapter.release();
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }

    /**
     * Starts route planning with the room's coordinates as startLoc and the host presenter's
     * location and company address as the end. The host must be a RoomListActivityold or the cast
     * throws, and lat and lng go through Double.parseDouble, so non-numeric strings throw
     * NumberFormatException.
     */
    RoomListAdapterNew.OnNavigationClickListener navigationListener = new RoomListAdapterNew.OnNavigationClickListener() {
        @Override
        public void onNavigationClick(RoomInfo model) {
            if (model != null && model.lat != null && model.lng != null) {
                ((RoomListActivityold) getActivity()).getPresenter().getLatLng();
                LatLng startLoc = new LatLng(Double.parseDouble(model.lat),
                        Double.parseDouble(model.lng));
                //路径规划
                Intent intent = new Intent("com.oblabex.renter.intent.action.routeplan");
                intent.putExtra("startLoc", startLoc);
                intent.putExtra("startInfo", model.title);
                intent.putExtra("endLoc", ((RoomListActivityold) getActivity()).getPresenter().getLatLng());
                intent.putExtra("endInfo", ((RoomListActivityold) getActivity()).getCompanyAddress());
                intent.putExtra("bundle_key_traffic_mode", trafficMode);
                startActivity(intent);
            }
        }
    };

    private void initViews(View v) {
        roomRecyclerView = (RecyclerView) v.findViewById(R.id.room_recyclerview);
        loadingProgress = (ContentLoadingProgressBar) v.findViewById(R.id.img_loding);
        loadingFrame = (FrameLayout) v.findViewById(R.id.loading_frame);

        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        roomRecyclerView.setLayoutManager(layoutManager);
        // listMode is already set here because onAttach runs before onCreateView; transport mode
        // uses the decoration built with false, and every other mode uses the one built with 10.
        if (listMode == RoomListPresenterold.RoomListMode.TRANSPORT_MODE) {
            roomRecyclerView.addItemDecoration(new SpaceItemDecoration(getContext(), false));
        } else {
            roomRecyclerView.addItemDecoration(new SpaceItemDecoration(getContext(), 10));
        }

        wlanErrorView = (TextView) v.findViewById(R.id.wlanError);
    }

    private void initAdapter() {
        roomAdapter = new RoomListAdapterNew(this, null, listMode);
        roomAdapter.setNavigationListener(navigationListener);
        // Load-more stays off until the scroll listener below sees the first drag.
        roomAdapter.setLoadMoreEnabled(false);
        roomAdapter.setTrafficMode(trafficMode);
        roomRecyclerView.setAdapter(roomAdapter);
        roomAdapter.setItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps are ignored while the list is empty; position indexes getRooms directly.
                if (roomAdapter != null && roomAdapter.getRooms().size() > 0) {
                    RoomInfo item = (RoomInfo) roomAdapter.getRooms().get(position);
                    String trackerName = null;
                    // The tracker name depends on listMode; modes not listed here, such as
                    // NORMAL_MODE, pass null.
                    if (listMode == RoomListPresenterold.RoomListMode.OVERRALL_RENT_MODE) {
                        trackerName = "RoomListActivity_entireRoomList";
                    } else if (listMode == RoomListPresenterold.RoomListMode.SHARE_RENT_MODE) {
                        trackerName = "RoomListActivity_jointRoomList";
                    } else if (listMode == RoomListPresenterold.RoomListMode.MONTH_PAY_MODE) {
                        trackerName = "RoomListActivity_monthlyPayRoomList";
                    } else if (listMode == RoomListPresenterold.RoomListMode.NEARBY_MODE) {
                        trackerName = "RoomListActivity_nearby";
                    } else if (listMode == RoomListPresenterold.RoomListMode.MapNearby_MODE) {
                        trackerName = "RoomListActivity_mapNearby";
                    } else if (listMode == RoomListPresenterold.RoomListMode.TRANSPORT_MODE) {
                        trackerName = "RoomListActivity_transport";
                    } else if (listMode == RoomListPresenterold.RoomListMode.PreferredBrand_MODE) {
                        trackerName = "RoomListNewActivit_moreBrandRoom";
                    }

                    // A preloaded roomDetail is handed on to the detail screen, after imageNew is
                    // copied onto it when the list item has a non-empty one; otherwise only the id
                    // and source type are passed.
                    if (item.roomDetail != null) {
                        if (!TextUtils.isEmpty(item.imageNew)) {
                            item.roomDetail.imageNew = item.imageNew;
                        }

                        RoomDetailNavigator.openRoomDetail(getContext(), item.roomId, trackerName, item.sourceType, item.roomDetail);
                    } else {
                        RoomDetailNavigator.openRoomDetail(getContext(), item.roomId, trackerName, item.sourceType);
                    }
                }
            }
        });
        roomRecyclerView.addOnScrollListener(new BaseRecyclerAdapter.LoadMoreScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    roomAdapter.setLoadMoreEnabled(true);
                }
            }

            @Override
            public void onLoadMore() {
                // Requests nothing while a page is in flight. If the current page already reaches
                // totalPages the footer is hidden; otherwise the footer is shown and page
                // currentPage + 1 is loaded, so page 3 of 5 asks for page 4.
                if (!loadingMore) {
                    if (presenter.getCurrentPage() >= presenter.getTotalPages()) {
                        hideLoadMore();
                    } else {
                        showLoadMore();
                        if (!loadingMore) {
                            int next = presenter.getCurrentPage() + 1;
                            Logger.info("RoomListCommonFragment", "load page " + next + ",total page is " + presenter.getTotalPages());
                            presenter.loadPage(next);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void setPresenter(RoomListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showNoMore() {
    }

    @Override
    public void showLoading() {
        loadingFrame.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.VISIBLE);
        if (roomAdapter != null) {
            roomAdapter.showLoadingFooter();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingFrame.isShown()) {
            loadingFrame.setVisibility(View.GONE);
        }
        if (loadingProgress.isShown()) {
            loadingProgress.setVisibility(View.GONE);
        }
    }

    public void showLoadMore() {
        // Switches the adapter only when its state actually changes; hideLoadMore mirrors this.
        if (roomAdapter != null && !roomAdapter.isLoadingMore()) {
            roomAdapter.setLoadingMore(true);
        }
    }

    @Override
    public void hideLoadMore() {
        if (roomAdapter != null && roomAdapter.isLoadingMore()) {
            roomAdapter.setLoadingMore(false);
        }
    }

    @Override
    public void showRooms(ArrayList<RoomInfo> dataList) {
        roomRecyclerView.setVisibility(View.VISIBLE);
        wlanErrorView.setVisibility(View.GONE);
        roomAdapter.setRooms(dataList);
        roomRecyclerView.smoothScrollToPosition(0);

    }

    @Override
    public void appendRooms(ArrayList<RoomInfo> dataList) {
        roomRecyclerView.setVisibility(View.VISIBLE);
        wlanErrorView.setVisibility(View.GONE);
        roomAdapter.appendRooms(dataList);
    }

    @Override
    public void showEmpty() {
        hideLoading();
        if (roomAdapter != null) {
            roomAdapter.setRooms((List<RoomInfo>) null);
        }
        roomRecyclerView.setVisibility(View.GONE);
        wlanErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        hideLoading();
        if (roomAdapter.isLoadingMore()) {
            roomAdapter.setLoadingMore(false);
        }
        if (roomAdapter != null) {
            roomAdapter.setRooms((List<RoomInfo>) null);
        }
        roomRecyclerView.setVisibility(View.GONE);
        wlanErrorView.setVisibility(View.GONE);
    }

    @Override
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    @Override
    public void onTrafficModeChanged(int mode) {
        // Only a RoomListActivityold host gets its title count updated; any other host ignores the
        // change.
        FragmentActivity activity = getActivity();
        if (activity instanceof RoomListActivityold) {
            ((RoomListActivityold) activity).updateTitleCount(mode);
        }
    }

    public RoomListContract.Presenter getPresenter() {
        return this.presenter;
    }
}
