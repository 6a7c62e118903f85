/*
 * Shows coupons in a bottom-sheet list with a checkbox per row and returns the whole list through
 * CouponSelectCallback when the close button is pressed. The sheet and its adapter are built once,
 * on the first show(). Later calls reuse them and only swap in the new list and callback. A tick
 * writes the check flag straight onto the Coupon objects. So the caller reads its selection from
 * the same objects it passed in.
 */
package com.oblabex.renter.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblabex.renter.R;
import com.oblabex.renter.room.data.model.Coupon;
import com.oblabex.renter.room.dialog.CouponBottomSheetDialog;

import java.util.List;

public class CouponSelectDialog {

    private CouponBottomSheetDialog dialog;
    private BaseQuickAdapter<Coupon, BaseViewHolder> adapter;
    Context context;
    CouponSelectCallback callback;

    public CouponSelectDialog(Context context) {
        this.context = context;
    }

    /**
     * Runs only while dialog is null, so the adapter and the listeners are attached a single time.
     */
    private void initDialog(List<Coupon> list) {
        if (dialog == null) {
            adapter = new BaseQuickAdapter<Coupon, BaseViewHolder>(R.layout.layout_coupon_bottom_sheet_item_check) {
                @Override
                protected void convert(BaseViewHolder helper, Coupon item) {
                    TextView yuan = helper.getView(R.id.tv_yuan);
                    //折扣隐藏元符号
                    if (TextUtils.equals(item.amountType, "2")) {
                        yuan.setVisibility(View.GONE);
                    } else {
                        yuan.setVisibility(View.VISIBLE);
                    }
                    helper.setText(R.id.tv_coupon_amount, item.amountDesc);

                    TextView rule = helper.getView(R.id.tv_use_desc);
                    if (TextUtils.isEmpty(item.amountUseDesc)) {
                        rule.setVisibility(View.GONE);
                    } else {
                        rule.setVisibility(View.VISIBLE);
                        rule.setText(item.amountUseDesc);
                    }

                    helper.setText(R.id.tv_coupon_name, item.couponName);
                    helper.setText(R.id.tv_coupon_type_desc, item.couponRemark);

                    if (!TextUtils.isEmpty(item.endTime)) {
                        helper.setText(R.id.tv_coupon_date, item.endTime);
                    }

                    // Registering the checkbox as a child view routes its clicks to
                    // onItemChildClick rather than to the row.
                    helper.addOnClickListener(R.id.cb_coupon);
                    CheckBox cbCoupon = helper.getView(R.id.cb_coupon);
                    // The box is set from the model on every bind, so recycled rows show the right
                    // state.
                    cbCoupon.setChecked(item.check);
                }
            };
            dialog = new CouponBottomSheetDialog(context)
                    .setTitle("可用卡券")
                    .setAdapter(adapter)
                    .setFinishButton("关闭", v -> onConfirm(v));
            // Back does not close the sheet, but a touch outside it does.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(true);
            adapter.setNewData(list);
            adapter.setOnItemChildClickListener((adapter1, view, position) -> onItemChildClick(adapter1, view, position));
        }

    }

    private void onConfirm(View view) {
        // hide() keeps the sheet and adapter alive so that the next show() can reuse them.
        dialog.cancelRequest();
        dialog.hide();

        if (callback != null && adapter != null) {
            // The callback gets adapter.getData(), the adapter's current list with its check
            // flags.
            callback.result(adapter.getData());
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view instanceof CheckBox) {
            switch (view.getId()) {
                case R.id.cb_coupon:
                    CheckBox cb = (CheckBox) view;
                    Coupon coupon = (Coupon) adapter.getItem(position);
                    if (coupon != null && context != null) {
                        List<Coupon> list = adapter.getData();
                        for (int i = 0; i < list.size(); i++) {
                            Coupon item = list.get(i);
                            // A tick sets check on items with the clicked couponId and clears it
                            // on every other item. For example, ticking the second of three
                            // coupons leaves only that one checked.
                            if (TextUtils.equals(item.couponId, coupon.couponId)) {
                                if (cb.isChecked()) {
                                    item.check = true;
                                }
                            } else {
                                item.check = false;
                            }
                            this.adapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    }

    public void show(Context context, List<Coupon> list, CouponSelectCallback callback) {
        this.context = context;
        this.callback = callback;

        if (dialog == null) {
            initDialog(list);
        }

        if (adapter != null) {
            adapter.setNewData(list);
        }

        // initDialog has run by this point, so dialog is not null.
        dialog.show();
    }
}
