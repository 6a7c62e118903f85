/*
 * Fills a vertical RecyclerView with RoomRecommend items through a RoomListMultiAdapter, adds a
 * header view and turns load-more on or off depending on the listener given at construction.
 * getAdapter returns null until bindData has run with non-empty data. setEmptyHeaderContent writes
 * into header views that only bindData creates.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager;
import com.oblabex.renter.common.adapter.RoomListMultiAdapter;
import com.oblabex.renter.common.model.RoomRecommend;
import com.oblabex.renter.room.R;
import com.oblabex.renter.common.R2;
import com.oblabex.renter.room.popup.BaseViewController;

import java.util.ArrayList;
import java.util.List;

/**
 * 为你推荐.
 */

public class RoomRecommendViewController extends BaseViewController<List<RoomRecommend>> {

  @BindView(R2.id.rv_room_recommend)
  RecyclerView rvRoomRecommend;
  private View headerView;
  private LinearLayout emptyHeaderLayout;
  private LinearLayout otherRoomLayout;
  private RoomListMultiAdapter adapter;
  private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener;
  private int adapterType;
  private ImageView emptyHeaderIcon;
  private TextView emptyHeaderText;
  private TextView titleText;

  /**
   * type is passed unchanged to RoomListMultiAdapter; a null loadMoreListener turns load-more off
   * in bindData.
   */
  public RoomRecommendViewController(Context context, int type, BaseQuickAdapter.RequestLoadMoreListener loadMoreListener) {
    super(context);
    this.loadMoreListener = loadMoreListener;
    this.adapterType = type;
  }


  @Override
  protected void bindViews(View view) {
    ButterKnife.bind(this, view);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.view_room_recommend;

  }

  public RoomListMultiAdapter getAdapter() {
    return adapter;
  }


  @Override
  public void bindData(List<RoomRecommend> data) {
    // Null or empty data returns before the adapter and header exist, so getAdapter stays null and
    // setEmptyHeaderContent does nothing.
    if (data == null || data.isEmpty()) {
      return;
    }

    LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rvRoomRecommend.setLayoutManager(layoutManager);
    rvRoomRecommend.setNestedScrollingEnabled(false);

    // The adapter gets its own copy of the list, so items it adds or removes do not change the
    // caller's list.
    adapter = new RoomListMultiAdapter(getContext(), adapterType, new ArrayList<>(data));
    adapter.bindToRecyclerView(rvRoomRecommend);
    adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
    // With isFirstOnly(true), the slide-in animation plays only the first time each item appears,
    // not when it scrolls back into view.
    adapter.isFirstOnly(true);
    // Without a listener, load-more is switched off; otherwise the listener is attached to this
    // RecyclerView.
    if (loadMoreListener == null) {
      adapter.setEnableLoadMore(false);
      adapter.disableLoadMoreIfNotFullPage();
    } else {
      adapter.setEnableLoadMore(true);
      adapter.setOnLoadMoreListener(loadMoreListener, rvRoomRecommend);
    }
    // The header is inflated against the controller view to get layout parameters but is not
    // attached, because the adapter adds it as its header at index 0.
    headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_room_recommend_header, (ViewGroup) getView(), false);
    emptyHeaderIcon = headerView.findViewById(R.id.iv_empty_header);
    emptyHeaderText = headerView.findViewById(R.id.tv_empty_header);
    titleText = headerView.findViewById(R.id.tv_title);
    emptyHeaderLayout = headerView.findViewById(R.id.ll_empty_header);
    // The header starts with its empty-state block visible and the other-room block hidden.
    emptyHeaderLayout.setVisibility(View.VISIBLE);
    otherRoomLayout = headerView.findViewById(R.id.ll_other_room);
    otherRoomLayout.setVisibility(View.GONE);
    adapter.setHeaderView(headerView, 0);

  }

  /**
   * Has an effect only after bindData has inflated the header; before that, or after empty data,
   * both views are null and the call does nothing.
   */
  public void setEmptyHeaderContent(int resId,String content){
      if(emptyHeaderIcon!=null){
        emptyHeaderIcon.setImageResource(resId);
      }

      if(emptyHeaderText!=null){
        emptyHeaderText.setText(content);
      }

  }
}
