/*
 * Shows a list of rooms in a RecyclerView, with one item_roomlist_inner row per RoomInfo. The base
 * adapter calls onCreateContentViewHolder, which inflates the row and wraps it in an
 * ItemViewHolder whose fields ButterKnife fills. It then calls the overriding bindItem, which
 * casts and forwards to the typed bindItem. That method fills the title, a price label in two
 * sizes, a row of offer logos, a fixed description and the cover image, resetting each part so a
 * recycled row drops its last room's data.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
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
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.util.DisplayUtil;

import java.util.List;

public class RoomListInnerAdapter extends BaseRecyclerAdapter2 {

    /**
     * Holds the constructor's context cast to Activity, and Glide offer-logo loads and the
     * screen-width lookup use it.
     */
    private Activity activity;

    /**
     * The context must be an Activity or the cast throws ClassCastException, and data becomes the
     * inherited list that bindItem reads by position.
     */
    public RoomListInnerAdapter(Context context, List data) {
        super(context);
        this.list = data;
        this.activity = (Activity) context;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_roomlist_inner, parent, false);

        return new ItemViewHolder(v);
    }

    /**
     * The row is read from the list by position, not from item. A null entry leaves the recycled row
     * exactly as it was.
     */
    public void bindItem(ItemViewHolder holder, RoomInfo item, int position) {
        RoomInfo roomInfo = (RoomInfo) list.get(position);
        if (roomInfo != null) {
            // An empty subtitle clears whatever title the recycled holder showed last.
            if (!TextUtils.isEmpty(roomInfo.subtitle)){
                holder.title.setText(roomInfo.subtitle);
            } else {
                holder.title.setText("");
            }
            String dispayPrice = DisplayUtil.formatPrice(roomInfo.showPrice);
            if(TextUtils.isEmpty(dispayPrice)){
                holder.price.setVisibility(View.GONE);
            }else{
                holder.price.setVisibility(View.VISIBLE);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // isDigitsOnly keeps text such as "3,000" away from Integer.valueOf. With
                // showPrice "3000" and maxShowPrice 4000, 3000 < 4000 selects the suffix ending in
                // 起, while a null maxShowPrice or one of 3000 gives the plain "元/月".
                if (roomInfo.maxShowPrice != null&& TextUtils.isDigitsOnly(roomInfo.showPrice)
                        && Integer.valueOf(roomInfo.showPrice) < roomInfo.maxShowPrice) {
                    builder.append(DisplayUtil.formatPrice(roomInfo.showPrice)).append("元/月起");
                } else {
                    builder.append(DisplayUtil.formatPrice(roomInfo.showPrice)).append("元/月");
                }
                // 价格数字放大，单位缩小
                builder.setSpan(new RelativeSizeSpan(1.2f), 0,DisplayUtil.formatPrice(dispayPrice).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // This span starts where the number span ends and runs to the end of the builder,
                // so it covers only the unit suffix.
                builder.setSpan(new RelativeSizeSpan(0.8f), DisplayUtil.formatPrice(dispayPrice).length(), builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                holder.price.setText(builder);

            }
            if (roomInfo.offers != null && roomInfo.offers.size() > 0) {
                holder.ll_monthpay_event.setVisibility(View.VISIBLE);
                // Old children are removed first, so a recycled row does not pile its previous
                // room's logos onto the new ones.
                holder.ll_monthpay_event.removeAllViews();
                for (KeyAndValue name : roomInfo.offers) {
                    ImageView imageHead = new ImageView(activity);
                    imageHead.setAdjustViewBounds(true);
                    // Each offer logo gets a fixed 50 by 20 dp box, converted to pixels with the
                    // application instance.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(MogoApplication.getInstance(),50),DisplayUtil.dip2px(MogoApplication.getInstance(),20));
                    imageHead.setLayoutParams(layoutParams);
                    Glide.with(activity).load(name.keyLogo).into(imageHead);
                    holder.ll_monthpay_event.addView(imageHead);
                }
            } else {
                holder.ll_monthpay_event.removeAllViews();
                holder.ll_monthpay_event.setVisibility(View.GONE);
            }
            // Every row gets the same fixed description string, whatever the room.
            holder.describe.setText("地中海风情");
            // The image is loaded at screen width by 180 dp, and the same mipmap stands in while
            // it loads and if it fails.
            Glide.with(context).load(roomInfo.image).override(DisplayUtil.getScreenWidth(activity), DisplayUtil.dip2px(activity, 180)).placeholder(R.mipmap.ic_no_img).error(R.mipmap.ic_no_img).into(holder.icon);

        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object model, int position) {
        // The casts throw ClassCastException if the holder is not this adapter's ItemViewHolder or
        // the model is not a RoomInfo.
        bindItem((ItemViewHolder) holder, (RoomInfo) model, position);
    }

    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.describe)
        TextView describe;
        @BindView(R.id.ll_monthpay_event)
        LinearLayout ll_monthpay_event;


        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the five annotated fields from itemView, so a missing id throws when the row
            // is created rather than when it is bound.
            ButterKnife.bind(this, itemView);
        }
    }
}
