/*
 * Shows coupons in a RecyclerView as one fixed tip row followed by one row per coupon.
 * getItemCount adds the tip row. getItemViewType picks the tip, available or invalid type from the
 * position and the coupon's numeric status. onCreateViewHolder builds the matching holder, and
 * onBindViewHolder fills it from the coupon at position minus one. The list is shared state that
 * setData swaps, and taps on available rows go out through the optional DetailItemListener.
 */
package com.oblabex.renter.business.coupon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.common.utils.TimeUtils;
import com.oblabex.renter.room.data.model.Coupon;

import java.util.List;

public class CouponDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The three view-type values only need to differ from each other, since they are private and
     * compared only inside this adapter.
     */
    private static final int TYPE_TIP = 3;

    private static final int TYPE_AVAILABLE = 1;
    private static final int TYPE_INVALID = 2;

    private Context context;
    /**
     * Holds the caller's list reference; row n (n ≥ 1) shows element n − 1, e.g. position 3 shows
     * index 2.
     */
    private List<Coupon> coupons;

    /**
     * Optional; while it is null, taps on available rows do nothing.
     */
    private DetailItemListener listener;

    public interface DetailItemListener {
        /**
         * position counts the tip row, so the first coupon arrives as 1.
         */
        void onItemClick(View itemView, int position, Coupon coupon);
    }

    public CouponDetailAdapter(Context context, List<Coupon> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    private void dispatchItemClick(RecyclerView.ViewHolder viewHolder, Coupon coupon, View v) {
        if (listener != null) {
            // getAdapterPosition can be RecyclerView.NO_POSITION while an adapter update is still
            // pending.
            listener.onItemClick(v, viewHolder.getAdapterPosition(), coupon);
        }
    }

    public void setListener(DetailItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows, not even the tip. An empty list gives only the tip, and three
        // coupons give four rows.
        return coupons == null ? 0 : coupons.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_TIP;
        }
        // status must be a decimal integer string, or parseInt throws. Status 0 or 5 counts as
        // available, and any other value as invalid.
        return Integer.parseInt(coupons.get(position - 1).status) == 0 || Integer.parseInt(coupons.get(position - 1).status) == 5 ? TYPE_AVAILABLE : TYPE_INVALID;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // The type is worked out again from the data, so the casts below hold only while it
        // matches the type the holder was created with.
        int viewType = getItemViewType(position);

        if (TYPE_TIP == viewType) {
            return;
        }

        final Coupon coupon = coupons.get(position - 1);

        if (viewType == TYPE_AVAILABLE) {

            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            String amount = "";
            // Fractions are cut, not rounded: "12.50" parses to 12.5 and the int cast gives "12",
            // while "20" is shown unchanged.
            if (coupon.amount.contains(".")) {
                amount = String.valueOf((int) Double.parseDouble(coupon.amount));
            } else {
                amount = coupon.amount;
            }
            viewHolder.mTvCouponAmount.setText(amount);
            viewHolder.mTvCouponName.setText(coupon.coupName);
            viewHolder.mTvCouponTypeDesc.setText(coupon.coupDesc);
            // activeTime must be epoch milliseconds as a decimal string; it is shown as yyyy-MM-dd
            // HH:mm after the fixed prefix.
            viewHolder.mTvCouponDate.setText(String.format("有效期至%s", TimeUtils.millisToStrDate(Long.parseLong(coupon.activeTime), "yyyy-MM-dd HH:mm")));

            // Only status 5 shows the badge. Status 0 hides it, which also clears a badge left on
            // a recycled holder.
            if (Integer.parseInt(coupon.status) == 5) {
                viewHolder.mImageCouponDate.setVisibility(View.VISIBLE);
                viewHolder.mImageCouponDate.setImageResource(R.mipmap.ic_coupon_wait_alive);
            } else {
                viewHolder.mImageCouponDate.setVisibility(View.GONE);
            }
            // Each bind replaces the listener, so a recycled holder always reports the coupon it
            // shows now.
            holder.itemView.setOnClickListener(v -> dispatchItemClick(holder, coupon, v));

        } else if (viewType == TYPE_INVALID) {

            ItemInvalidHolder invalidHolder = (ItemInvalidHolder) holder;

            String amount = "";
            if (coupon.amount.contains(".")) {
                amount = String.valueOf((int) Double.parseDouble(coupon.amount));
            } else {
                amount = coupon.amount;
            }
            invalidHolder.mTvCouponAmount.setText(amount);
            invalidHolder.mTvCouponName.setText(coupon.coupName);
            invalidHolder.mTvCouponTypeDesc.setText(coupon.coupDesc);
            invalidHolder.mTvCouponDate.setText(String.format("有效期至%s", TimeUtils.millisToStrDate(Long.parseLong(coupon.activeTime), "yyyy-MM-dd HH:mm")));

            // Invalid statuses map to badges: 1 or 2 gets the used icon, 4 the out-date icon, 3
            // the expired icon, and any other value no badge.
            int status = Integer.parseInt(coupon.status);

            if (status == 1 || status == 2) {
                invalidHolder.mImageCouponDate.setVisibility(View.VISIBLE);
                invalidHolder.mImageCouponDate.setImageResource(R.mipmap.ic_coupon_has_used);
            } else if (status == 4) {
                invalidHolder.mImageCouponDate.setVisibility(View.VISIBLE);
                invalidHolder.mImageCouponDate.setImageResource(R.mipmap.ic_coupon_out_date);
            } else if (status == 3) {
                invalidHolder.mImageCouponDate.setVisibility(View.VISIBLE);
                invalidHolder.mImageCouponDate.setImageResource(R.mipmap.ic_coupon_expired);
            } else {
                invalidHolder.mImageCouponDate.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        View view = null;

        // The tip row is a plain TextView built in code, padded 10 dp on the left, top and right
        // and 0 at the bottom.
        if (viewType == TYPE_TIP) {
            TextView textView = new TextView(context);
            textView.setText("卡券可选择使用一张，使用后卡包将作废");
            textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.font_dark_light));
            int padding = AppUtil.dpToPx(context, 10.0F);
            textView.setPadding(padding, padding, padding, 0);
            return new TipViewHolder(textView);
        } else if (viewType == TYPE_AVAILABLE) {
            view = LayoutInflater.from(context).inflate(R.layout.item_coupon_detail, parent, false);
            return new ItemViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_coupon_detail_invalid, parent, false);
            return new ItemInvalidHolder(view);
        }

    }

    /**
     * Swaps the list reference and redraws every row; passing null empties the view, including the
     * tip.
     */
    public void setData(List<Coupon> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }


    class TipViewHolder extends RecyclerView.ViewHolder {

        public TipViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ItemInvalidHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_yuan)
        TextView mTvYuan;
        @BindView(R.id.tv_coupon_amount)
        TextView mTvCouponAmount;
        @BindView(R.id.amount_frame)
        RelativeLayout mAmountFrame;
        @BindView(R.id.tv_coupon_name)
        TextView mTvCouponName;
        @BindView(R.id.tv_coupon_type_desc)
        TextView mTvCouponTypeDesc;
        @BindView(R.id.tv_coupon_date)
        TextView mTvCouponDate;
        @BindView(R.id.image_coupon_date)
        ImageView mImageCouponDate;

        public ItemInvalidHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_yuan)
        TextView mTvYuan;
        @BindView(R.id.tv_coupon_amount)
        TextView mTvCouponAmount;
        @BindView(R.id.amount_frame)
        RelativeLayout mAmountFrame;
        @BindView(R.id.tv_coupon_name)
        TextView mTvCouponName;
        @BindView(R.id.tv_coupon_type_desc)
        TextView mTvCouponTypeDesc;
        @BindView(R.id.tv_coupon_date)
        TextView mTvCouponDate;
        @BindView(R.id.qr_code_iv)
        ImageView qrCodeView;
        @BindView(R.id.image_coupon_date)
        ImageView mImageCouponDate;

        /**
         * Binds through CouponDetailAdapter$ItemViewHolder_ViewBinding, which also needs
         * qr_code_iv in the row.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
