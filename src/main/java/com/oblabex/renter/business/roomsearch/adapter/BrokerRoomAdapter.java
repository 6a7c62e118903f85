/*
 * Fills room rows from RoomInfo objects: an image loaded with Glide, a title, subtitle and
 * rent-type line that collapse when empty, and a price string styled with spans. The bindItem
 * override casts each holder and item and hands them to bindRoomInfo. onCreateItemViewHolder
 * inflates the row layout into a MyViewHolder. Only the first position gets a left margin, from
 * DisplayUtil.dip2px(context, 16f).
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.graphics.Typeface;
import androidx.recyclerview.widget.RecyclerView;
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
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.recycler.BaseRecyclerAdapter2;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.widget.FullTextView;

import java.util.List;

public class BrokerRoomAdapter extends BaseRecyclerAdapter2 {
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object t, int position) {
        bindRoomInfo((MyViewHolder) holder, (RoomInfo) t, position);
    }

    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void bindRoomInfo(MyViewHolder holder, RoomInfo homeRecommendInfo, int position) {
        // The cast holds because the row was inflated against the RecyclerView parent, which gives
        // it RecyclerView.LayoutParams. These params are changed in place.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Both branches assign the margin because holders are reused: a holder first bound at
        // position 0 would otherwise keep its margin at every later position.
        if (position == 0) {
            params.leftMargin = DisplayUtil.dip2px(context, 16f);
        } else {
            params.leftMargin = 0;
        }

        // With no image URL no load is started, so the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(homeRecommendInfo.image)) {
            Glide.with(context).load(homeRecommendInfo.image).into(holder.imgIcon);
        }

        // Each text view is hidden with GONE when its field is empty, so it takes no space.
        // Otherwise it is made visible again, because a reused view may have been hidden earlier.
        if (TextUtils.isEmpty(homeRecommendInfo.customTitle)) {
            holder.txtTitle.setVisibility(View.GONE);
        } else {
            holder.txtTitle.setVisibility(View.VISIBLE);
            holder.txtTitle.setFullText(homeRecommendInfo.customTitle);
        }

        if (TextUtils.isEmpty(homeRecommendInfo.title)) {
            holder.txtSubTitle.setVisibility(View.GONE);
        } else {
            holder.txtSubTitle.setVisibility(View.VISIBLE);
            holder.txtSubTitle.setText(homeRecommendInfo.title);
        }

        if (TextUtils.isEmpty(homeRecommendInfo.rentTypeSubTitleStr)) {
            holder.txtInfo.setVisibility(View.GONE);
        } else {
            holder.txtInfo.setVisibility(View.VISIBLE);
            holder.txtInfo.setText(homeRecommendInfo.rentTypeSubTitleStr);
        }

        if (!TextUtils.isEmpty(homeRecommendInfo.showPriceWithUnitStr)) {
            // Bold price, with the trailing three-character unit drawn smaller
            SpannableStringBuilder str = new SpannableStringBuilder();
            str.append(homeRecommendInfo.showPriceWithUnitStr);
            // For example, a 7-character string is bold over 0–4 and drawn at 0.75 size over 4–7.
            // With three characters or fewer, the bold span is empty.
            int split = Math.max(0, str.length() - 3);
            str.setSpan(new StyleSpan(Typeface.BOLD), 0, split, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            str.setSpan(new RelativeSizeSpan(.75f), split, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.txtPrice.setText(str);
        } else {
            // Clearing the text keeps a reused row from showing a previous room's price.
            holder.txtPrice.setText("");
        }

    }

    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the layout's own size attributes apply,
        // while RecyclerView adds the view itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_roomlist_o_item, parent, false));
    }

    /**
     * Starts with no context and no rows.
     */
    protected BrokerRoomAdapter() {
        super(null, null);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_icon)
        ImageView imgIcon;
        @BindView(R.id.layout_attr)
        LinearLayout layoutAttr;
        @BindView(R.id.txt_type)
        TextView txtType;
        @BindView(R.id.layout_desc)
        LinearLayout layoutDesc;
        @BindView(R.id.ll_monthpay_event)
        LinearLayout llMonthpayEvent;
        @BindView(R.id.txt_title)
        FullTextView txtTitle;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.txt_sub_title)
        TextView txtSubTitle;
        @BindView(R.id.txt_info)
        TextView txtInfo;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
