/*
 * Fills cards in a room list from HotRoomInfo objects, using the item_home_list layout. The base
 * adapter calls createItemHolder, which inflates a card with 10dp side and bottom margins. It then
 * calls bindHolder per position, which casts the row data to HotRoomInfo, so every entry in the
 * list must be one. Binding sets or resets each view it touches (image, price, type icons, title,
 * description, click), because a holder reused for another row would otherwise keep the earlier
 * row's content. Tapping a card opens the detail screen of the room that card shows.
 */
package com.oblabex.renter.business.home.adapter;

import android.content.Context;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.renter.business.roomsearch.navigation.RoomDetailNavigator;
import com.oblabex.renter.model.roomsearch.HotRoomInfo;
import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.widget.FullTextView;

import java.util.List;

public class HomeRecDetailAdapter extends BaseRecyclerAdapter {
    public HomeRecDetailAdapter(Context context, List list) {
        super(context, list);
    }


    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, Object data, int position) {
        // Throws ClassCastException if a row's data is not a HotRoomInfo or the holder did not
        // come from inflateDetailHolder.
        bindHotRoomDetail((MyViewHolder) holder, (HotRoomInfo) data, position);
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return inflateDetailHolder(parent, viewType);
    }

    /**
     * 加载详情热门房源
     */
    public void bindHotRoomDetail(MyViewHolder holder, final HotRoomInfo info, int position) {
        // The description block is hidden in this list whatever the data holds.
        holder.descLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(info.image)) {
            // Clearing first cancels a load still pending from the row this holder showed before,
            // so a late image from another room cannot land here.
            Glide.with(mContext).clear(holder.img);
            Glide.with(mContext).load(info.image).into(holder.img);
        } else {
            // With no image address the view is only cleared, so it stays empty instead of keeping
            // the old row's picture.
            Glide.with(mContext).clear(holder.img);
        }

        // A null price becomes empty. TextUtils.isDigitsOnly is true for an empty string, so an
        // empty or null price shows only the per-month unit, while "2500" becomes "2500" followed
        // by that unit.
        String priceText = info.showPrice == null ? "" : info.showPrice;
        if (TextUtils.isDigitsOnly(priceText)) {
            priceText += mContext.getString(R.string.yuan_per_month);
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(priceText);
        // Shrinks the last three characters to 0.75 of the text size, e.g. the suffix after
        // "2500". Strings shorter than three characters are left unscaled.
        if (priceText.length() >= 3) {
            ssb.setSpan(new RelativeSizeSpan(0.75f), priceText.length() - 3, priceText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        holder.priceTextView.setText(ssb);

        // removeAllViews comes before the loop so icons from the holder's previous row do not pile
        // up alongside this row's icons.
        if (info.rentTypeConfig != null && info.rentTypeConfig.size() > 0) {
            holder.layoutAttrType.setVisibility(View.VISIBLE);
            holder.layoutAttrType.removeAllViews();
            for (KeyAndValue kv : info.rentTypeConfig) {
                ImageView imageView = new ImageView(mContext);
                // Caps each icon at 20dp tall; setAdjustViewBounds keeps the image's aspect ratio,
                // so the width follows from the height.
                imageView.setMaxHeight(DisplayUtil.dip2px(MogoApplication.getInstance(), 20f));
                imageView.setAdjustViewBounds(true);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = DisplayUtil.dip2px(MogoApplication.getInstance(), 2f);
                layoutParams.leftMargin = DisplayUtil.dip2px(MogoApplication.getInstance(), 4f);
                imageView.setLayoutParams(layoutParams);
                // Each type entry's value is treated as an image address without its extension,
                // and ".png" is appended.
                Glide.with(mContext).load(kv.value + ".png").into(imageView);
                holder.layoutAttrType.addView(imageView);
            }
        } else {
            // With no type entries the row is emptied and removed from the layout.
            holder.layoutAttrType.removeAllViews();
            holder.layoutAttrType.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(info.title)) {
            holder.titleTextView.setVisibility(View.GONE);
        } else {
            holder.titleTextView.setVisibility(View.VISIBLE);
            holder.titleTextView.setFullText(info.title);
        }
        if (TextUtils.isEmpty(info.roomDesc)) {
            holder.descTextView.setVisibility(View.GONE);
            // With no description the title gets a 10dp bottom margin; with one, the margin is set
            // back to 0. Each branch replaces the title's layout params with new full-width,
            // wrap-height params, so params from the layout file are not kept.
            if (!TextUtils.isEmpty(info.title)) {
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams1.bottomMargin = DisplayUtil.dip2px(mContext, 10f);
                holder.titleTextView.setLayoutParams(layoutParams1);
            }
        } else {
            holder.descTextView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(info.title)) {
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams1.bottomMargin = DisplayUtil.dip2px(mContext, 0f);
                holder.titleTextView.setLayoutParams(layoutParams1);
            }
            holder.descTextView.setText(info.roomDesc);
        }

        // A new listener is set on every bind and captures this row's info, so a reused card opens
        // the room it currently shows.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the imported analytics agent before navigating.
                VdsAgent.onClick(this, v);
                // Passes the room id, the fixed source tag "HomeRecActivity" and the room's source
                // type to the detail screen.
                RoomDetailNavigator.openRoomDetail(mContext, info.roomId, "HomeRecActivity", info.sourceType);
            }
        });

    }

    public MyViewHolder inflateDetailHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent applies no layout params from the parent, so the params set
        // below are the only ones the card gets; viewType is ignored.
        View view = View.inflate(parent.getContext(), R.layout.item_home_list, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int ssmargin = DisplayUtil.dip2px(mContext, 10f);
        layoutParams.bottomMargin = ssmargin;
        layoutParams.rightMargin = ssmargin;
        layoutParams.leftMargin = ssmargin;
        view.setLayoutParams(layoutParams);
        return new MyViewHolder(view);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_bg)
        ImageView img;
        @BindView(R.id.tv_title)
        FullTextView titleTextView;
        @BindView(R.id.tv_price)
        TextView priceTextView;
        @BindView(R.id.tv_desc)
        TextView descTextView;
        @BindView(R.id.layout_desc)
        LinearLayout descLayout;
        @BindView(R.id.view)
        CardView cardView;
        @BindView(R.id.layout_attr_type)
        LinearLayout layoutAttrType;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
