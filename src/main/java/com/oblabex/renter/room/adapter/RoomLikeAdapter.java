/*
 * Feeds a RecyclerView list of RoomInfo entries, filling each row's picture, title, subtitle and
 * price, and logs a view event once per list position through GIOUtil. The base RecyclerAdapter
 * calls createItemHolder to inflate room_like_item and bindHolder to fill it. The shared
 * reportedPositions list makes later rebinds of a position skip the event. Every event carries the
 * value given to setSourceType, or null if it was never called.
 */
package com.oblabex.renter.room.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garmetor.lib.mgutils.DisplayUtil;
import com.oblabex.renter.base.adapter.RecyclerAdapter;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.utils.GIOUtil;
import com.oblabex.renter.widget.view.RoundImageView;
import com.oblabex.renter.common.model.GrowingIOEvent;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.room.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RoomLikeAdapter extends RecyclerAdapter<RoomInfo, RoomLikeAdapter.ItemViewHolder> {


    /**
     * Copied into every view event; stays null until setSourceType is called.
     */
    private String sourceType;
    private Activity activity;

    // positions whose view event has already been reported
    private List<Integer> reportedPositions = new ArrayList<>();

    /**
     * context must be an Activity, because it is cast for image sizing and for the event call.
     */
    public RoomLikeAdapter(Context context, List<RoomInfo> data) {
        super(context);
        this.data = data;
        activity = (Activity) context;
    }

    private void markReported(int position) {
        reportedPositions.add(position);
    }

    private boolean isReported(int position) {
        return reportedPositions.contains(position);
    }

    @Override
    public void bindHolder(ItemViewHolder holder, final int position) {
        RoomInfo item = data.get(position);
        // A null entry returns early, so the holder keeps whatever a previous bind put in it.
        if (item == null) return;

        // Rounds the icon's corners by 4dp and requests an image sized to the screen width by
        // 180dp, showing ic_no_img while it loads or if it fails.
        if (!TextUtils.isEmpty(item.pictureUrl)) {
            holder.icon.setRectAdius(DisplayUtil.dpToPx(activity, 4.0F));
            Glide.with(context).load(item.pictureUrl)
                    .override(AppUtil.getScreenWidth(activity), AppUtil.dpToPx(activity, 180.0F)).placeholder(R.mipmap.ic_no_img).error(R.mipmap.ic_no_img)
                    .into(holder.icon);

        } else {
            // A null model still goes through Glide, so a recycled icon shows ic_no_img rather
            // than an earlier room's picture.
            Glide.with(context).load((String) null).placeholder(R.mipmap.ic_no_img).error(R.mipmap.ic_no_img)
                    .into(holder.icon);
        }

        // An empty title or subtitle is set to GONE, so the row keeps no space for it.
        if (!TextUtils.isEmpty(item.title)) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(item.title);
        } else {
            holder.title.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.subTitle)) {
            holder.subTitle.setVisibility(View.VISIBLE);
            holder.subTitle.setText(item.subTitle);
        } else {
            holder.subTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.showPrice)) {
            SpannableStringBuilder priceSpan = new SpannableStringBuilder();
            String dInteger = AppUtil.getIntegerPrice(item.showPrice);
            // The suffix with 起 is used only when isMaxShowPrice is false and showPrice is all
            // digits; every other case gets the plain "元/月".
            if (!item.isMaxShowPrice && android.text.TextUtils.isDigitsOnly(item.showPrice)) {
                priceSpan.append(dInteger).append("元/月起");
            } else {
                priceSpan.append(dInteger).append("元/月");
            }
            // Shrinks the suffix to 75% size, starting right after the integer part. For example,
            // with dInteger "2500" the text "2500元/月起" has length 8, so the span covers 4 to 8.
            priceSpan.setSpan(new RelativeSizeSpan(0.75f), dInteger.length(), priceSpan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.price.setText(priceSpan);
        } else {
            // Clearing the price keeps a recycled row from showing an earlier room's price.
            holder.price.setText("");
        }
        // Keyed by position, so each position logs once for the adapter's life, whichever room is
        // bound there.
        if (!isReported(position)) {
            // The position is sent 1-based. item.sourceType must be empty, which is sent as 0, or
            // an integer string, otherwise parseInt throws NumberFormatException.
            JSONObject jsonObject = new GrowingIOEvent()
                    .view()
                    .sourceType(sourceType)
                    .position(position + 1)
                    .roomId(item.roomId + "")
                    .contentType(0)
                    .landlordType(TextUtils.isEmpty(item.sourceType) ? 0 : Integer.parseInt(item.sourceType))
                    .toJson();
            GIOUtil.getIntance().addGIOEvent(activity, "recommend_house", 1, jsonObject);
            markReported(position);
        }
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_like_item, parent, false);
        return new ItemViewHolder(view);
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * The ViewBinding class assigns these fields directly, so they cannot be private.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(3210)
        RoundImageView icon;
        @BindView(3780)
        TextView title;
        @BindView(3730)
        TextView subTitle;
        @BindView(3554)
        TextView price;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /** The rooms the list shows (the older room detail reads the tapped one from it). */
    public List<RoomInfo> getList() {
        return data;
    }
}
