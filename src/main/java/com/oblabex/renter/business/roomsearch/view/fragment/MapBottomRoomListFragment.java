/*
 * Shows the rooms of one community as a paged vertical list under a title. newInstance stores the
 * title and community id as arguments, and onCreate reads them back. onViewCreated builds the list
 * and requests page 1; ListPageAdapter asks for later pages through loadPage. Every request is
 * built by loadRoomPage and sent through DistrictPresenter, whose results arrive in onSuccess and
 * onError. Each successful page that has rooms replaces the title with the district, the community
 * and the total count.
 */
package com.oblabex.renter.business.roomsearch.view.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.api.model.RespBody;
import com.oblabex.renter.GlobalDataCache;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.recycler.BaseRecyclerAdapter2.OnItemClickListener;
import com.oblabex.renter.adapter.recycler.ListPageAdapter;
import com.oblabex.renter.business.roomsearch.adapter.MapRoomListSheetAdapter;
import com.oblabex.renter.business.roomsearch.navigation.RoomDetailNavigator;
import com.oblabex.renter.business.roomsearch.presenter.domain.DistrictPresenter;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.common.model.ReqRoomInfo;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.room.data.model.RoomInfos;

import java.util.List;

@Instrumented
public class MapBottomRoomListFragment extends Fragment implements DistrictPresenter.RequestCallback<RespBody<RoomInfos>> {
    /**
     * Both are filled from arguments in onCreate and stay null when the fragment was created
     * without them.
     */
    String titleText;
    String communityId;
    private Unbinder unbinder;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv_roomlist)
    RecyclerView rvRoomlist;

    MapRoomListSheetAdapter roomListAdapter;
    ListPageAdapter<RoomInfo, RoomInfos> roomListPager;
    final String tag = "MapBottomListFragment";
    /**
     * Created with the fragment and destroyed in onDestroyView.
     */
    DistrictPresenter presenter = new DistrictPresenter();

    public MapBottomRoomListFragment() {
        // Required empty public constructor
    }

    /**
     * The keys "title" and "id" must match the ones read in onCreate.
     */
    public static MapBottomRoomListFragment newInstance(String title, String communityId) {
        MapBottomRoomListFragment fragment = new MapBottomRoomListFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("id", communityId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            titleText = getArguments().getString("title");
            communityId = getArguments().getString("id");
        }
        Log.d(tag, "onCreate: -----" + titleText);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_map_roomlist_pager, container, false);
        unbinder = ButterKnife.bind(this, view);
        Log.d(tag, "onCreateView: -----" + titleText);
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(tag, "onViewCreated: ------" + titleText);
        // An empty argument leaves the layout's own text until onSuccess sets the title.
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvRoomlist.setLayoutManager(linearLayoutManager);
        rvRoomlist.setAdapter(createRoomListAdapter());
        rvRoomlist.addItemDecoration(new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL));
        // Parents are asked not to take over this list's touches, and the list uses the paging
        // touch slop.
        rvRoomlist.requestDisallowInterceptTouchEvent(true);
        rvRoomlist.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING);
        // Runs after the adapter and pager exist, because onSuccess passes each response to
        // roomListPager.
        loadRoomPage(1);
    }

    /**
     * Starts from the value returned by GlobalDataCache.reqRoomInfo.clone(), so that request's
     * other filters carry over. City and community are pinned, and the location, district, area,
     * subway, station and order fields are set to null. The page number is sent as text, for
     * example pageIndex 2 becomes "2".
     */
    private void loadRoomPage(int pageIndex) {
        ReqRoomInfo reqRoomInfo = GlobalDataCache.reqRoomInfo.clone();
        reqRoomInfo.cityId = GDMapUtil.cityCode + "";
        reqRoomInfo.communityId = communityId;
        reqRoomInfo.distance = null;
        reqRoomInfo.lat = null;
        reqRoomInfo.lng = null;
        reqRoomInfo.nearbyMark = null;
        reqRoomInfo.districtId = null;
        reqRoomInfo.areaId = null;
        reqRoomInfo.subwayId = null;
        reqRoomInfo.stationId = null;
        reqRoomInfo.order = null;
        reqRoomInfo.currentPage = String.valueOf(pageIndex);


        presenter.loadRoomInfos(reqRoomInfo, this);
    }

    /**
     * Creates the list adapter and its pager. The pager sends page requests back to loadRoomPage
     * and reads items from content.list of each response. Pages hold 48 items, and an empty result
     * shows a text from resources.
     */
    private RecyclerView.Adapter createRoomListAdapter() {
        roomListAdapter = new MapRoomListSheetAdapter(getContext());
        roomListPager = new ListPageAdapter<RoomInfo, RoomInfos>(roomListAdapter) {
            @Override
            public void loadPage(int pageIndex) {
                loadRoomPage(pageIndex);
            }

            @Override
            public List<RoomInfo> getItems(RespBody<RoomInfos> model) {
                return model.content.list;
            }
        };
        roomListAdapter.bindRecyclerView(rvRoomlist)
                .setPageAdapter(roomListPager)
                .setPageSize(48)
                .setEmptyText(
                        this.getString(R.string.roomsearch_no_house))
                .setOnItemClickListener(new OnItemClickListener<RoomInfo>() {
                    @Override
                    public void onItemClick(View view, RoomInfo itemData,
                                            int position) {
                        // Opens the room detail using the item's roomId and sourceType, together
                        // with a fixed source name.
                        RoomDetailNavigator.openRoomDetail(getContext(), itemData.roomId, "AMapSearchRoomActivity", itemData.sourceType);
                        Log.d(tag, "onItemClick: " + GlobalDataCache.reqRoomInfo.toString());
                    }
                });


        return roomListAdapter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Stopping the presenter with the view means requests started for this view belong to it.
        presenter.destroy();
    }

    @Override
    public void onSuccess(DistrictPresenter presenter, RespBody<RoomInfos> respBody) {
        roomListPager.onPageLoaded(respBody);
        if (respBody != null && respBody.content != null && respBody.content.list != null && !respBody.content.list.isEmpty()) {
            RoomInfo data = respBody.content.list.get(0);
            if (data != null && title != null) {
                title.setText(data.districtName + "·" + data.comName + "(" + respBody.page.totalAccount + ")");
            }
        }

    }

    @Override
    public void onStart(DistrictPresenter presenter) {

    }

    @Override
    public void onFinish(DistrictPresenter presenter) {

    }

    @Override
    public void onError(DistrictPresenter presenter, Throwable throwable) {
        // The error view appears only when the first page fails; a failure on a later page leaves
        // the loaded rooms on screen.
        if (roomListPager.getCurrentPage() == 1) {
            roomListAdapter.showError(true);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden-state changes are forwarded to the VdsAgent instrumentation; the three overrides
        // below forward pause, resume and visibility the same way.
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
