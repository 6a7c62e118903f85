/*
 * Shows a horizontal strip of rooms from the same community on the room detail page, or hides the
 * whole section when there are none. initViews must run before bindData, because bindData uses the
 * views that ButterKnife binds there. bindData sets the broker tag's visibility, fills the list
 * through RoomLikeAdapter, and attaches a click listener that opens the tapped room's detail page.
 */
package com.oblabex.renter.business.roomsearch.view.viewcontroller;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.RecyclerItemClickListener;
import com.oblabex.renter.base.widget.divider.DividerDecoration;
import com.oblabex.renter.business.roomsearch.adapter.RoomLikeAdapter;
import com.oblabex.renter.business.roomsearch.navigation.RoomDetailNavigator;
import com.oblabex.renter.controller.BaseViewController;
import com.oblabex.renter.model.roomsearch.RoomDetailSameCommunityRoomInfos;
import com.oblabex.renter.model.roomsearch.RoomInfo;
import com.oblabex.renter.util.DisplayUtil;

import java.util.List;

public class RoomDetailSameCommunityRoomViewController extends BaseViewController<RoomDetailSameCommunityRoomInfos> {

    @BindView(R.id.rv_room_homologous)
    RecyclerView rvRoomHomologous;
    @BindView(R.id.ll_homologous_room)
    LinearLayout llHomologousRoom;
    @BindView(R.id.tv_broker_tag)
    TextView tv_broker_tag;

    /**
     * Both are replaced on each bindData call that has rooms; adapter is kept in a field so the
     * click callback can read its current data.
     */
    LinearLayoutManager layoutManager;
    RoomLikeAdapter adapter;

    public RoomDetailSameCommunityRoomViewController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_room_detail_same_community_room;
    }

    @Override
    protected void initViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void bindData(RoomDetailSameCommunityRoomInfos data) {
        // A null or empty list only hides llHomologousRoom and skips all list setup, so the other
        // views keep their earlier state.
        if (data.list != null && data.list.size() > 0) {
            // Landlord listings hide tv_broker_tag; every other listing shows it.
            if (data.isLandlord) {
                tv_broker_tag.setVisibility(View.GONE);
            } else {
                tv_broker_tag.setVisibility(View.VISIBLE);
            }
            layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvRoomHomologous.setLayoutManager(layoutManager);
            rvRoomHomologous.setNestedScrollingEnabled(true);
            // The 10 dp spacing and 16 dp edge padding are turned into pixels for the device
            // density by DisplayUtil.dip2px.
            rvRoomHomologous.addItemDecoration(new DividerDecoration(0, DisplayUtil.dip2px(getContext(), 10.0F), true).setEdgePadding(DisplayUtil.dip2px(getContext(), 16.0F)));
            llHomologousRoom.setVisibility(View.VISIBLE);
            adapter = new RoomLikeAdapter(getContext(), data.list);
            rvRoomHomologous.setAdapter(adapter);
            RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener(rvRoomHomologous, new RecyclerItemClickListener.ItemClickCallback() {
                @Override
                public void onClick(View view, int position) {
                    // The callback reads the adapter's list at click time, so position indexes the
                    // data the adapter actually holds.
                    List<RoomInfo> roomInfoList = adapter.getData();
                    if (roomInfoList != null && roomInfoList.size() > 0) {
                        RoomInfo roomInfo = roomInfoList.get(position);
                        // This tag records which section the detail page was opened from, and it
                        // differs from the one the similar-rooms section uses.
                        RoomDetailNavigator.openRoomDetail(getContext(), roomInfo.roomId, "RoomDetailActivity_neighbourDetail",roomInfo.sourceType);
                    }
                }
            });
            rvRoomHomologous.addOnItemTouchListener(itemClickListener);
        } else {
            llHomologousRoom.setVisibility(View.GONE);
        }
    }
}
