/*
 * Binds the views of a booking-room activity's layout to that activity's fields, and later clears
 * them. The constructor finds each view by id under the given root and casts it to the field's
 * type. unbind then nulls every field the constructor set. The instance holds the activity between
 * these two calls, and unbind may run only once per binding.
 */
package com.oblabex.renter.business.roomorder.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.view.RoundImageView;
import com.oblabex.renter.widget.EditTextSpinnerLayout;

public class BookingRoomAcitivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind, which sets it to null so
   * that a second unbind can be detected.
   */
  private BookingRoomAcitivity target;

  /**
   * Must run on the UI thread. A required lookup that finds no view with the id, or finds a view
   * of another type, throws an exception that names the field from its description string. Every
   * id here therefore has to exist in the layout passed as source.
   */
  @UiThread
  public BookingRoomAcitivity_ViewBinding(BookingRoomAcitivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", RoundImageView.class);
    target.ivCouponReduction = Utils.findRequiredViewAsType(source, R.id.iv_coupon_reduction, "field 'ivCouponReduction'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txtInfo'", TextView.class);
    target.imgLoc = Utils.findRequiredViewAsType(source, R.id.img_loc, "field 'imgLoc'", ImageView.class);
    target.txtSubwayInfo = Utils.findRequiredViewAsType(source, R.id.txt_subway_info, "field 'txtSubwayInfo'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.editSpinnerLayoutLookTime = Utils.findRequiredViewAsType(source, R.id.edit_spinner_layout_look_time, "field 'editSpinnerLayoutLookTime'", EditTextSpinnerLayout.class);
    target.editSpinnerLayoutPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_spinner_layout_phone_number, "field 'editSpinnerLayoutPhoneNumber'", EditTextSpinnerLayout.class);
    target.editSpinnerLayoutRemark = Utils.findRequiredViewAsType(source, R.id.edit_spinner_layout_remark, "field 'editSpinnerLayoutRemark'", EditTextSpinnerLayout.class);
    // The field name matches the id textView6 exactly, so renaming either one breaks the lookup.
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.tvHeadAd = Utils.findRequiredViewAsType(source, R.id.tv_head_ad, "field 'tvHeadAd'", TextView.class);
    target.llHeadAd = Utils.findRequiredViewAsType(source, R.id.ll_head_ad, "field 'llHeadAd'", LinearLayout.class);
    // This is the last of sixteen lookups. A field added here also needs a matching null in
    // unbind, or the activity keeps holding its view after unbinding.
    target.layoutAttrType = Utils.findRequiredViewAsType(source, R.id.layout_attr_type, "field 'layoutAttrType'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call super, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the activity into a local first so its fields can still be cleared after the
    // instance's own reference is dropped. A second call finds null and throws.
    BookingRoomAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the sixteen view fields so the activity no longer references the views.
    target.toolBar = null;
    target.imgIcon = null;
    target.ivCouponReduction = null;
    target.txtTitle = null;
    target.txtInfo = null;
    target.imgLoc = null;
    target.txtSubwayInfo = null;
    target.txtPrice = null;
    target.editSpinnerLayoutLookTime = null;
    target.editSpinnerLayoutPhoneNumber = null;
    target.editSpinnerLayoutRemark = null;
    target.textView6 = null;
    target.btnCommit = null;
    target.tvHeadAd = null;
    target.llHeadAd = null;
    target.layoutAttrType = null;
  }
}
