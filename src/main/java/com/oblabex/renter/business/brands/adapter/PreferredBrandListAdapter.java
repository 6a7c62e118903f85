/*
 * Shows PreferredBrand entries as 180dp-tall brand cards whose layout alternates from row to row.
 * getItemViewType turns the base class's type 1 into one of two private types, chosen by whether
 * the position is even or odd. onCreateItemViewHolder inflates the matching layout and gives it
 * fixed size and margins. onBindItemViewHolder adds a top margin to the first row only, then fills
 * the title, stars, room count, price range and picture. The two holder classes have identical
 * fields, so both bind branches do the same work on different layouts.
 */
package com.oblabex.renter.business.brands.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.oblabex.renter.room.data.detail.PreferredBrand;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.common.widget.ProperRatingBar;

import java.util.List;

public class PreferredBrandListAdapter extends BaseRecyclerAdapter<PreferredBrand, RecyclerView.ViewHolder> {

  /**
   * The two view types returned for normal rows. onCreateItemViewHolder switches on them, so they
   * must stay distinct from each other and from 1.
   */
  private final int firstViewType = 0x10;
  private final int secondViewType = 0x11;

  /**
   * The base constructor receives both the context and the list.
   */
  public PreferredBrandListAdapter(Context context, List<PreferredBrand> list) {
    super(context, list);
  }

  @Override public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    // The first row gets a 10dp top margin and all others get 0. The else branches matter because
    // a recycled view may once have been row 0. RecyclerView may replace the LinearLayout params
    // set at creation with its own LayoutParams type, so both types are handled.
    ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
    if (layoutParams instanceof LinearLayout.LayoutParams) {
      LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
      if (position == 0) {
        linearLayoutParams.topMargin = DisplayUtil.dpToPx(context, 10f);
      } else {
        linearLayoutParams.topMargin = 0;
      }
    } else if (layoutParams instanceof RecyclerView.LayoutParams) {
      RecyclerView.LayoutParams recyclerLayoutParams = (RecyclerView.LayoutParams) layoutParams;
      if (position == 0) {
        recyclerLayoutParams.topMargin = DisplayUtil.dpToPx(context, 10f);
      } else {
        recyclerLayoutParams.topMargin = 0;
      }
    }

