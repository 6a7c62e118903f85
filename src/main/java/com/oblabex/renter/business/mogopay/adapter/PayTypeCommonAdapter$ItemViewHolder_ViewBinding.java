/*
 * Binds the child views of one pay-type list row to the matching fields of an ItemViewHolder, and
 * later releases them. The constructor looks up each required child by id and casts it to the
 * field's type. unbind nulls those same fields and can succeed only once per binding instance,
 * since it clears its own reference to the holder first. The holder's constructor creates this
 * binding.
 */
package com.oblabex.renter.business.mogopay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class PayTypeCommonAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PayTypeCommonAdapter.ItemViewHolder target;

  @UiThread
  public PayTypeCommonAdapter$ItemViewHolder_ViewBinding(PayTypeCommonAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field when the id is absent
    // from the row or the view has a different type, so a layout change shows up when the row is
    // first created.
    target.imgPayType = Utils.findRequiredViewAsType(source, R.id.img_pay_type, "field 'imgPayType'", ImageView.class);
    target.tvPayTypeName = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_name, "field 'tvPayTypeName'", TextView.class);
    target.tvPayTypeNameDesc = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_name_desc, "field 'tvPayTypeNameDesc'", TextView.class);
    target.tvPayTypeDesc = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_desc, "field 'tvPayTypeDesc'", TextView.class);
    target.tvPayTypeAction = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_action, "field 'tvPayTypeAction'", TextView.class);
    target.checkPayType = Utils.findRequiredViewAsType(source, R.id.check_pay_type, "field 'checkPayType'", AppCompatCheckBox.class);
    // The divider is only shown or hidden, so it stays a plain View and needs no cast.
    target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.imgPayLabel = Utils.findRequiredViewAsType(source, R.id.img_pay_lable, "field 'imgPayLabel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTypeCommonAdapter.ItemViewHolder target = this.target;
    // A second unbind finds the reference already cleared and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means this binding no longer holds the holder, even
    // though the local copy is still used for nulling.
    this.target = null;

    target.imgPayType = null;
    target.tvPayTypeName = null;
    target.tvPayTypeNameDesc = null;
    target.tvPayTypeDesc = null;
    target.tvPayTypeAction = null;
    target.checkPayType = null;
    target.dividerLine = null;
    target.llRoot = null;
    target.imgPayLabel = null;
  }
}
