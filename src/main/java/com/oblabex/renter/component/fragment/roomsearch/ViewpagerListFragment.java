/*
 * Shows a paged list of rooms for one community, whose id comes from the fragment arguments. Each
 * resume notifies an optional listener and reloads page 1. Scrolling to the bottom asks for the
 * next page, but only while the last response reports more pages and no request is running. One
 * subscriber field holds the request in flight, so starting another page or destroying the view
 * cancels the earlier one. A page 1 response replaces the adapter data and later pages are
 * appended; tapping a row starts the room detail screen through an intent action.
 */
package com.oblabex.renter.component.fragment.roomsearch;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.RecyclerAdapter;
import com.oblabex.renter.adapter.roomsearch.MapRoomListAdapter;
import com.oblabex.renter.api.community.CommunityApi;
import com.oblabex.renter.base.component.fragment.BaseFragment;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.http.network.LoadingTransformer;
import com.oblabex.renter.http.network.ResponseTransformer;
import com.oblabex.api.model.RespBody;
import com.oblabex.renter.common.model.ReqRoomInfo;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.room.data.model.RoomInfos;
import com.oblabex.renter.util.RoomSearchConditions;
import com.oblabex.renter.widget.recyclerview.DividerDecoration;

public class ViewpagerListFragment extends BaseFragment {
    private TextView titleView;
    private RecyclerView recyclerView;
    private ImageView noHouseImage;
    private ContentLoadingProgressBar loadingBar;
    private MapRoomListAdapter adapter;
    private String communityId;
    private ApiSubscriber<RespBody<RoomInfos>> subscriber;
    // false while a request is running, true once it has finished or failed
    private boolean loadingMore;
    private RespBody<RoomInfos> roomInfoResponse;
    ViewpagerListFragment.ResumeListener resumeListener;

    public ViewpagerListFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // communityId stays null when there are no arguments or no such key, and loadData then
        // shows the empty state without making a request.
        Bundle bundle = this.getArguments();
        if(bundle != null) {
            this.communityId = bundle.getString("communityId");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_pager, container, false);
        this.titleView = (TextView)view.findViewById(R.id.tv_title);
        this.recyclerView = (RecyclerView)view.findViewById(R.id.recyclerview);
        this.noHouseImage = (ImageView)view.findViewById(R.id.img_nohouse);
        this.loadingBar = (ContentLoadingProgressBar)view.findViewById(R.id.img_loading);
        // The bar stays visible until the first request reaches onFinish or onFailure, which are
        // the only places that hide it.
        this.loadingBar.show();
        this.initRecyclerView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(this.resumeListener != null) {
            this.resumeListener.onResumed();
        }

