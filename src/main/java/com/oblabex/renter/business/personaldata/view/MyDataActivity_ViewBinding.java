/*
 * Connects MyDataActivity's view fields to views in an inflated layout and later disconnects them.
 * The constructor looks up every field's id in the source view and assigns the result to the
 * activity; unbind sets the same fields back to null and may run only once. Between the two calls,
 * target is non-null and each bound field refers to a view inside source.
 */
package com.oblabex.renter.business.personaldata.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.oblabex.renter.R;
import com.oblabex.renter.common.widget.CircleImageView;
import com.oblabex.renter.widget.EditTextSpinnerLayout;

public class MyDataActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards, which is how a second unbind is
   * detected.
   */
  private MyDataActivity target;

  @UiThread
  public MyDataActivity_ViewBinding(MyDataActivity target, View source) {
    this.target = target;

    // Every lookup is required, so a layout change that drops or retypes any of these views makes
    // binding fail as soon as the activity is created.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", CircleImageView.class);
    target.layoutImageLogo = Utils.findRequiredViewAsType(source, R.id.layout_image_logo, "field 'layoutImageLogo'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.editSpinnerLayoutNameIdentity = Utils.findRequiredViewAsType(source, R.id.edit_spinner_layout_name_identity, "field 'editSpinnerLayoutNameIdentity'", EditTextSpinnerLayout.class);
    target.editSpinnerLayoutSexIdentity = Utils.findRequiredViewAsType(source, R.id.edit_spinner_layout_sex_identity, "field 'editSpinnerLayoutSexIdentity'", EditTextSpinnerLayout.class);
    target.editSpinnerLayoutBirthday = Utils.findRequiredViewAsType(source, R.id.edit_spinner_layout_birthday, "field 'editSpinnerLayoutBirthday'", EditTextSpinnerLayout.class);
    target.editSpinnerLayoutConstellation = Utils.findRequiredViewAsType(source, R.id.edit_spinner_layout_constellation, "field 'editSpinnerLayoutConstellation'", EditTextSpinnerLayout.class);
    target.editSpinnerLayoutProfession = Utils.findRequiredViewAsType(source, R.id.edit_spinner_layout_profession, "field 'editSpinnerLayoutProfession'", EditTextSpinnerLayout.class);
    target.editSpinnerLayoutHobby = Utils.findRequiredViewAsType(source, R.id.edit_spinner_layout_hobby, "field 'editSpinnerLayoutHobby'", EditTextSpinnerLayout.class);
    target.editSpinnerIdNumber = Utils.findRequiredViewAsType(source, R.id.edit_spinner_id_number, "field 'editSpinnerIdNumber'", EditTextSpinnerLayout.class);
    target.editSpinnerNationality = Utils.findRequiredViewAsType(source, R.id.edit_spinner_nationality, "field 'editSpinnerNationality'", EditTextSpinnerLayout.class);
    target.layoutIdentityCardInfo = Utils.findRequiredViewAsType(source, R.id.layout_identity_card_info, "field 'layoutIdentityCardInfo'", LinearLayout.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // Looked up with findRequiredView and no cast, because the field is a plain View and any view
    // type with this id fits.
    target.viewIdentityCardPlaceHolder = Utils.findRequiredView(source, R.id.view_identity_card_place_holder, "field 'viewIdentityCardPlaceHolder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDataActivity target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used; the following lines drop the activity's
    // references to its views.
    this.target = null;

    target.imgLogo = null;
    target.layoutImageLogo = null;
    target.tvTitle = null;
    target.toolBar = null;
    target.llEdit = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.editSpinnerLayoutNameIdentity = null;
    target.editSpinnerLayoutSexIdentity = null;
    target.editSpinnerLayoutBirthday = null;
    target.editSpinnerLayoutConstellation = null;
    target.editSpinnerLayoutProfession = null;
    target.editSpinnerLayoutHobby = null;
    target.editSpinnerIdNumber = null;
    target.editSpinnerNationality = null;
    target.layoutIdentityCardInfo = null;
    target.nsv = null;
    target.coordinatorLayout = null;
    target.viewIdentityCardPlaceHolder = null;
  }
}
