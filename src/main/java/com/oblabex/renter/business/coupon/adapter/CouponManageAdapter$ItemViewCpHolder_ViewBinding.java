/*
 * Connects the fourteen views of one coupon-management row to the fields of a
 * CouponManageAdapter.ItemViewCpHolder, and can clear them again. The constructor looks up each
 * view by id in the inflated row and casts all but the status overlay to its declared class.
 * unbind releases the holder reference first and then every field. Binding happens once per
 * holder, and unbind may follow only once.
 */
package com.oblabex.renter.business.coupon.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class CouponManageAdapter$ItemViewCpHolder_ViewBinding implements Unbinder {
    /**
     * Non-null only from construction until the first unbind.
     */
    private CouponManageAdapter.ItemViewCpHolder target;

    @UiThread
    public CouponManageAdapter$ItemViewCpHolder_ViewBinding(CouponManageAdapter.ItemViewCpHolder target, View source) {
        this.target = target;

        // A missing id or a view of another class makes the lookup throw, quoting the field
        // description. item_coupon_list, the layout this holder is built from, must therefore hold
        // every id bound here.
        target.tvMoreInfoDetail = Utils.findRequiredViewAsType(source, R.id.tv_more_info_detail, "field 'tvMoreInfoDetail'", TextView.class);
        target.cdMoreInfoDetail = Utils.findRequiredViewAsType(source, R.id.cd_more_info_detail, "field 'cdMoreInfoDetail'", CardView.class);
        target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvYuan'", TextView.class);
        target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'", TextView.class);
        target.tvUseDesc = Utils.findRequiredViewAsType(source, R.id.tv_use_desc, "field 'tvUseDesc'", TextView.class);
        target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
        target.tvCouponTypeDesc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type_desc, "field 'tvCouponTypeDesc'", TextView.class);
        target.tvCouponDate = Utils.findRequiredViewAsType(source, R.id.tv_coupon_date, "field 'tvCouponDate'", TextView.class);
        target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCouponNum'", TextView.class);
        target.btnRoomFind = Utils.findRequiredViewAsType(source, R.id.btn_room_find, "field 'btnRoomFind'", Button.class);
        // The status overlay is bound as a plain View, so a view of any class with this id
        // satisfies it.
        target.holderViewStatus = Utils.findRequiredView(source, R.id.holder_view_status, "field 'holderViewStatus'");
        target.ivMoreInfoArrow = Utils.findRequiredViewAsType(source, R.id.iv_more_info_arrow, "field 'ivMoreInfoArrow'", ImageView.class);
        target.inStatusIv = Utils.findRequiredViewAsType(source, R.id.in_status_iv, "field 'inStatusIv'", ImageView.class);
        target.llMoreInfo = Utils.findRequiredViewAsType(source, R.id.ll_more_info, "field 'llMoreInfo'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponManageAdapter.ItemViewCpHolder target = this.target;
        // A second unbind ends here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMoreInfoDetail = null;
        target.cdMoreInfoDetail = null;
        target.tvYuan = null;
        target.tvCouponAmount = null;
        target.tvUseDesc = null;
        target.tvCouponName = null;
        target.tvCouponTypeDesc = null;
        target.tvCouponDate = null;
        target.tvCouponNum = null;
        target.btnRoomFind = null;
        target.holderViewStatus = null;
        target.ivMoreInfoArrow = null;
        target.inStatusIv = null;
        // After this, the holder holds no view references from this binding.
        target.llMoreInfo = null;
    }
}
