/*
 * Fills a room card for each entry of the base adapter's list: photo, title, subtitle, first metro
 * line, publish time, coupon badge, offer logos, rent type icons and a price with a smaller unit
 * suffix. Each bind of a non-null entry sets or clears every one of these parts, removing
 * dynamically added views before adding new ones, so a recycled card does not show another room's
 * data. createItemViewHolder builds the card without a parent and gives it full-width layout
 * parameters itself.
 */
package com.oblabex.renter.business.brands.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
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
import com.oblabex.renter.base.adapter.BaseRecyclerAdapter;
import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.widget.view.RoundImageView;

import java.util.List;

/**
 * Room list cards. Rows come from the base adapter's list, and each non-null entry must be a
 * RoomInfo.
 */
public class PreferredBrandRoomAdapter extends BaseRecyclerAdapter {


    public PreferredBrandRoomAdapter(Context context, List datas) {
        super(context);
        // datas is stored by reference as the base adapter's list, not copied.
        this.list = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((ItemViewHolder) holder, position);
    }

    public void bindItemView(ItemViewHolder holder, int position) {
        final RoomInfo roomInfo = (RoomInfo) list.get(position);
        // A null entry returns before any view is touched, so its card keeps whatever the holder
        // showed before.
        if (roomInfo == null)
            return;

        if (!TextUtils.isEmpty(roomInfo.imageNew)) {
            // The 4 dp corner radius is set before loading, and an empty image URL clears the view
            // instead.
            holder.imgIcon.setRectAdius(DisplayUtil.dpToPx(this.context, 4f));
            Glide.with(this.context).load(roomInfo.imageNew).into(holder.imgIcon);
        } else {
            Glide.with(this.context).clear(holder.imgIcon);
        }

        if (roomInfo.attributeConfig != null && roomInfo.attributeConfig.size() > 0) {
        }

        // layoutAttr is emptied on every bind, and nothing is added back to it here.
        holder.layoutAttr.removeAllViews();
        if (TextUtils.isEmpty(roomInfo.title)) {
            holder.txtTitle.setVisibility(View.GONE);
        } else {
            holder.txtTitle.setVisibility(View.VISIBLE);
            holder.txtTitle.setText(roomInfo.title);
        }
        if (TextUtils.isEmpty(roomInfo.subtitleNew)) {
            holder.txtInfo.setVisibility(View.GONE);
        } else {
            holder.txtInfo.setVisibility(View.VISIBLE);
            holder.txtInfo.setText(roomInfo.subtitleNew);
        }

        if (roomInfo.metroInfo != null && roomInfo.metroInfo.size() > 0) {
            // Only the first metro entry is shown; when there is none, the text is blanked and the
            // location icon hidden.
            holder.txtSubwayInfo.setText(roomInfo.metroInfo.get(0));
            holder.imgLoc.setVisibility(View.VISIBLE);
        } else {
            holder.txtSubwayInfo.setText("");
            holder.imgLoc.setVisibility(View.GONE);
        }
        /**
         * 显示发布时间
         */
        if (TextUtils.isEmpty(roomInfo.lastPublishTimeText)) {
            holder.txtPublishTime.setVisibility(View.GONE);
        } else {
            holder.txtPublishTime.setVisibility(View.VISIBLE);
            holder.txtPublishTime.setText(roomInfo.lastPublishTimeText);
        }

        if (roomInfo.hasCouponReduction != null) {
            // hasCouponReduction is a boxed value, so it is checked for null before unboxing; only
            // a value of 1 shows the badge, and any other value or null hides it.
            holder.ivCouponReduction.setVisibility(roomInfo.hasCouponReduction == 1 ? View.VISIBLE : View.GONE);
        } else {
            holder.ivCouponReduction.setVisibility(View.GONE);
        }

        if (roomInfo.offers != null && roomInfo.offers.size() > 0) {
            // Old logos are removed first because the recycled container would otherwise
            // accumulate them; each offer then gets a 50 x 20 dp ImageView that loads its keyLogo.
            holder.ll_monthpay_event.removeAllViews();
            holder.ll_monthpay_event.setVisibility(View.VISIBLE);
            for (KeyAndValue kv : roomInfo.offers) {
                ImageView imageView = new ImageView(context);
                imageView.setAdjustViewBounds(true);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.dpToPx(MogoApplication.Companion.getInstance(), 50f),
                        DisplayUtil.dpToPx(MogoApplication.Companion.getInstance(), 20f)));
                Glide.with(context).load(kv.keyLogo).into(imageView);
                holder.ll_monthpay_event.addView(imageView);
            }
        } else {
            holder.ll_monthpay_event.removeAllViews();
            holder.ll_monthpay_event.setVisibility(View.GONE);
        }

        if (roomInfo.rentTypeConfig != null && roomInfo.rentTypeConfig.size() > 0) {
            holder.layoutAttrType.removeAllViews();
            for (KeyAndValue kv : roomInfo.rentTypeConfig) {

                ImageView imageView = new ImageView(context);
                // Icons are capped at 16 dp high, with bounds adjusted to keep their aspect ratio,
                // and spaced by a 4 dp right margin.
                imageView.setMaxHeight(DisplayUtil.dpToPx(MogoApplication.Companion.getInstance(), 16f));
                imageView.setAdjustViewBounds(true);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.rightMargin = DisplayUtil.dpToPx(MogoApplication.Companion.getInstance(), 4f);
                imageView.setLayoutParams(lp);
                // The icon URL is the entry's value with ".png" appended; for example, value "a/b"
                // loads "a/b.png".
                Glide.with(context).load(kv.value + ".png").into(imageView);
                holder.layoutAttrType.addView(imageView);
            }
        } else {
            // With no rent types the icons are cleared, and the container's visibility is left as
            // it is.
            holder.layoutAttrType.removeAllViews();
        }

        if (!TextUtils.isEmpty(roomInfo.showPrice)) {
            SpannableStringBuilder sp = new SpannableStringBuilder();

            // The 起 suffix is used only when maxShowPrice is set and showPrice is all digits and
            // below it. For example, showPrice "2800" with maxShowPrice 3500 gives
            // formatPrice("2800") followed by 元/月起, while "3500" gives 元/月. A digit string too
            // long for an int makes Integer.valueOf throw NumberFormatException.
            if (roomInfo.maxShowPrice != null && TextUtils.isDigitsOnly(roomInfo.showPrice)) {
                if (Integer.valueOf(roomInfo.showPrice) < roomInfo.maxShowPrice) {
                    // 显示最低价
                    sp.append(DisplayUtil.formatPrice(roomInfo.showPrice)).append("元/月起");
                } else {
                    sp.append(DisplayUtil.formatPrice(roomInfo.showPrice)).append("元/月");
                }

            } else {
                sp.append(DisplayUtil.formatPrice(roomInfo.showPrice)).append("元/月");
            }

            RelativeSizeSpan sizeSpan = new RelativeSizeSpan((float) 0.75);
            // start is the formatted price's length, so the 0.75 size span covers only the unit
            // suffix that follows it.
            int start = DisplayUtil.formatPrice(roomInfo.showPrice).length();
            sp.setSpan(sizeSpan, start, sp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.price.setText(sp);

        } else {
            holder.price.setText("");
        }
        // txtType is hidden for every room in this adapter.
        holder.txtType.setVisibility(View.GONE);

    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root drops the layout root's own layout parameters, so
        // MATCH_PARENT width and WRAP_CONTENT height are set explicitly here.
        View view = View.inflate(context, R.layout.item_home_roomlist_item, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        ItemViewHolder viewHolder = new ItemViewHolder(view);

        return viewHolder;
    }

    /**
     * Holds one card's twelve views, filled by ButterKnife.bind when constructed.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_icon)
        RoundImageView imgIcon;
        @BindView(R.id.img_loc)
        ImageView imgLoc;
        @BindView(R.id.layout_attr)
        LinearLayout layoutAttr;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_info)
        TextView txtInfo;
        @BindView(R.id.txt_subway_info)
        TextView txtSubwayInfo;
        @BindView(R.id.txt_price)
        TextView price;
        @BindView(R.id.layout_attr_type)
        LinearLayout layoutAttrType;
        @BindView(R.id.txt_publishTime)
        TextView txtPublishTime;
        @BindView(R.id.txt_type)
        TextView txtType;
        @BindView(R.id.ll_monthpay_event)
        LinearLayout ll_monthpay_event;
        @BindView(R.id.iv_coupon_reduction)
        ImageView ivCouponReduction;


        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
