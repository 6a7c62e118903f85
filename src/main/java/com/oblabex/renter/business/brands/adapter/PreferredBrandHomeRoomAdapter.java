/*
 * Shows a list of RoomInfo entries as room cards in a RecyclerView. The base adapter's create and
 * bind hooks pass straight to createItemViewHolder and bindItemViewHolder. Binding fills a card
 * from one RoomInfo. Rent-type tag icons and offer logos become new ImageViews added to two
 * LinearLayouts. The coupon badge, title, metro subtitle and price are each shown or hidden
 * depending on whether the entry has data for them. Holders are recycled, so every branch sets
 * visibility in both directions, and both containers are emptied before they are refilled.
 */
package com.oblabex.renter.business.brands.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.BaseRecyclerAdapter;
import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.widget.FullTextView;

import java.util.List;

public class PreferredBrandHomeRoomAdapter extends BaseRecyclerAdapter<RoomInfo, RecyclerView.ViewHolder> {

  /**
   * The constructor's context cast to Activity, so a Context that is not an Activity makes the
   * constructor throw ClassCastException.
   */
  private Activity activity;

  public PreferredBrandHomeRoomAdapter(Context context, List<RoomInfo> list) {
    super(context);
    // The caller's list object itself is kept, not a copy.
    this.list = list;
    this.activity = (Activity) context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  @Override
  public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateItemViewHolder only ever returns an ItemViewHolder.
    bindItemViewHolder((ItemViewHolder) holder, position);
  }

