/*
 * Shows a list of Benefit entries as fixed-height cards, each with an image, a title and a
 * summary. onCreateViewHolder delegates to createItemViewHolder, which builds the same card for
 * every view type. onBindViewHolder casts the holder and the untyped item before handing them to
 * bindItem, so every item in the data must be a Benefit. bindItem gives only the first card a top
 * margin and loads the image with Glide.
 */
package com.oblabex.renter.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.recycler.BaseRecyclerAdapter2;
import com.oblabex.renter.model.homepage.Benefit;
import com.oblabex.renter.util.CommonUtils;

public class HomeBenefitAdapter extends BaseRecyclerAdapter2 {

  public HomeBenefitAdapter(Context context) {
    super(context);
  }

  /**
   * Every position other than 0 gets a top margin of zero, because a recycled card that once sat
   * at the top would otherwise keep its 16dp gap. Both LinearLayout and RecyclerView parameter
   * types are handled, since either may be attached to the item view.
   */
  public void bindItem(MyViewHolder holder, Benefit item, int position) {
    ViewGroup.LayoutParams layoutParam = holder.itemView.getLayoutParams();

    if (layoutParam instanceof LinearLayout.LayoutParams){
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParam;
      if (position == 0){
        params.topMargin = CommonUtils.dpToPx(mContext, 16);
      } else {
        params.topMargin = 0;
      }

    } else if (layoutParam instanceof RecyclerView.LayoutParams){
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layoutParam;
      if (position == 0){
        params.topMargin = CommonUtils.dpToPx(mContext, 16);
      } else {
        params.topMargin = 0;
      }
    }

    Glide.with(mContext).load(item.imageUrl).a(R.mipmap.ic_no_img).into(holder.img);
    holder.title.setText(item.title);
    holder.subtitle.setText(item.summary);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, int position) {
    MyViewHolder viewHolder = (MyViewHolder) holder;
    Benefit benefit = (Benefit) item;
    bindItem(viewHolder, benefit, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

    View itemView = View.inflate(parent.getContext(), R.layout.item_home_benefit, null);
    // -1 is MATCH_PARENT for the width, and the height is pinned to 190dp (570px at density 3), so
    // every card has the same height whatever its content.
    LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(-1, CommonUtils.dpToPx(mContext, 190));
    int margin = CommonUtils.dpToPx(mContext, 16);
    layoutParam.rightMargin = layoutParam.leftMargin = layoutParam.bottomMargin = margin;
    itemView.setLayoutParams(layoutParam);
    return new MyViewHolder(itemView);
  }

  public static class MyViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.iv_bg)
    ImageView img;

    @Bind(R.id.tv_txt)
    TextView title;

    @Bind(R.id.tv_desc)
    TextView subtitle;

    public MyViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
