/*
 * Binds a SameSimilarRoomInfo into a titled section with an optional icon and a horizontal
 * RecyclerView of RoomInfo cards, and hides the section when the list is empty. bindViews injects
 * the annotated view fields, which bindData then reads, so the views must be bound before any data
 * arrives. A tap on a card opens the room's detail page with the source tag
 * RoomDetailActivitySimilar and then reports a recommend_house click tagged similar_recommend.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.base.adapter.recycler.ItemTouchListener;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.utils.GIOUtil;
import com.oblabex.renter.base.widget.divider.BlankItemDecoration;
import com.oblabex.renter.common.model.GrowingIOEvent;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.common.utils.GlideUtil;
import com.oblabex.renter.room.R;
import com.oblabex.renter.common.R2;
import com.oblabex.renter.room.adapter.RoomLikeAdapter;
import com.oblabex.renter.room.data.detail.SameSimilarRoomInfo;
import com.oblabex.renter.room.popup.BaseViewController;
import com.oblabex.renter.room.view.activity.RoomDetailRequest;

import java.util.List;

import org.json.JSONObject;

/**
 * 相似房源.
 */

public class RoomDetailSimilarRoomViewController extends BaseViewController<SameSimilarRoomInfo> {

  @BindView(R2.id.rv_room_like)
  RecyclerView rvRoomLike;
  @BindView(R2.id.ll_like_room)
  LinearLayout llLikeRoom;
  @BindView(R2.id.iv_tag)
  ImageView ivTag;
  @BindView(R2.id.tv_name)
  TextView tvName;
  /**
   * Held so the click callback can read the adapter's current list instead of the data passed in.
   */
  RoomLikeAdapter likeAdapter;
  LinearLayoutManager layoutManager;


  public RoomDetailSimilarRoomViewController(Context context) {
    super(context);
  }


  @Override
  protected void bindViews(View view) {
    ButterKnife.bind(this, view);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.view_room_detail_similar_room;

  }

  @Override
  public void bindData(SameSimilarRoomInfo data) {
    // A null object, null list or empty list hides the section and stops before any adapter or
    // listener exists.
    if (data == null || data.list == null || data.list.size() <= 0) {
      llLikeRoom.setVisibility(View.GONE);
      return;
    }

    // Uses a string resource as the title when data.name is null or empty.
    if (!TextUtils.isEmpty(data.name)) {
      tvName.setText(data.name);
    } else {
      tvName.setText(getContext().getString(R.string.roomsearch_similar_room));
    }
    // GlideUtil loads the icon only when iconUrl is non-empty; otherwise the icon is hidden.
    if (!TextUtils.isEmpty(data.iconUrl)) {
      ivTag.setVisibility(View.VISIBLE);
      GlideUtil.getInstance().glideLoad(getContext(), ivTag, data.iconUrl);
    } else {
      ivTag.setVisibility(View.GONE);
    }

    // A new layout manager and adapter are built on each call, while the decoration and touch
    // listener below are added on top of any already present.
    layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    rvRoomLike.setLayoutManager(layoutManager);
    // With nested scrolling off, this horizontal list does not take part in nested scrolling with
    // an enclosing scroll container.
    rvRoomLike.setNestedScrollingEnabled(false);
    rvRoomLike.addItemDecoration(new BlankItemDecoration(0, AppUtil.dpToPx(getContext(), 15f), true)
        .lastItemBottomSpace(AppUtil.dpToPx(getContext(), 20f)));
    // This is the only place that makes the section visible, and it runs after the list is
    // configured.
    llLikeRoom.setVisibility(View.VISIBLE);
    likeAdapter = new RoomLikeAdapter(getContext(), data.list);
    likeAdapter.setSourceType("similar_recommend");
    rvRoomLike.setAdapter(likeAdapter);
    ItemTouchListener itemTouchListener = new ItemTouchListener(rvRoomLike, new ItemTouchListener.ItemClickAdapter() {
      @Override
      public void onClick(View v, int position) {
        List<RoomInfo> list = likeAdapter.getData();
        if (list == null || list.size() <= 0) {
          return;
        }
        RoomInfo roomInfo = list.get(position);
        RoomDetailRequest.newBuilder()
            .setRoomId(roomInfo.roomId)
            .setSourceType(roomInfo.sourceType)
            .setSource("RoomDetailActivitySimilar")
            .build().navigate(getContext());
        // For the first card, position 0 is reported as 1. landlordType is sourceType as an int,
        // or 0 when empty; a non-numeric value makes Integer.parseInt throw NumberFormatException.
        JSONObject json = new GrowingIOEvent().click().sourceType("similar_recommend").position(position + 1)
                .roomId(roomInfo.roomId + "").landlordType(TextUtils.isEmpty(roomInfo.sourceType) ? 0 : Integer.parseInt(roomInfo.sourceType)).contentType(0).toJson();
        // The context must be an Activity, or the cast throws ClassCastException.
        GIOUtil.getIntance().addGIOEvent((Activity) getContext(), "recommend_house", 1, json);
      }
    });
    rvRoomLike.addOnItemTouchListener(itemTouchListener);
  }
}