        // Runs on every resume, so coming back to this page fetches page 1 again and replaces the
        // list rather than appending to it.
        this.loadData();
    }

    private void initRecyclerView() {
        FragmentActivity context = this.getActivity();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        this.recyclerView.addItemDecoration(new DividerDecoration(context, 1));
        this.recyclerView.addOnScrollListener(new RecyclerAdapter.SimpleScrollListener() {
            @Override
            public void onBottom() {
                // roomInfoResponse is only set after a non-empty page arrives, so bottom events
                // before that, or after only empty results, do nothing.
                if(ViewpagerListFragment.this.roomInfoResponse != null && ViewpagerListFragment.this.communityId != null) {
                    // Example: currentPage 2 of totalPage 3 gives hasMore true and asks for page
                    // 3; at 3 of 3 nothing more is requested.
                    boolean hasMore = ViewpagerListFragment.this.roomInfoResponse.page.currentPage < ViewpagerListFragment.this.roomInfoResponse.page.totalPage;
                    // loadingMore starts false and is false while a request runs, so repeated
                    // bottom events during a fetch, or before the first request finishes, start no
                    // duplicate request.
                    if(ViewpagerListFragment.this.loadingMore && hasMore) {
                        ViewpagerListFragment.this.loadRoomPage(ViewpagerListFragment.this.communityId, ViewpagerListFragment.this.roomInfoResponse.page.currentPage + 1);
                    }

                }
            }
        });
        // Starts with no data; showRoomInfos fills it later.
        this.adapter = new MapRoomListAdapter(this.getActivity(), null);
        this.adapter.setOnItemClickLitener(new RecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's current list, which includes every appended
                // page.
                ViewpagerListFragment.this.openRoomDetail(position);
            }
        });
        this.recyclerView.setAdapter(this.adapter);
    }

    private void loadData() {
        if(this.communityId != null) {
            this.loadRoomPage(this.communityId, 1);
        } else {
            this.recyclerView.setVisibility(View.GONE);
            this.noHouseImage.setVisibility(View.VISIBLE);
            this.titleView.setText("该小区没有查询到房子");
        }

    }

    private void loadRoomPage(String communityId, int page) {
        // Cancels any earlier request so that only the newest one updates the views, for example
        // when a resume reloads page 1 while page 2 is still loading.
        if(this.subscriber != null && !this.subscriber.isUnsubscribed()) {
            this.subscriber.unsubscribe();
        }

        this.subscriber = new ApiSubscriber<RespBody<RoomInfos>>() {
            @Override
            public void onSuccess(RespBody<RoomInfos> respBody) {
                // An empty list on any page, not only the first, hides the list and shows the
                // empty-state image and message.
                if(respBody.content.list != null && respBody.content.list.size() > 0) {
                    ViewpagerListFragment.this.showRoomInfos(respBody);
                } else {
                    ViewpagerListFragment.this.recyclerView.setVisibility(View.GONE);
                    ViewpagerListFragment.this.noHouseImage.setVisibility(View.VISIBLE);
                    ViewpagerListFragment.this.titleView.setText("该小区没有查询到房子");
                }

            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                ViewpagerListFragment.this.noHouseImage.setVisibility(View.GONE);
                // Blocks further bottom-triggered loads until onFinish or onFailure sets the flag
                // back.
                ViewpagerListFragment.this.loadingMore = false;
            }

            @Override
            public void onFinish() {
                ViewpagerListFragment.this.loadingMore = true;
                ViewpagerListFragment.this.loadingBar.hide();
            }

            @Override
            public void onFailure(Throwable e) {
                // A failure leaves roomInfoResponse unchanged, so the next bottom scroll asks for
                // the same next page again.
                ViewpagerListFragment.this.loadingMore = true;
                ViewpagerListFragment.this.loadingBar.hide();
            }
        };
        // Starts from the shared search template and sets city, community and page as strings for
        // this request only.
        ReqRoomInfo reqRoomInfo = RoomSearchConditions.roomInfoTemplate.clone();
        reqRoomInfo.cityId = GDMapUtil.cityCode + "";
        reqRoomInfo.communityId = communityId;
        reqRoomInfo.currentPage = page + "";
        // The result is delivered to the subscriber field, which is what loadRoomPage and
        // onDestroyView cancel.
        ServiceFactory.create(CommunityApi.class).queryRoomInfos(reqRoomInfo).map(new ResponseTransformer<RoomInfos>()).compose(new LoadingTransformer<RespBody<RoomInfos>>()).subscribe(this.subscriber);
    }

    private void showRoomInfos(RespBody<RoomInfos> response) {
        // Keeping the latest response is what onBottom reads currentPage and totalPage from.
        this.roomInfoResponse = response;
        this.recyclerView.setVisibility(View.VISIBLE);
        this.noHouseImage.setVisibility(View.GONE);
        // The title comes from the first room. Example: districtName empty and comName "A" gives
        // "A". If both are empty, the last setText wins and the title is the empty district name.
        RoomInfo roomInfo = this.roomInfoResponse.content.list.get(0);
        if(roomInfo != null) {
            this.titleView.setText(roomInfo.districtName + "-" + roomInfo.comName);
            if(TextUtils.isEmpty(roomInfo.districtName)) {
                this.titleView.setText(roomInfo.comName);
            }

            if(TextUtils.isEmpty(roomInfo.comName)) {
                this.titleView.setText(roomInfo.districtName);
            }
        }

        // Page 1 replaces the list and any other page appends to it, so a resume that reloads page
        // 1 drops the pages loaded earlier.
        if(this.roomInfoResponse.page.currentPage == 1) {
            this.adapter.setDataList(this.roomInfoResponse.content.list);
        } else {
            this.adapter.appendRooms(this.roomInfoResponse.content.list);
        }

    }

    /**
     * The position is used directly as an index into the adapter data; the detail screen receives
     * the room id and a fixed source string.
     */
    private void openRoomDetail(int position) {
        RoomInfo item = this.adapter.getDataList().get(position);
        Intent intent = new Intent("com.oblabex.renter.intent.action.roomdetail");
        intent.putExtra("roomId", item.roomId);
        intent.putExtra("source", "MapSearchByNearbyActivity");
        this.startActivity(intent);
    }

    /**
     * The listener is called at the start of every onResume and is cleared again in onDestroyView.
     */
    public void setResumeListener(ViewpagerListFragment.ResumeListener listener) {
        this.resumeListener = listener;
    }

    public void clearResumeListener() {
        this.resumeListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearResumeListener();
        // Cancels the request in flight so that its callbacks do not update views after they are
        // destroyed.
        if(this.subscriber != null && !this.subscriber.isUnsubscribed()) {
            this.subscriber.unsubscribe();
        }

    }

    public interface ResumeListener {
        void onResumed();
    }
}
