/*
 * Renders the user's coupons for management, one row per list element, and picks each row's look
 * and actions from the coupon's numeric status. onBindViewHolder first formats the amount, texts
 * and validity range. A switch on status then sets the colors and the status badge, whether the
 * row and its find-room button respond to taps, and whether an expandable detail panel is offered.
 * Taps go out through the optional ManageItemListener, and setData replaces the list and redraws
 * every row.
 */
package com.oblabex.renter.business.coupon.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.common.metadata.MetaDataStorage;
import com.oblabex.renter.common.utils.TimeUtils;
import com.oblabex.renter.room.rating.ValueUtil;
import com.oblabex.renter.room.data.model.Coupon;

import java.util.List;

/**
 * 卡券-卡券管理，列表适配器
 */

public class CouponManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Supplies the colors, drawables, strings and inflater; it is the constructor's context, not
     * the parent's.
     */
    private Context context;
    /**
     * Holds the caller's list reference; a null list shows no rows.
     */
    private List<Coupon> coupons;
    /**
     * Optional; while it is null, row and find-room taps do nothing.
     */
    private ManageItemListener listener;

    public CouponManageAdapter(Context context, List<Coupon> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    private void dispatchFindRoomClick(Coupon coupon, View v) {
        if (listener != null) {
            listener.onItemFindRoomClick(v, coupon);
        }
    }

    /**
     * Also backs getItemCount, so a null list and an empty list both give zero rows.
     */
    public int countCoupons() {
        if (coupons == null) {
            return 0;
        }
        return coupons.size();
    }

    public void setListener(ManageItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return countCoupons();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Null elements are skipped before the cast, so they bind nothing.
        final Coupon coupon = coupons.get(position);

        if (coupon == null) {
            return;
        }

        ItemViewCpHolder viewHolder = (ItemViewCpHolder) holder;
        String amount = ValueUtil.trimTrailingZeros(coupon.amount);
        // An empty amount leaves both the amount text and the currency label as they were.
        if (!TextUtils.isEmpty(amount)) {
            if (amount.contains(".")) {
                int index = amount.indexOf(".");
                // With amountType "2" and a value below 1, the digits after the point get the 折
                // suffix and the currency label is hidden, so "0.85" becomes "85折". Otherwise the
                // fraction is dropped, so "12.5" becomes "12".
                if (TextUtils.equals(coupon.amountType, "2") && Double.parseDouble(amount) < 1) {
                    amount = amount.substring(index + 1, amount.length()) + "折";
                    viewHolder.tvYuan.setVisibility(View.GONE);
                } else {
                    amount = amount.substring(0, index);
                    viewHolder.tvYuan.setVisibility(View.VISIBLE);
                }
            } else {
                // Whole amounts such as "30" keep their text and show the currency label.
                viewHolder.tvYuan.setVisibility(View.VISIBLE);
            }
            viewHolder.tvCouponAmount.setText(amount);
        }

        // Optional lines are hidden when empty, so a recycled row does not show an earlier
        // coupon's text.
        if (!TextUtils.isEmpty(coupon.useLimitDesc)) {
            viewHolder.tvUseDesc.setVisibility(View.VISIBLE);
            viewHolder.tvUseDesc.setText(coupon.useLimitDesc);
        } else {
            viewHolder.tvUseDesc.setVisibility(View.GONE);
        }

        viewHolder.tvCouponName.setText(coupon.coupName);

        if (!TextUtils.isEmpty(coupon.coupNum)) {
            viewHolder.tvCouponNum.setVisibility(View.VISIBLE);
            viewHolder.tvCouponNum.setText(coupon.coupNum);
        } else {
            viewHolder.tvCouponNum.setVisibility(View.GONE);
        }

        viewHolder.tvCouponTypeDesc.setText(coupon.coupDesc);
        // Both times must be epoch-millisecond decimal strings. Each is formatted with dots in
        // place of dashes, and the two are joined by a dash into yyyy.MM.dd-yyyy.MM.dd. If either
        // time is empty, the date view is not set.
        if (!TextUtils.isEmpty(coupon.couponStartTime) && !TextUtils.isEmpty(coupon.couponEndTime)) {
            viewHolder.tvCouponDate.setText(TimeUtils.millisToStrDate(Long.parseLong(coupon.couponStartTime), "yyyy-MM-dd").replace("-", ".")
                    + "-" + TimeUtils.millisToStrDate(Long.parseLong(coupon.couponEndTime), "yyyy-MM-dd").replace("-", "."));
        }

        // Resolved on each bind; status 0 uses the orange tone and every other status the gray
        // one.
        int mainColor = androidx.core.content.ContextCompat.getColor(context, R.color.orange_light);
        int unableColor = androidx.core.content.ContextCompat.getColor(context, R.color.gray_light);

        // Cleared first so that only available rows respond, since a recycled holder would
        // otherwise keep an earlier row's handler.
        viewHolder.itemView.setOnClickListener(null);
        // status must parse as a decimal integer. 0 is available, 1 and 2 are used, and any other
        // value takes the default branch.
        switch (Integer.parseInt(coupon.status)) {
            case 0://可用
                viewHolder.tvYuan.setTextColor(mainColor);
                viewHolder.tvCouponAmount.setTextColor(mainColor);
                viewHolder.tvUseDesc.setTextColor(mainColor);

                if (!TextUtils.isEmpty(coupon.jumpUrlApp)) {
                    viewHolder.btnRoomFind.setVisibility(View.VISIBLE);
                    // The lambda captures this bind's coupon, so rebinding points the button at
                    // the current one.
                    viewHolder.btnRoomFind.setOnClickListener(v -> dispatchFindRoomClick(coupon, v));
                } else {
                    viewHolder.btnRoomFind.setVisibility(View.GONE);
                }

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(v, coupon);
                        }
                    }
                });

                // Available rows hide the status overlay and badge and start with the detail card
                // collapsed.
                viewHolder.holderViewStatus.setVisibility(View.GONE);
                viewHolder.inStatusIv.setVisibility(View.GONE);
                viewHolder.cdMoreInfoDetail.setVisibility(View.GONE);

                // The panel appears for activity id "1" or for a non-empty detail text. Activity
                // "1" takes priority and shows a fixed rules string followed by the company phone
                // number from MetaDataStorage.
                if (TextUtils.equals("1", coupon.actiId) || !TextUtils.isEmpty(coupon.coupDetail)) {
                    viewHolder.llMoreInfo.setVisibility(View.VISIBLE);
                    if (TextUtils.equals("1", coupon.actiId)) {//显示固定的文案和电话
                        String customPhone = MetaDataStorage.getCorpInfo().corpTele;
                        String moreInfo = context.getString(R.string.txt_coupon_use_rules_content) + customPhone;
                        viewHolder.tvMoreInfoDetail.setText(moreInfo);
                    } else {
                        viewHolder.tvMoreInfoDetail.setText(coupon.coupDetail);
                    }
                    // Both drawables are fetched on each bind so the listener below compares
                    // against this bind's own instances. The arrow starts pointing down to match
                    // the collapsed card.
                    final Drawable checkDown = androidx.core.content.ContextCompat.getDrawable(context, R.mipmap.ic_arrow_coupon_down);
                    final Drawable checkUp = androidx.core.content.ContextCompat.getDrawable(context, R.mipmap.ic_arrow_coupon_up);
                    viewHolder.ivMoreInfoArrow.setImageDrawable(checkDown);

                    viewHolder.llMoreInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The expanded state is read from the arrow's drawable, compared with
                            // the exact checkUp instance from this bind. Toggling works for
                            // every coupon that shows the panel.
                            if (viewHolder.ivMoreInfoArrow != null) {
                                if (viewHolder.ivMoreInfoArrow.getDrawable().equals(checkUp)) {
                                    viewHolder.cdMoreInfoDetail.setVisibility(View.GONE);
                                    viewHolder.ivMoreInfoArrow.setImageDrawable(checkDown);
                                } else {
                                    // Any drawable other than checkUp, including checkDown from
                                    // the bind, opens the card.
                                    viewHolder.cdMoreInfoDetail.setVisibility(View.VISIBLE);
                                    viewHolder.ivMoreInfoArrow.setImageDrawable(checkUp);
                                }
                            }
                        }
                    });
                } else {
                    viewHolder.llMoreInfo.setVisibility(View.GONE);
                }
                break;
            case 1://已使用
            case 2:
                // Used and expired rows share the gray colors, the visible overlay and the hidden
                // actions; only the badge image differs.
                viewHolder.tvCouponAmount.setTextColor(unableColor);
                viewHolder.tvUseDesc.setTextColor(unableColor);
                viewHolder.tvYuan.setTextColor(unableColor);

                viewHolder.btnRoomFind.setVisibility(View.GONE);
                viewHolder.holderViewStatus.setVisibility(View.VISIBLE);
                viewHolder.inStatusIv.setVisibility(View.VISIBLE);
                viewHolder.inStatusIv.setImageResource(R.mipmap.ic_coupon_has_used);

                viewHolder.llMoreInfo.setVisibility(View.GONE);
                viewHolder.cdMoreInfoDetail.setVisibility(View.GONE);
                break;
            // Covers every status except 0, 1 and 2, including 3, 4 and 5, and shows each with the
            // out-date badge.
            default://已过期
                viewHolder.tvCouponAmount.setTextColor(unableColor);
                viewHolder.tvUseDesc.setTextColor(unableColor);
                viewHolder.tvYuan.setTextColor(unableColor);

                viewHolder.btnRoomFind.setVisibility(View.GONE);
                viewHolder.holderViewStatus.setVisibility(View.VISIBLE);
                viewHolder.inStatusIv.setVisibility(View.VISIBLE);
                viewHolder.inStatusIv.setImageResource(R.mipmap.ic_coupon_out_date);

                viewHolder.llMoreInfo.setVisibility(View.GONE);
                viewHolder.cdMoreInfoDetail.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row inflates item_coupon_list.
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon_list, parent, false);
        return new ItemViewCpHolder(view);
    }

    /**
     * Swaps the list reference and calls notifyDataSetChanged, which rebinds all rows.
     */
    public void setData(List<Coupon> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    public interface ManageItemListener {
        /**
         * Fired only for status 0 rows, because every bind clears the row listener first.
         */
        void onItemClick(View itemView, Coupon coupon);

        /**
         * Fired only for available coupons with a non-empty jumpUrlApp, since the button is hidden
         * otherwise.
         */
        void onItemFindRoomClick(View itemView, Coupon coupon);
    }

    class ItemViewCpHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_more_info_detail)
        TextView tvMoreInfoDetail;
        @BindView(R.id.cd_more_info_detail)
        CardView cdMoreInfoDetail;
        @BindView(R.id.tv_yuan)
        TextView tvYuan;
        @BindView(R.id.tv_coupon_amount)
        TextView tvCouponAmount;
        @BindView(R.id.tv_use_desc)
        TextView tvUseDesc;
        @BindView(R.id.tv_coupon_name)
        TextView tvCouponName;
        @BindView(R.id.tv_coupon_type_desc)
        TextView tvCouponTypeDesc;
        @BindView(R.id.tv_coupon_date)
        TextView tvCouponDate;
        @BindView(R.id.tv_coupon_num)
        TextView tvCouponNum;
        @BindView(R.id.btn_room_find)
        Button btnRoomFind;
        @BindView(R.id.holder_view_status)
        View holderViewStatus;
        @BindView(R.id.iv_more_info_arrow)
        ImageView ivMoreInfoArrow;
        @BindView(R.id.in_status_iv)
        ImageView inStatusIv;
        @BindView(R.id.ll_more_info)
        LinearLayout llMoreInfo;

        /**
         * ButterKnife.bind fills the annotated fields through
         * CouponManageAdapter$ItemViewCpHolder_ViewBinding, so every id must be present in the
         * inflated row.
         */
        public ItemViewCpHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
