/*
 * Shows a horizontal strip of similar rooms on the room detail page, or hides the section when the
 * list is null or empty. initViews binds the fields with ButterKnife, and bindData relies on them.
 * bindData sets the broker tag's visibility, builds the list with RoomLikeAdapter, and adds a
 * click listener that opens the detail page of the tapped room.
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
import com.oblabex.renter.model.roomsearch.RoomDetailSimilarRoomInfos;
import com.oblabex.renter.model.roomsearch.RoomInfo;
import com.oblabex.renter.util.DisplayUtil;

import java.util.List;

public class RoomDetailSimilarRoomViewController extends BaseViewController<RoomDetailSimilarRoomInfos> {

    @BindView(R.id.rv_room_like)
    RecyclerView rvRoomLike;
    @BindView(R.id.ll_like_room)
    LinearLayout llLikeRoom;
    @BindView(R.id.tv_broker_tag)
    TextView tv_broker_tag;
    /**
     * Both are recreated on each bindData call that has rooms; the click callback reads adapter to
     * find the tapped room.
     */
    LinearLayoutManager layoutManager;
    RoomLikeAdapter adapter;

    public RoomDetailSimilarRoomViewController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_room_detail_similar_room;
    }

    @Override
    protected void initViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void bindData(RoomDetailSimilarRoomInfos data) {
        if (data.list != null && data.list.size() > 0) {
            // isLandlord is a Boolean that may be null. Null counts like true and hides the tag,
            // so only an explicit false shows it. The null test must come first, since unboxing
            // null would throw NullPointerException.
            if (data.isLandlord == null || data.isLandlord){
                tv_broker_tag.setVisibility(View.GONE);
            }else{
                tv_broker_tag.setVisibility(View.VISIBLE);
            }
            layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvRoomLike.setLayoutManager(layoutManager);
            rvRoomLike.setNestedScrollingEnabled(true);
            // The 10 dp spacing and 16 dp edge padding are converted to pixels for the current
            // density by DisplayUtil.dip2px.
            rvRoomLike.addItemDecoration(new DividerDecoration(0, DisplayUtil.dip2px(getContext(), 10.0F), true).setEdgePadding(DisplayUtil.dip2px(getContext(), 16.0F)));
            llLikeRoom.setVisibility(View.VISIBLE);
            adapter = new RoomLikeAdapter(getContext(), data.list);
            rvRoomLike.setAdapter(adapter);
            RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener(rvRoomLike, new RecyclerItemClickListener.ItemClickCallback() {
                @Override
                public void onClick(View view, int position) {
                    // Items are looked up in the adapter's data, not in data.list, so position
                    // matches what is displayed.
                    List<RoomInfo> roomInfoList = adapter.getData();
                    if (roomInfoList != null && roomInfoList.size() > 0) {
                        RoomInfo roomInfo = roomInfoList.get(position);
                        // This tag records that the detail page was opened from the similar-rooms
                        // section.
                        RoomDetailNavigator.openRoomDetail(getContext(), roomInfo.roomId, "RoomDetailActivitySimilar",roomInfo.sourceType);
                    }
                }
            });
            rvRoomLike.addOnItemTouchListener(itemClickListener);
        } else {
            // With no rooms, the section is only hidden; the tag and list keep any earlier state.
            llLikeRoom.setVisibility(View.GONE);
        }
    }
}
