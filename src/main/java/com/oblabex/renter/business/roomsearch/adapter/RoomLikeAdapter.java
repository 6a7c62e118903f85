/*
 * Binds RoomInfo entries from the inherited dataList into cards that show an image, a title, a
 * subtitle, a price and a rent type. The two overridden hooks hand off to createItemViewHolder,
 * which inflates room_like_item, and to bindItemView, which fills the row. The constructor casts
 * its Context to an Activity, whose screen width is later used to size each card's image.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.BaseRecyclerAdapter;
import com.oblabex.renter.model.roomsearch.RoomInfo;
import com.oblabex.renter.util.DisplayUtil;

import java.util.List;

public class RoomLikeAdapter extends BaseRecyclerAdapter {
    private Activity activity;


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every holder came from createItemViewHolder; a holder of any other type
        // throws ClassCastException here.
        bindItemView(((ItemViewHolder) holder), position);
    }


    /**
     * mContext must be an Activity or the cast below throws; data is stored by reference, so later
     * changes to that list are seen on the next bind.
     */
    public RoomLikeAdapter(Context mContext, List data) {
        super(mContext);
        dataList = data;
        activity = (Activity) mContext;
    }

    public void bindItemView(final ItemViewHolder holder, int position) {
        // Every element must be a RoomInfo; a null element skips all binding, leaving the recycled
        // row as it was.
        RoomInfo info = (RoomInfo) dataList.get(position);

        if (info != null) {
            if (!TextUtils.isEmpty(info.title)) {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(info.title);
            } else {
                // INVISIBLE rather than GONE keeps the missing text's space, so every card keeps
                // the same layout whether or not a field is present; the same holds for the three
                // fields below.
                holder.title.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(info.subTitle)) {
                holder.detailinfo.setVisibility(View.VISIBLE);
                holder.detailinfo.setText(info.subTitle);
            } else {
                holder.detailinfo.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(info.showPriceWithUnitStr)) {
                holder.price.setVisibility(View.VISIBLE);
                holder.price.setText(info.showPriceWithUnitStr);
            } else {
                holder.price.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(info.rentTypeSubTitleStr)) {
                holder.tv_rent_type.setVisibility(View.VISIBLE);
                holder.tv_rent_type.setText(info.rentTypeSubTitleStr);
            } else {
                holder.tv_rent_type.setVisibility(View.INVISIBLE);
            }

            // The image request is sized to the Activity's screen width from DisplayUtil and to
            // DisplayUtil's value for 180 dp, with ic_no_img passed to both b and e.
            Glide.with(context).load(info.image).override(DisplayUtil.getScreenWidth(activity), DisplayUtil.dpToPx(activity, 180.0F)).b(R.mipmap.ic_no_img).e(R.mipmap.ic_no_img).into(holder.icon);
        }

    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_like_item, parent, false);
        ItemViewHolder holder = new ItemViewHolder(contentView);
        return holder;
    }

    /**
     * ButterKnife.bind fills the five annotated view fields from itemView when the holder is
     * created.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.detailinfo)
        TextView detailinfo;
        @BindView(R.id.tv_rent_type)
        TextView tv_rent_type;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
