/*
 * Shows RespRoomListAd ad entries in a BaseQuickAdapter list. Each row gets its title,
 * description, banner and logo, and a view event is logged once per position. The protected
 * constructor gives the base adapter the view_room_list_ad_item layout, and the base adapter calls
 * convert for each bound row. reportedPositions is shared by all rows and keeps a position from
 * being logged twice.
 */
package com.oblabex.renter.room.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblabex.renter.base.utils.GIOUtil;
import com.oblabex.renter.common.model.GrowingIOEvent;
import com.oblabex.renter.common.widget.CircleImageView;
import com.oblabex.renter.room.R;
import com.oblabex.renter.room.data.model.RespRoomListAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RoomListAdAdapter extends BaseQuickAdapter<RespRoomListAd.AdBean, RoomListAdAdapter.ItemViewHolder> {
    /**
     * Positions already logged, counted without header rows.
     */
    private List<Integer> reportedPositions = new ArrayList<>();
    private Fragment fragment;

    @Override
    protected void convert(ItemViewHolder helper, RespRoomListAd.AdBean item) {
        if (item == null) return;
        // Views are filled only while fragment is null or attached; the view event below is logged
        // either way.
        if (fragment == null || fragment.isAdded()) {
            helper.tv.setText(item.getAdTitle());
            helper.roomCountTv.setText(item.getAdDescription());
            if (!TextUtils.isEmpty(item.getAdImage())) {
                // While the banner loads, ic_banner_placeholder is shown.
                Glide.with(mContext).load(item.getAdImage()).placeholder(R.mipmap.ic_banner_placeholder).into(helper.riv);
            }
            if (!TextUtils.isEmpty(item.getLogoUrl())) {
                Glide.with(mContext).load(item.getLogoUrl()).into(helper.civ);
            }
        }
        // Header rows are subtracted so the first ad is position 0, which is sent as 1.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        if (!reportedPositions.contains(position)) {
            JSONObject jsonObject = new GrowingIOEvent()
                    .view()
                    .keyValue("adver", item.getAction() + "")
                    .position(position + 1)
                    .toJson();
            // mContext is cast to Activity here, so the adapter must be used with an Activity
            // context.
            GIOUtil.getIntance().addGIOEvent((Activity) mContext, "commercial_shop", 1, jsonObject);

            reportedPositions.add(position);
        }
    }

    protected RoomListAdAdapter() {
        super(R.layout.view_room_list_ad_item);
    }


    /**
     * ButterKnife.bind fills these fields through the matching ViewBinding class.
     */
    class ItemViewHolder extends BaseViewHolder {
        @BindView(3607)
        ImageView riv;
        @BindView(3048)
        CircleImageView civ;
        @BindView(3049)
        FrameLayout civContainer;
        @BindView(3816)
        TextView tv;
        @BindView(3620)
        TextView roomCountTv;
        @BindView(3626)
        TextView roomTv;
        @BindView(3284)
        ImageView ivAd;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
