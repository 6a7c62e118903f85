/*
 * Shows one community's rooms as a paged list inside a bottom panel of the map search. newInstance
 * puts the title and community id into the arguments, and onCreate reads them back. onCreateView
 * binds the views, and onViewCreated builds the adapters and asks for page 1. Each page request
 * starts from the shared RoomSearchHelper filter, narrows it to the current city and this
 * community, and hands it to RoomSearchPresenter. The presenter answers through onSuccess and
 * onError here. ListPageAdapter asks for later pages through onLoadPage, and the responses flow
 * back into it through setData.
 */
package com.oblabex.renter.component.activity.roomsearch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.renter.adapter.recycler.ListPageAdapter;
import com.oblabex.renter.adapter.roomsearch.MapRoomListSheetAdapter;
import com.oblabex.renter.config.AppConfig;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.roomsearch.ReqRoomInfo;
import com.oblabex.renter.model.roomsearch.RoomInfo;
import com.oblabex.renter.model.roomsearch.RoomInfos;
import com.oblabex.renter.mvp.presenter.roomsearch.RoomSearchPresenter;
import com.oblabex.renter.util.RoomSearchHelper;
import com.oblabex.renter.widget.recyclerview.DividerDecoration;

import java.util.List;

/*
 * 列表界面
 */
@Instrumented
public class MapBottomRoomListFragment extends Fragment
        implements RoomSearchPresenter.PresenterCallback<RespBody<RoomInfos>> {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.rv_roomlist)
    RecyclerView rvRoomlist;


    /**
     * Both values come from the arguments set in newInstance. They stay null when the fragment is
     * built with the empty constructor alone; a null or empty title keeps the layout's own text.
     */
    String fragmentTitle;
    String communityId;
    final String logTag = "MapBottomListFragment";

    // RecycleView
    MapRoomListSheetAdapter sheetAdapter;
    /**
     * Handles paging over sheetAdapter. Each response passes through getItems to get its list of
     * RoomInfo.
     */
    ListPageAdapter<RoomInfo, RoomInfos> roomListAdapter;

    // 数据请求
    RoomSearchPresenter roomPresenter = new RoomSearchPresenter();

    public static MapBottomRoomListFragment newInstance(String title, String communityId) {
        MapBottomRoomListFragment fragment = new MapBottomRoomListFragment();
        Bundle args = new Bundle();
        // The keys "title" and "id" must match the ones onCreate reads.
        args.putString("title", title);
        args.putString("id", communityId);
        fragment.setArguments(args);
        return fragment;
    }

    public MapBottomRoomListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            fragmentTitle = getArguments().getString("title");

            communityId = getArguments().getString("id");
        }

        Log.d(logTag, "onCreate: -----" + fragmentTitle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_map_roomlist_pager, container, false);
        ButterKnife.bind(this, view);
        Log.d(logTag, "onCreateView: -----" + fragmentTitle);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Log.d(logTag, "onViewCreated: ------" + fragmentTitle);
        if (!TextUtils.isEmpty(fragmentTitle)) {
            title.setText(fragmentTitle);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvRoomlist.setLayoutManager(layoutManager);
        rvRoomlist.setAdapter(createAdapter());
        rvRoomlist.addItemDecoration(new DividerDecoration(getContext(), 1));
        // Asks parent views not to intercept touch events, and uses the larger paging touch slop
        // before the list starts to scroll.
        rvRoomlist.requestDisallowInterceptTouchEvent(true);
        rvRoomlist.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING);

        // The first page loads as soon as the view exists; the server counts pages from 1.
        loadPage(1);
    }

    /*
     * 参数是服务器需要的page，从1开始.
     */
    private void loadPage(int page) {
        // The request starts from RoomSearchHelper.reqRoomInfo.clone(), so it keeps the shared
        // filter's other criteria. The distance, coordinates, nearby mark, district, area, subway,
        // station and order fields are nulled, leaving cityId and communityId as the only location
        // filters.
        ReqRoomInfo roomInfo = RoomSearchHelper.reqRoomInfo.clone();
        roomInfo.cityId = "" + AppConfig.cityId;
        roomInfo.communityId = communityId;
        roomInfo.distance = null;

        roomInfo.lat = null;
        roomInfo.lng = null;
        roomInfo.nearbyMark = null;
        roomInfo.districtId = null;
        roomInfo.areaId = null;
        roomInfo.subwayId = null;
        roomInfo.stationId = null;
        roomInfo.order = null;
        // 最后设置page
        roomInfo.currentPage = "" + (page);

        // The presenter reports back through this fragment's PresenterCallback methods.
        roomPresenter.loadRoomList(roomInfo, this);
    }

    /**
     * 创建 sheetAdapter 带 empty，被 roomListAdapter 引用
     * 将 roomListAdapter 赋予 sheetAdapter 用来确定是否显示emptyView
     */
    private RecyclerView.Adapter createAdapter() {
        sheetAdapter = new MapRoomListSheetAdapter(getContext());
        roomListAdapter = new ListPageAdapter<RoomInfo, RoomInfos>(sheetAdapter) {
            @Override
            public void onLoadPage(int page) {
                // page 是真实的page 从1开始计数
                MapBottomRoomListFragment.this.loadPage(page);
            }

            @Override
            public List<RoomInfo> getItems(RespBody<RoomInfos> data) {
                // Items are read from data.content.roomInfos of each response.
                return data.content.roomInfos;
            }

        };
        sheetAdapter.bindRecyclerView(rvRoomlist).setPageAdapter(roomListAdapter).setEmptyViewPadding(48)
                .setEmptyText("没有获取到房源信息")
                .setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<RoomInfo>() {

            @Override
            public void onItemClick(View view, RoomInfo data, int position) {
                // Opens room details through the implicit action string, passing the roomId and
                // the source tag "MapSearchByNearbyActivity".
                Intent intent = new Intent("com.oblabex.renter.intent.action.roomdetail");
                intent.putExtra("roomId", data.roomId);
                intent.putExtra("source", "MapSearchByNearbyActivity");
                startActivity(intent);
                Log.d(logTag, "onItemClick: " + RoomSearchHelper.reqRoomInfo.toString());
            }
        });
        return sheetAdapter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and destroys the presenter; a new view gets new adapters and
        // reloads from page 1 in onViewCreated.
        ButterKnife.unbind(this);
        roomPresenter.destroy();
    }

    @Override
    public void onSuccess(RoomSearchPresenter presenter, RespBody<RoomInfos> data) {
        // The whole response goes to roomListAdapter, which pulls the rows out through getItems.
        roomListAdapter.setData(data);
    }

    @Override
    public void onError(RoomSearchPresenter presenter, Throwable t) {
        // The error state is shown only while getCurrentPage() is 1. A failure when a later page
        // is current shows no error and keeps the rows already listed.
        if (roomListAdapter.getCurrentPage() == 1) {
            sheetAdapter.showError(true);
        }
    }

    @Override
    public void onStart(RoomSearchPresenter presenter) {
        // empty
    }

    @Override
    public void onCompleted(RoomSearchPresenter presenter) {
        // empty
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each of these lifecycle overrides calls super first and then forwards the event to
        // VdsAgent.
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