    PreferredBrand brand = list.get(position);
    // A null entry binds nothing.
    if (brand != null) {
      if (holder instanceof ItemViewHolderFirst) {
        if (!TextUtils.isEmpty(brand.brandName)) {
          ((ItemViewHolderFirst) holder).tvTitle.setText(brand.brandName);
        }
        // A non-empty star string is parsed with Integer.valueOf, so "4" rates 4 and a non-numeric
        // value throws NumberFormatException. An empty or null string rates 0.
        if (!TextUtils.isEmpty(brand.brandStars)) {
          ((ItemViewHolderFirst) holder).rbStars.setRating(Integer.valueOf(brand.brandStars));
        } else {
          ((ItemViewHolderFirst) holder).rbStars.setRating(0);
        }
        if (!TextUtils.isEmpty(brand.roomCountNotice)) {
          ((ItemViewHolderFirst) holder).tvRoomNum.setText(brand.roomCountNotice);
        }
        if (!TextUtils.isEmpty(brand.roomPriceRange)) {
          ((ItemViewHolderFirst) holder).tvPrice.setText(brand.roomPriceRange);
        }
        // Clearing first cancels any pending load still aimed at this recycled ImageView before
        // the new one starts. With no URL the view is only cleared, so it shows no image.
        if (!TextUtils.isEmpty(brand.appThemeRecommendPicUrl)) {
          Glide.with(context).clear(((ItemViewHolderFirst) holder).imgeBrand);

          Glide.with(context).load(brand.appThemeRecommendPicUrl)
            .into(((ItemViewHolderFirst) holder).imgeBrand);
        }else{
          Glide.with(context).clear(((ItemViewHolderFirst) holder).imgeBrand);
        }
      } else if (holder instanceof ItemViewHolderSecond) {
        // This branch mirrors the first-holder branch field for field, on the second layout.
        if (!TextUtils.isEmpty(brand.brandName)) {
          ((ItemViewHolderSecond) holder).tvTitle.setText(brand.brandName);
        }
        // The same star rule applies: a numeric string is parsed and an empty value gives 0.
        if (!TextUtils.isEmpty(brand.brandStars)) {
          ((ItemViewHolderSecond) holder).rbStars.setRating(Integer.valueOf(brand.brandStars));
        } else {
          ((ItemViewHolderSecond) holder).rbStars.setRating(0);
        }
        if (!TextUtils.isEmpty(brand.roomCountNotice)) {
          ((ItemViewHolderSecond) holder).tvRoomNum.setText(brand.roomCountNotice);
        }
        if (!TextUtils.isEmpty(brand.roomPriceRange)) {
          ((ItemViewHolderSecond) holder).tvPrice.setText(brand.roomPriceRange);
        }
        // As in the first branch, any earlier load is cleared before the new one, and an empty URL
        // leaves the image blank.
        if (!TextUtils.isEmpty(brand.appThemeRecommendPicUrl)) {
          Glide.with(context).clear(((ItemViewHolderSecond) holder).imgeBrand);
          Glide.with(context).load(brand.appThemeRecommendPicUrl)
            .into(((ItemViewHolderSecond) holder).imgeBrand);
        }else{
          Glide.with(context).clear(((ItemViewHolderSecond) holder).imgeBrand);
        }
      }
    }
  }

  @Override public int getItemViewType(int position) {
    // Only base type 1 is remapped. Positions 0, 2 and 4 get 0x10, and positions 1 and 3 get 0x11.
    // Any other base type is returned unchanged.
    int viewType = super.getItemViewType(position);
    // normal items alternate between the two layouts
    if (viewType == 1) {
      if (position % 2 == 0) {
        viewType = firstViewType;
      } else {
        viewType = secondViewType;
      }
    }
    return viewType;
  }

  @Override public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;

    // A new params object is made on every call, so each holder owns the one that bind later
    // edits. Each card is full width and 180dp tall, with 10dp margins on the bottom, left and
    // right. The top margin is set at bind time.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
      DisplayUtil.dpToPx(context, 180f));
    layoutParams.bottomMargin = layoutParams.leftMargin = layoutParams.rightMargin = DisplayUtil.dpToPx(context, 10f);
    switch (viewType) {
      case firstViewType:
        View view = LayoutInflater.from(context).inflate(R.layout.item_preferred_brand_list_first, parent, false);
        view.setLayoutParams(layoutParams);
        holder = new ItemViewHolderFirst(view);
        break;
      case secondViewType:
        View view2 = LayoutInflater.from(context).inflate(R.layout.item_preferred_brand_list_second, parent, false);
        view2.setLayoutParams(layoutParams);
        holder = new ItemViewHolderSecond(view2);
        break;
      // Any type other than the two private ones still gets a first-layout holder, so binding
      // always finds one of the two holder classes.
      default:
        View view3 = LayoutInflater.from(context).inflate(R.layout.item_preferred_brand_list_first, parent, false);
        view3.setLayoutParams(layoutParams);
        holder = new ItemViewHolderFirst(view3);
        break;
    }
    return holder;
  }

  /**
   * The fields are not private because the generated binding class assigns them directly.
   */
  static class ItemViewHolderFirst extends RecyclerView.ViewHolder {
    @BindView(R.id.imge_brand) ImageView imgeBrand;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.rb_stars) ProperRatingBar rbStars;
    @BindView(R.id.tv_room_num) TextView tvRoomNum;
    @BindView(R.id.tv_price) TextView tvPrice;

    public ItemViewHolderFirst(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  static class ItemViewHolderSecond extends RecyclerView.ViewHolder {
    @BindView(R.id.imge_brand) ImageView imgeBrand;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.rb_stars) ProperRatingBar rbStars;
    @BindView(R.id.tv_room_num) TextView tvRoomNum;
    @BindView(R.id.tv_price) TextView tvPrice;

    public ItemViewHolderSecond(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

}
