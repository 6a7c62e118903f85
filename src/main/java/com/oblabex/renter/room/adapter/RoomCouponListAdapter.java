/*
 * Shows coupons as rows built from item_room_list_coupon, each with an optional title, an optional
 * date range and an optional get button. BaseQuickAdapter calls onCreateDefViewHolder to make each
 * row, which sets the row's width from the screen width measured once in the constructor and from
 * the list size at that moment. convert then shows or hides each part depending on whether its
 * text is empty. Tapping get passes the coupon's jumpUrl to RouteTable for navigation with the
 * stored Context.
 */
package com.oblabex.renter.room.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.lib.mgutils.DensityUtils;
import com.garmetor.lib.mgutils.ScreenUtil;
import com.oblabex.renter.room.R;
import com.oblabex.renter.room.data.model.Coupon;

import java.util.List;

public class RoomCouponListAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> {

    private Context mContext;

    private int mScreenWidth;

    public RoomCouponListAdapter(Context context, List<Coupon> data) {
        super(R.layout.item_room_list_coupon, data);
        this.mContext = context;
        // The width is measured only here, so onCreateDefViewHolder sizes rows against the screen
        // as it was when the adapter was built.
        mScreenWidth  = ScreenUtil.getScreenWidth(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Coupon item) {
        if (item == null) return;
        TextView title = (TextView)helper.getView(R.id.tv_coupon_title);
        TextView time = (TextView)helper.getView(R.id.tv_coupon_date);
        TextView get = (TextView)helper.getView(R.id.tv_room_coupon_get);
        // TextUtils.isEmpty treats both null and "" as missing. In that case the title is hidden
        // with GONE, so it takes no space.
        if(TextUtils.isEmpty(item.actiName)){
            title.setVisibility(View.GONE);
        }else{
            title.setVisibility(View.VISIBLE);
            title.setText(item.actiName);
        }
        // Both ends must be present; for example, startTime "2.1" and endTime "2.28" show
        // "2.1-2.28", while a missing end hides the whole date line.
        if(TextUtils.isEmpty(item.startTime)|| TextUtils.isEmpty(item.endTime)){
            time.setVisibility(View.GONE);
        }else {
            time.setVisibility(View.VISIBLE);
            time.setText(item.startTime + "-" + item.endTime);
        }
        if(TextUtils.isEmpty(item.jumpUrl)){
            get.setVisibility(View.GONE);
        }else{
            get.setVisibility(View.VISIBLE);
            // The listener captures this item through the final parameter, so each bind replaces
            // the previous coupon's target on a recycled button.
            get.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteTable.from(item.jumpUrl).build().navigate(mContext);
                }
            });
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_list_coupon, parent, false);
        // The width is fixed when a row is created and is not recomputed if the list size changes
        // later. With a null list, the width from the layout file is kept.
        if(mData!=null){
            if(mData.size()==1){
                // A lone coupon spans the screen minus DensityUtils.dpToPx(mContext, 20).
                view.getLayoutParams().width = mScreenWidth -  DensityUtils.dpToPx(mContext, (float)20.0);
            }else{
                // Several coupons each take three quarters of the screen, computed as an integer
                // after multiplying; for example, 1080 * 3 = 3240, and 3240 / 4 = 810.
                view.getLayoutParams().width = mScreenWidth * 3/4;
            }
        }
        return new BaseViewHolder(view);
    }
}