  public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    // Inflating with the parent but attachToRoot false gives the item the parent's layout params
    // without adding it. The RecyclerView adds it itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preferred_brand_home_room_list, parent, false);
    return new ItemViewHolder(view);
  }

  public void bindItemViewHolder(ItemViewHolder holder, int position) {
    RoomInfo roomInfo = list.get(position);

    // A null entry binds nothing at all.
    if (roomInfo != null) {

      //标签
      if (roomInfo.rentTypeConfig != null && roomInfo.rentTypeConfig.size() > 0) {
        holder.layoutAttrType.setVisibility(View.VISIBLE);
        // A recycled holder may still hold icons from an earlier row. Without this clear, icons
        // would pile up on each bind.
        holder.layoutAttrType.removeAllViews();
        for (int i = 0; i < roomInfo.rentTypeConfig.size(); i++) {
          KeyAndValue rentConfig = roomInfo.rentTypeConfig.get(i);
          ImageView image = new ImageView(context);
          // A maximum height of 20dp together with adjustViewBounds keeps each icon's aspect ratio
          // while its width wraps content.
          image.setMaxHeight(DisplayUtil.dpToPx(MogoApplication.Companion.getInstance(), 20f));
          image.setAdjustViewBounds(true);
          // -2 is WRAP_CONTENT for both width and height.
          LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
          lp.topMargin = DisplayUtil.dpToPx(MogoApplication.Companion.getInstance(), 2f);
          lp.leftMargin = DisplayUtil.dpToPx(MogoApplication.Companion.getInstance(), 4f);
          image.setLayoutParams(lp);
          // The icon is loaded from the entry's value with ".png" appended.
          Glide.with(context).load(rentConfig.value+".png").into(image);
          holder.layoutAttrType.addView(image);
        }
      } else {
        holder.layoutAttrType.removeAllViews();
        holder.layoutAttrType.setVisibility(View.GONE);
      }
      //优惠券减免标签
      if (roomInfo.hasCouponReduction != null) {
        // Only the value 1 shows the coupon badge. Any other value, such as 0, hides it, and so
        // does a null.
        boolean isCouponReduction = roomInfo.hasCouponReduction == 1;
        holder.ivCouponReduction.setVisibility(isCouponReduction ? View.VISIBLE : View.GONE);
      } else {
        holder.ivCouponReduction.setVisibility(View.GONE);
      }
      //主标题
      if (TextUtils.isEmpty(roomInfo.title)) {
        holder.title.setVisibility(View.GONE);
      } else {
        holder.title.setVisibility(View.VISIBLE);
        holder.title.setFullText(roomInfo.title);
      }
      //副标题
      if (roomInfo.metroInfo != null && roomInfo.metroInfo.size() > 0 && !TextUtils.isEmpty(roomInfo.metroInfo.get(0))) {
        holder.tvSubTitle.setVisibility(View.VISIBLE);
        holder.tvSubTitle.setText(roomInfo.metroInfo.get(0));
      } else {
        holder.tvSubTitle.setVisibility(View.GONE);
      }
      //优惠信息
      if (roomInfo.offers != null && roomInfo.offers.size() > 0) {
        holder.ll_monthpay_event.removeAllViews();
        holder.ll_monthpay_event.setVisibility(View.VISIBLE);
        for (int i = 0; i < roomInfo.offers.size(); i++) {
          KeyAndValue offers = roomInfo.offers.get(i);
          ImageView image = new ImageView(context);
          image.setAdjustViewBounds(true);
          // Offer logos get a fixed 50dp by 20dp box, unlike the tag icons, which wrap their
          // content.
          LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(MogoApplication.Companion.getInstance(), 50f), DisplayUtil.dpToPx(MogoApplication.Companion.getInstance(), 20f));
          image.setLayoutParams(lp);
          Glide.with(context).load(offers.keyLogo).into(image);
          holder.ll_monthpay_event.addView(image);
        }
      } else {
        holder.ll_monthpay_event.removeAllViews();
        holder.ll_monthpay_event.setVisibility(View.GONE);
      }
      //价格
      if (!TextUtils.isEmpty(roomInfo.showPrice)) {
        holder.tvPrice.setVisibility(View.VISIBLE);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The "起" suffix marks a starting price. It is added only when showPrice is all digits and
        // below maxShowPrice. Example: showPrice "3000" with maxShowPrice 4500 gives the formatted
        // price followed by "元/月起". With "3000.5" the digit check fails, so the text ends in
        // "元/月". The && short-circuit means Integer.valueOf only ever parses digit strings.
        if (roomInfo.maxShowPrice != null && TextUtils.isDigitsOnly(roomInfo.showPrice) && Integer.valueOf(roomInfo.showPrice) < roomInfo.maxShowPrice) {
          builder.append(DisplayUtil.formatPrice(roomInfo.showPrice)).append("元/月起");
        } else {
          builder.append(DisplayUtil.formatPrice(roomInfo.showPrice)).append("元/月");
        }
        // The builder starts with the formatted price, so spanning from 0 to its length makes just
        // the price 1.2 times larger and bold, while the unit suffix stays plain.
        builder.setSpan(new RelativeSizeSpan(1.2f), 0, DisplayUtil.formatPrice(roomInfo.showPrice).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, DisplayUtil.formatPrice(roomInfo.showPrice).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        holder.tvPrice.setText(builder);
      } else {
        holder.tvPrice.setVisibility(View.GONE);
      }
      //图片
      Glide.with(context).load(roomInfo.imageNew)
        .placeholder(R.mipmap.ic_no_img)
        .error(R.mipmap.ic_no_img)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .centerCrop()
        .into(holder.imgeIcon);
    }
  }

  /**
   * The fields are not private because the ButterKnife binding class writes them directly when
   * bind runs in the constructor.
   */
  class ItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imge_icon) ImageView imgeIcon;
    @BindView(R.id.iv_coupon_reduction) ImageView ivCouponReduction;
    @BindView(R.id.title) FullTextView title;
    @BindView(R.id.tv_sub_title) TextView tvSubTitle;
    @BindView(R.id.tv_price) TextView tvPrice;
    @BindView(R.id.layout_attr_type) LinearLayout layoutAttrType;
    @BindView(R.id.ll_monthpay_event) LinearLayout ll_monthpay_event;

    public ItemViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

}
