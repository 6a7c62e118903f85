/*
 * Binds recommended-room items into list rows tied to a fragment: photo, title, subtitle, first
 * metro line, coupon badge, rent-type icons, formatted monthly price and publish time of each
 * RecommendRoomInfo. createHolder inflates a full-width row, whose views ItemViewHolder binds.
 * bindItem resets each view it shows, because rows are reused. Glide loads are scoped to the
 * stored fragment, and binding stops early while that fragment is not added.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.graphics.Typeface;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.recycler.BaseRecyclerAdapter2;
import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.model.roomsearch.RecommendRoomInfo;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.widget.view.RoundImageView;

import java.util.List;

public class RecommendRoomListAdapter extends BaseRecyclerAdapter2 {

    /**
     * Serves both for the isAdded check and as Glide's lifecycle owner, so image loads stop with
     * the fragment.
     */
    private Fragment fragment;


    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object item, int position) {
        // The casts throw if the holder was not made by createHolder or the item is not a
        // RecommendRoomInfo.
        bindItem((ItemViewHolder) holder, (RecommendRoomInfo) item, position);

    }

    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    protected RecommendRoomListAdapter(Fragment fragment) {
        // The context is read from the fragment here, so the fragment must already be attached or
        // a null context is passed on.
        super(fragment.getContext(), null);
        this.fragment = fragment;
    }

    public void bindItem(ItemViewHolder holder, RecommendRoomInfo info, final int position) {


        // A null item leaves the row's earlier contents as they were.
        if (info != null) {

            // Glide.with(fragment) cannot start a load for a fragment that is not attached, so
            // nothing is bound while it is detached.
            if (fragment.isAdded() == false) {
                return;
            }

            // The 4dp corner radius and the image load happen only when imageNew is non-empty.
            if (!TextUtils.isEmpty(info.imageNew)) {
                holder.mImgIcon.setRectAdius(DisplayUtil.dip2px(fragment.getContext(), 4f));
                Glide.with(fragment).load(info.imageNew).into(holder.mImgIcon);
            }

            if (TextUtils.isEmpty(info.title)) {
                holder.mTxtTitle.setVisibility(View.GONE);
            } else {
                holder.mTxtTitle.setVisibility(View.VISIBLE);
                holder.mTxtTitle.setText(info.title);
            }

            if (TextUtils.isEmpty(info.subtitleNew)) {
                holder.mTxtInfo.setVisibility(View.GONE);
            } else {
                holder.mTxtInfo.setVisibility(View.VISIBLE);
                holder.mTxtInfo.setText(info.subtitleNew);
            }

            // Only the first metro entry is shown, together with the location icon. A null or
            // empty list clears the text and hides the icon.
            if (info.metroInfo != null && info.metroInfo.size() > 0) {
                holder.mTxtSubwayInfo.setText(info.metroInfo.get(0));
                holder.mImgLoc.setVisibility(View.VISIBLE);
            } else {
                holder.mTxtSubwayInfo.setText("");
                holder.mImgLoc.setVisibility(View.GONE);
            }

            // Only the value 1 shows the badge, and the null branch keeps the boxed Integer from
            // being unboxed.
            if (info.hasCouponReduction != null) {
                holder.ivCouponReduction.setVisibility(info.hasCouponReduction == 1 ? View.VISIBLE : View.GONE);
            } else {
                holder.ivCouponReduction.setVisibility(View.GONE);
            }

            if (info.rentTypeConfig != null && info.rentTypeConfig.size() > 0) {
                holder.mLayoutAttrType.removeAllViews();
                for (KeyAndValue keyAndValue : info.rentTypeConfig) {
                    // Each icon is capped at 16dp high, and adjustViewBounds keeps its aspect
                    // ratio.
                    ImageView imageView = new ImageView(context);
                    imageView.setMaxHeight(DisplayUtil.dip2px(MogoApplication.getInstance(), 16f));
                    imageView.setAdjustViewBounds(true);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = DisplayUtil.dip2px(MogoApplication.getInstance(), 4f);
                    imageView.setLayoutParams(layoutParams);
                    // Every value gets ".png" appended, so "abc" loads "abc.png". Unlike the map
                    // list, a null value is not skipped here and becomes "null.png".
                    Glide.with(fragment)
                            .load(keyAndValue.value + ".png")
                            .into(imageView);
                    holder.mLayoutAttrType.addView(imageView);
                }
            } else {
                // The container is emptied even with no configs, so a reused row drops the
                // previous room's icons.
                holder.mLayoutAttrType.removeAllViews();
            }

            if (!TextUtils.isEmpty(info.showPrice)) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                // This uses the same rule as the map list: the starting-price suffix appears only
                // for an all-digit showPrice below maxShowPrice, such as "1800" against 2000.
                // isDigitsOnly is checked before Integer.valueOf parses.
                if (info.maxShowPrice != null && TextUtils.isDigitsOnly(info.showPrice) && Integer.valueOf(info.showPrice) < info.maxShowPrice) {
                    spannableStringBuilder.append(DisplayUtil.formatPrice(info.showPrice)).append("元/月起");
                } else {
                    spannableStringBuilder.append(DisplayUtil.formatPrice(info.showPrice)).append("元/月");

                }
                // If formatPrice returns "1,800" (5 characters), bold covers 0 to 5 and the 0.75
                // size covers 5 to the end, which is the suffix.
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, DisplayUtil.formatPrice(info.showPrice)
                        .length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableStringBuilder.setSpan(new RelativeSizeSpan(0.75f), DisplayUtil.formatPrice(info.showPrice).length(),
                        +spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                holder.mTxtPrice.setText(spannableStringBuilder);
            } else {
                // An empty showPrice clears the text but, unlike the map list, leaves the view
                // visible.
                holder.mTxtPrice.setText("");
            }

            if (TextUtils.isEmpty(info.lastPublishTimeText)) {
                holder.mTxtPublishTime.setVisibility(View.GONE);
            } else {
                holder.mTxtPublishTime.setVisibility(View.VISIBLE);
                holder.mTxtPublishTime.setText(info.lastPublishTimeText);
            }
        }

    }

    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root discards the layout root's params, so full-width
        // RecyclerView params are attached here.
        View infateView = View.inflate(context, R.layout.recommend_room_list_item, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        infateView.setLayoutParams(layoutParams);
        ItemViewHolder myViewHolder = new ItemViewHolder(infateView);
        return myViewHolder;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_icon)
        RoundImageView mImgIcon;

        @BindView(R.id.iv_coupon_reduction)
        ImageView ivCouponReduction;

        @BindView(R.id.txt_title)
        TextView mTxtTitle;

        @BindView(R.id.txt_info)
        TextView mTxtInfo;

        @BindView(R.id.img_loc)
        ImageView mImgLoc;

        @BindView(R.id.txt_subway_info)
        TextView mTxtSubwayInfo;

        @BindView(R.id.layout_attr_type)
        LinearLayout mLayoutAttrType;

        @BindView(R.id.txt_price)
        TextView mTxtPrice;

        @BindView(R.id.txt_publishTime)
        TextView mTxtPublishTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
