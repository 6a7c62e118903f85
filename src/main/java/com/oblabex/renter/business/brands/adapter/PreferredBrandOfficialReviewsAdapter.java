/*
 * Lists PreferredBrandOfficialReviews entries as 190dp-tall cards, each showing a cover image and
 * a title. The description view is hidden on every bind. The base adapter's create and bind hooks
 * pass to createMyViewHolder and bindMyViewHolder. Binding also gives the first card a 16dp top
 * margin.
 */
package com.oblabex.renter.business.brands.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.BaseRecyclerAdapter;
import com.oblabex.renter.model.brands.PreferredBrandOfficialReviews;
import com.oblabex.renter.util.DisplayUtil;

public class PreferredBrandOfficialReviewsAdapter extends
  BaseRecyclerAdapter<PreferredBrandOfficialReviews, RecyclerView.ViewHolder> {

  @Override
  public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
    return createMyViewHolder(parent, viewType);
  }

  @Override
  public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindMyViewHolder((MyViewHolder) holder, position);
  }

  public void bindMyViewHolder(MyViewHolder holder, int position) {
    // The cast works because the params set in createMyViewHolder, and RecyclerView's own params,
    // are both MarginLayoutParams.
    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();

    if(position == 0){
      layoutParams.topMargin = DisplayUtil.dpToPx(context, 16f);

    }else{
      // The margin is reset to 0 because a recycled holder may once have been row 0.
      layoutParams.topMargin = 0;
    }
    PreferredBrandOfficialReviews preferredBrandOfficialReviews = list.get(position);
    Glide.with(context)
      .load(preferredBrandOfficialReviews.coverImageUrl)
      .placeholder(R.mipmap.ic_no_img)
      .into(holder.img);
    holder.title.setText(preferredBrandOfficialReviews.title);
    // The description view is hidden on every bind, so only the image and title show.
    holder.subtitle.setVisibility(View.GONE);
  }

  public MyViewHolder createMyViewHolder(ViewGroup parent, int viewType) {
    // Inflating with a null root gives the view no layout params, so the code supplies its own
    // below.
    View view =  View.inflate(parent.getContext(),R.layout.item_home_benefit,null);
    // Each card is full width and 190dp tall, with 16dp margins on the bottom, right and left.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(context, 190f));
    layoutParams.bottomMargin = layoutParams.rightMargin = layoutParams.leftMargin = DisplayUtil.dpToPx(context, 16f);
    view.setLayoutParams(layoutParams);
    return new MyViewHolder(view);
  }

  /**
   * This constructor is protected, so only this package or a subclass can create the adapter. It
   * passes null to the base constructor.
   */
  protected PreferredBrandOfficialReviewsAdapter() {
    super(null);
  }

  /**
   * The fields are filled by ButterKnife.bind in the constructor through the generated binding
   * class.
   */
  public static class MyViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_bg) ImageView img;
    @BindView(R.id.tv_txt) TextView title;
    @BindView(R.id.tv_desc) TextView subtitle;

    public MyViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }



}
