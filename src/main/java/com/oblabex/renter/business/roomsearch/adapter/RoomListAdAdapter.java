/*
 * Shows room list ads through BaseQuickAdapter, which is given view_room_list_ad_item as the row
 * layout, and binds each AdBean in convert. Each row shows the ad's title, description, image and
 * logo, plus one badge image shared by all rows and set with setAdBadgeUrl. Binding is skipped for
 * a null ad or when the owning fragment is not added.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblabex.renter.R;
import com.oblabex.renter.room.data.model.RespRoomListAd;
import com.oblabex.renter.common.widget.CircleImageView;
import com.oblabex.renter.widget.view.RoundImageView;

import java.util.List;

public class RoomListAdAdapter extends BaseQuickAdapter {

    /**
     * Used only to check isAdded before binding; image loads go through the inherited mContext.
     */
    private Fragment fragment;
    private String adBadgeUrl;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Items must be AdBean. Anything else throws ClassCastException here. The row's views
        // are bound through an ItemViewHolder wrapping the holder's item view.
        bindAdItem(new ItemViewHolder(baseViewHolder.itemView),(RespRoomListAd.AdBean)o);
    }

    public RoomListAdAdapter(Fragment context, List<RespRoomListAd.AdBean> data) {
        super(R.layout.view_room_list_ad_item,data);
        this.fragment = context;
    }

    /**
     * The badge URL is shared by every row and only affects rows bound after this call, since
     * nothing is redrawn here.
     */
    public void setAdBadgeUrl(String adBadgeUrl) {
        this.adBadgeUrl = adBadgeUrl;
    }

    protected void bindAdItem(ItemViewHolder holder, RespRoomListAd.AdBean adBean) {
        // A detached fragment or a null ad leaves the row exactly as it was last bound.
        if (adBean == null || !fragment.isAdded()) {
            return;
        }

        holder.tvTitle.setText(adBean.getAdTitle());
        holder.tvSubTitle.setText(adBean.getAdDescription());

        // An empty image URL skips the load, so a recycled row keeps its earlier image; the logo
        // below works the same way.
        if (!TextUtils.isEmpty(adBean.getAdImage())) {
            Glide.with(mContext)
                    .load(adBean.getAdImage())
                    .placeholder(R.drawable.ic_banner_placeholder)
                    .into(holder.ivRoom);
        }

        if (!TextUtils.isEmpty(adBean.getLogoUrl())) {
            Glide.with(mContext)
                    .load(adBean.getLogoUrl())
                    .into(holder.ivIcon);
        }

        // The badge is shown only when a badge URL is set; INVISIBLE keeps its space so the row
        // layout does not shift.
        if (!TextUtils.isEmpty(adBadgeUrl)){
            holder.ivAd.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(adBadgeUrl).into(holder.ivAd);
        }else{
            holder.ivAd.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Wraps an existing row view; ButterKnife.bind fills the five annotated fields each time
     * convert builds one.
     */
    class ItemViewHolder extends BaseViewHolder {
        @BindView(R.id.ivRoom)
        RoundImageView ivRoom;
        @BindView(R.id.ivIcon)
        CircleImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_sub_title)
        TextView tvSubTitle;
        @BindView(R.id.iv_ad)
        ImageView ivAd;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
