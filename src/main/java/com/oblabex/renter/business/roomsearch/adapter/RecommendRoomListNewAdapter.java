/*
 * Fills the rows of a recommended-room list through BaseQuickAdapter. The constructor gives the
 * row layout and the data list, and convert maps one RecommendRoomInfo onto the views that
 * ItemViewHolder binds with ButterKnife. Images load with Glide, tied to the hosting fragment.
 * Each text view is hidden or cleared when its field is empty, so a recycled row does not keep an
 * earlier item's text. The price is built as a span: the amount in bold and a smaller unit suffix.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblabex.renter.R;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.widget.view.RoundImageView;
import com.oblabex.renter.common.BaseApplication;
import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.model.roomsearch.RecommendRoomInfo;

import java.util.List;

/**
 * 推荐房源列表adapter
 */

public class RecommendRoomListNewAdapter extends BaseQuickAdapter<RecommendRoomInfo, RecommendRoomListNewAdapter.ItemViewHolder> {
    /**
     * Used both to scope Glide requests and to check whether binding may happen at all.
     */
    private Fragment fragment;

    public RecommendRoomListNewAdapter(Fragment fragment, List<RecommendRoomInfo> data) {
        super(R.layout.recommend_room_list_item, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ItemViewHolder holder, RecommendRoomInfo data) {
        // A null item leaves the row as it was last bound.
        if (data == null) {
            return;
        }
        // Binding is skipped while the fragment is detached, since Glide.with(fragment) and
        // getContext() both need an attached fragment.
        if(fragment.isAdded()){
            if (!TextUtils.isEmpty(data.imageNew)) {
                // The corner radius (4 dp) is set only when there is an image to load.
                holder.mImgIcon.setRectAdius(AppUtil.dpToPx(fragment.getContext(), 4));
                Glide.with(fragment).load(data.imageNew).into(holder.mImgIcon);
            }
            if (TextUtils.isEmpty(data.title)) {
                holder.mTxtTitle.setVisibility(View.GONE);
            } else {
                holder.mTxtTitle.setVisibility(View.VISIBLE);
                holder.mTxtTitle.setText(data.title);
            }
            if (TextUtils.isEmpty(data.subtitleNew)) {
                holder.mTxtInfo.setVisibility(View.GONE);
            } else {
                holder.mTxtInfo.setVisibility(View.VISIBLE);
                holder.mTxtInfo.setText(data.subtitleNew);
            }

            // Only the first metro entry is shown, and the location icon is visible only together
            // with it.
            if (data.metroInfo != null && data.metroInfo.size() > 0) {
                holder.mTxtSubwayInfo.setText(data.metroInfo.get(0));
                holder.mImgLoc.setVisibility(View.VISIBLE);
            } else {
                holder.mTxtSubwayInfo.setText("");
                holder.mImgLoc.setVisibility(View.GONE);
            }

            // The coupon badge shows only for the value 1. Any other value, or null, hides it.
            if (data.hasCouponReduction != null) {
                holder.ivCouponReduction.setVisibility(data.hasCouponReduction == 1 ? View.VISIBLE : View.GONE);
            } else {
                holder.ivCouponReduction.setVisibility(View.GONE);
            }

            // 展示租房类型图标
            if (data.rentTypeConfig != null && data.rentTypeConfig.size() > 0) {
                // Clearing first stops icons from a recycled row from adding up.
                holder.mLayoutAttrType.removeAllViews();
                for (KeyAndValue keyAndValue : data.rentTypeConfig) {
                    // mContext is the adapter's own context from BaseQuickAdapter. Each icon is
                    // capped at 14 dp high, with the width following the image's aspect ratio
                    // because adjustViewBounds is on. Icons are spaced 4 dp apart.
                    ImageView imageView = new ImageView(mContext);
                    imageView.setMaxHeight(AppUtil.dpToPx(BaseApplication.getContext(), 14));
                    imageView.setAdjustViewBounds(true);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout
                            .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = AppUtil.dpToPx(BaseApplication.getContext(), 4);
                    imageView.setLayoutParams(layoutParams);
                    // The icon address is the entry's value with ".png" appended.
                    Glide.with(fragment).load(keyAndValue.value + ".png").into(imageView);
                    holder.mLayoutAttrType.addView(imageView);
                }
            } else {
                holder.mLayoutAttrType.removeAllViews();
            }
            if (!TextUtils.isEmpty(data.showPrice)) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // The 起 suffix is added only when maxShowPrice is present, showPrice is all digits
                // (checked before Integer.valueOf parses it) and the price is below the maximum.
                // For example, "2500" against 3000 ends in 元/月起, while "3000" against 3000 ends in
                // 元/月.
                if (data.maxShowPrice != null && TextUtils.isDigitsOnly(data.showPrice) && Integer.valueOf(data.showPrice) < data.maxShowPrice) {
                    builder.append(AppUtil.getIntegerPrice(data.showPrice)).append("元/月起");
                } else {
                    builder.append(AppUtil.getIntegerPrice(data.showPrice)).append("元/月");
                }

                // Span ranges use the length of getIntegerPrice's output: that prefix is bold, and
                // everything after it, the unit suffix, is drawn at 75% size.
                builder.setSpan(new StyleSpan(Typeface.BOLD), 0, AppUtil.getIntegerPrice(data.showPrice).length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                builder.setSpan(new RelativeSizeSpan(0.75f), AppUtil.getIntegerPrice(data.showPrice).length(), builder.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.mTxtPrice.setText(builder);
            } else {
                holder.mTxtPrice.setText("");
            }
            // The publish time line is hidden when there is no text, so no empty gap is kept.
            if (TextUtils.isEmpty(data.lastPublishTimeText)) {
                holder.mTxtPublishTime.setVisibility(View.GONE);
            } else {
                holder.mTxtPublishTime.setVisibility(View.VISIBLE);
                holder.mTxtPublishTime.setText(data.lastPublishTimeText);
            }
        }

    }

    /**
     * The holder type named in the adapter's type parameters. ButterKnife.bind fills the annotated
     * fields below, which is why they are not private.
     */
    class ItemViewHolder extends BaseViewHolder {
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
