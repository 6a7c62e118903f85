/*
 * Binds a SameSimilarRoomInfo into a titled section with an optional icon and a horizontal
 * RecyclerView of RoomInfo cards, and hides the section when there is nothing to show. bindViews
 * fills the four annotated view fields that bindData reads, so the fields must be bound before any
 * data arrives. Tapping a card first opens that room's detail page through RoomDetailRequest and
 * then sends a recommend_house click event that carries the card's 1-based position.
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
 * 同小区房源.
 */

public class RoomDetailSameCommunityRoomViewController extends BaseViewController<SameSimilarRoomInfo> {

  @BindView(R2.id.rv_room_homologous)
  RecyclerView rvRoomHomologous;
  @BindView(R2.id.ll_homologous_room)
  LinearLayout llHomologousRoom;
  @BindView(R2.id.iv_tag)
  ImageView ivTag;
  @BindView(R2.id.tv_name)
  TextView tvName;
  /**
   * Kept as a field so the click callback can read the list the adapter holds at tap time.
   */
  RoomLikeAdapter likeAdapter;
  LinearLayoutManager layoutManager;


  public RoomDetailSameCommunityRoomViewController(Context context) {
    super(context);
  }


  @Override
  protected void bindViews(View view) {
    ButterKnife.bind(this, view);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.view_room_detail_same_community_room;

  }

  @Override
  public void bindData(final SameSimilarRoomInfo data) {
    // A null object, null list or empty list hides the section and returns before any adapter,
    // decoration or touch listener is set up.
    if (data == null || data.list == null || data.list.size() <= 0) {
      llHomologousRoom.setVisibility(View.GONE);
      return;
    }

    llHomologousRoom.setVisibility(View.VISIBLE);
    // Falls back to a string resource when data.name is null or empty.
    if (!TextUtils.isEmpty(data.name)) {
      tvName.setText(data.name);
    } else {
      tvName.setText(getContext().getString(R.string.roomsearch_same_community_room));
    }
    // The icon is shown and loaded through GlideUtil only when iconUrl is non-empty; otherwise it
    // is hidden.
    if (!TextUtils.isEmpty(data.iconUrl)) {
      ivTag.setVisibility(View.VISIBLE);
      GlideUtil.getInstance().glideLoad(getContext(), ivTag, data.iconUrl);
    } else {
      ivTag.setVisibility(View.GONE);
    }

    // Each call builds a new layout manager and adapter, while addItemDecoration and
    // addOnItemTouchListener append to what the RecyclerView already holds instead of replacing
    // it.
    layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    rvRoomHomologous.setLayoutManager(layoutManager);
    rvRoomHomologous.setNestedScrollingEnabled(false);
    // The spacing values are given in dp and turned into pixels for the device density by
    // AppUtil.dpToPx.
    rvRoomHomologous.addItemDecoration(new BlankItemDecoration(0, AppUtil.dpToPx(getContext(), 15f), true)
        .lastItemBottomSpace(AppUtil.dpToPx(getContext(), 20f)));
    llHomologousRoom.setVisibility(View.VISIBLE);
    likeAdapter = new RoomLikeAdapter(getContext(), data.list);
    likeAdapter.setSourceType("community_recommend");
    rvRoomHomologous.setAdapter(likeAdapter);
    ItemTouchListener itemTouchListener = new ItemTouchListener(rvRoomHomologous, new ItemTouchListener.ItemClickAdapter() {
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
            .setSource("RoomDetailActivity_neighbourDetail")
            .build().navigate(getContext());
        // position + 1 makes the reported position 1-based, so the first card (position 0) reports
        // 1. landlordType is sourceType parsed as an int, or 0 when it is empty; a non-numeric
        // sourceType makes Integer.parseInt throw NumberFormatException.
        JSONObject json = new GrowingIOEvent().click().sourceType("community_recommend")
            .position(position + 1).roomId(roomInfo.roomId + "").contentType(0).landlordType(TextUtils.isEmpty(roomInfo.sourceType) ? 0 : Integer.parseInt(roomInfo.sourceType)).toJson();
        // The cast needs the controller's context to be an Activity; any other Context throws
        // ClassCastException here.
        GIOUtil.getIntance().addGIOEvent((Activity) getContext(), "recommend_house", 1, json);
      }
    });
    rvRoomHomologous.addOnItemTouchListener(itemTouchListener);
  }
}
