/*
 * RecyclerView adapter that shows HotRoomInfo recommendations in the same row layout as the home
 * list, using a smaller holder. The base adapter hands each item to onBindItemHolder, which casts
 * it and calls bindHotRoom. bindHotRoom resets and fills the image, price, rent-type icons, title
 * and description, and attaches a tap handler that opens room detail. Every view is reset on each
 * bind, because holders are recycled between rooms.
 */
package com.oblabex.renter.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.recycler.BaseRecyclerAdapter2;
import com.oblabex.renter.model.roomsearch.HotRoomInfo;
import com.oblabex.renter.model.roomsearch.KeyAndValue;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.widget.FullTextView;

import java.util.List;

public class HomeRecDetailAdapter extends BaseRecyclerAdapter2 {
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_bg)
        ImageView img;
        @Bind(R.id.tv_title)
        FullTextView titleTextView;
        @Bind(R.id.tv_desc)
        TextView descTextView;
        @Bind(R.id.tv_price)
        TextView priceTextView;
        @Bind(R.id.layout_desc)
        LinearLayout descLayout;
        @Bind(R.id.view)
        CardView cardView;
        @Bind(R.id.layout_attr_type)
        LinearLayout layoutAttrType;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * The description container is always hidden here, and the room text is placed in the title
     * and description views instead.
     */
    public void bindHotRoom(MyViewHolder holder, final HotRoomInfo hotRoom, final int i) {
        holder.descLayout.setVisibility(View.GONE);
        // Cancels any Glide load still pending for this recycled ImageView, so an earlier room's
        // image cannot arrive after this bind. A room without an image also gets an empty view,
        // not the previous picture.
        Glide.clear(holder.img);
        if (!TextUtils.isEmpty(hotRoom.image)) {
            Glide.with(viewContainer).load(hotRoom.image).into(holder.img);
        } else {
            holder.img.setImageDrawable(null);
        }

        // A null showPrice is treated as empty.
        String price = hotRoom.showPrice == null ? "" : hotRoom.showPrice;
        // A purely numeric price gets the per-month suffix, so "3500" becomes "3500元/月".
        // TextUtils.isDigitsOnly returns true for an empty string, so a missing price shows the
        // suffix alone.
        boolean digitsOnly = TextUtils.isDigitsOnly(price);
        if (digitsOnly) {
            price += "元/月";
        }
        SpannableStringBuilder sb = new SpannableStringBuilder(price);
        // Shrinks the last three characters to 75% size. That is exactly the appended suffix for
        // numeric prices, but it also applies to non-numeric prices. Math.max keeps the start at
        // 0, so a price shorter than three characters is shrunk whole.
        sb.setSpan(new RelativeSizeSpan(0.75f), Math.max(0, price.length() - 3), price.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.priceTextView.setText(sb);
        if (hotRoom.rentTypeConfig != null && hotRoom.rentTypeConfig.size() > 0) {
            holder.layoutAttrType.setVisibility(View.VISIBLE);
            // Old icons from the recycled row are removed first, and each rentTypeConfig entry
            // then adds one icon, loaded from its value plus ".png" and capped at 20dp tall.
            holder.layoutAttrType.removeAllViews();
            for (KeyAndValue keyAndValue : hotRoom.rentTypeConfig) {
                ImageView imageView = new ImageView(viewContainer);
                imageView.setMaxHeight(CommonUtils.dip2px(MogoApplication.getInstance(), 20.0F));
                imageView.setAdjustViewBounds(true);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.topMargin = CommonUtils.dip2px(MogoApplication.getInstance(), 2.0F);
                lp.leftMargin = CommonUtils.dip2px(MogoApplication.getInstance(), 4.0F);
                imageView.setLayoutParams(lp);
                Glide.with(viewContainer)
                        .load(keyAndValue.value + ".png")
                        .into(imageView);
                holder.layoutAttrType.addView(imageView);
            }
        } else {
            holder.layoutAttrType.removeAllViews();
            holder.layoutAttrType.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(hotRoom.title)) {
            holder.titleTextView.setVisibility(View.GONE);
        } else {
            holder.titleTextView.setVisibility(View.VISIBLE);
            holder.titleTextView.setFullText(hotRoom.title);
        }
        // A fresh LayoutParams is set on the title in both branches. The title gets a 10dp bottom
        // margin when there is no description and 0dp when there is one, so a recycled row never
        // keeps the other case's margin.
        if (TextUtils.isEmpty(hotRoom.roomDesc)) {
            holder.descTextView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(hotRoom.title)) {
                LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                l.bottomMargin = CommonUtils.dip2px(viewContainer, 10.0F);
                holder.titleTextView.setLayoutParams(l);
            }
        } else {
            holder.descTextView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(hotRoom.title)) {
                LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                l.bottomMargin = CommonUtils.dip2px(viewContainer, 0.0F);
                holder.titleTextView.setLayoutParams(l);
            }
            holder.descTextView.setText(hotRoom.roomDesc);
        }
        // A tap opens room detail with the room's roomId, put as-is, and the fixed source label
        // "HomeRecActivity".
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent("com.oblabex.renter.intent.action.roomdetail");
                intent.putExtra("roomId", hotRoom.roomId);
                intent.putExtra("source", "HomeRecActivity");
                viewContainer.startActivity(intent);
            }
        });
    }

    /**
     * The list is passed to the base adapter, which holds the items. Each must be a HotRoomInfo,
     * or the cast in onBindItemHolder fails.
     */
    public HomeRecDetailAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, Object item, int position) {
        bindHotRoom((MyViewHolder) holder, (HotRoomInfo) item, position);
    }

    @Override
    public MyViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as HomeListAdapter. Because it is inflated without a parent,
        // the row gets explicit LinearLayout params: full width and 10dp margins on the left,
        // right and bottom.
        View view = View.inflate(parent.getContext(), R.layout.item_home_list, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = CommonUtils.dip2px(viewContainer, 10.0F);
        params.bottomMargin = margin;
        params.rightMargin = margin;
        params.leftMargin = margin;
        view.setLayoutParams(params);
        return new MyViewHolder(view);
    }
}
