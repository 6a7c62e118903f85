/*
 * Wires the edit-profile activity to its layout: the constructor looks up each view by id under
 * the given root and stores it in a field of the activity, and unbind later clears those same
 * fields. The constructor must run before the activity touches any of these fields. unbind may be
 * called only once per binding. The target reference is the only state shared between the two
 * calls.
 */
package com.oblabex.renter.business.personaldata.view;

import android.view.View;
import android.widget.ImageView;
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

/**
 * Holds the activity between binding and unbinding. A null target marks this binding as already
 * released.
 */
public class MyDataEditActivity_ViewBinding implements Unbinder {
    private MyDataEditActivity target;

    /**
     * Must run on the main thread with a source view that already contains every id listed below.
     * Each lookup fails with an exception naming its field when the id is absent under source or
     * the found view has a different type, so a layout change that drops or retypes one of these
     * views breaks binding at once, not on first use.
     */
    @UiThread
    public MyDataEditActivity_ViewBinding(MyDataEditActivity target, View source) {
        this.target = target;

        // Each call casts the found view to the given class, so the field's declared type and the
        // layout's view type must agree, for example the logo must be a CircleImageView.
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", CircleImageView.class);
        target.imgCamera = Utils.findRequiredViewAsType(source, R.id.img_camera, "field 'imgCamera'", ImageView.class);
        target.layoutImageLogo = Utils.findRequiredViewAsType(source, R.id.layout_image_logo, "field 'layoutImageLogo'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.editSpinnerLayoutName = Utils.findRequiredViewAsType(source, R.id.edit_spinner_layout_name, "field 'editSpinnerLayoutName'", EditTextSpinnerLayout.class);
        target.editSpinnerLayoutSex = Utils.findRequiredViewAsType(source, R.id.edit_spinner_layout_sex, "field 'editSpinnerLayoutSex'", EditTextSpinnerLayout.class);
        target.editSpinnerLayoutBirthday = Utils.findRequiredViewAsType(source, R.id.edit_spinner_layout_birthday, "field 'editSpinnerLayoutBirthday'", EditTextSpinnerLayout.class);
        target.editSpinnerLayoutConstellation = Utils.findRequiredViewAsType(source, R.id.edit_spinner_layout_constellation, "field 'editSpinnerLayoutConstellation'", EditTextSpinnerLayout.class);
        target.editSpinnerLayoutProfession = Utils.findRequiredViewAsType(source, R.id.edit_spinner_layout_profession, "field 'editSpinnerLayoutProfession'", EditTextSpinnerLayout.class);
        target.editSpinnerLayoutHobby = Utils.findRequiredViewAsType(source, R.id.edit_spinner_layout_hobby, "field 'editSpinnerLayoutHobby'", EditTextSpinnerLayout.class);
        target.editSpinnerIdNumber = Utils.findRequiredViewAsType(source, R.id.edit_spinner_id_number, "field 'editSpinnerIdNumber'", EditTextSpinnerLayout.class);
        target.editSpinnerNationality = Utils.findRequiredViewAsType(source, R.id.edit_spinner_nationality, "field 'editSpinnerNationality'", EditTextSpinnerLayout.class);
        target.layoutIdentityCardInfo = Utils.findRequiredViewAsType(source, R.id.layout_identity_card_info, "field 'layoutIdentityCardInfo'", LinearLayout.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        // This view is fetched without a type check, since the field only needs the View API; the
        // same holds for the identity-card placeholder further down.
        target.viewPlaceHolder = Utils.findRequiredView(source, R.id.view_place_holder, "field 'viewPlaceHolder'");
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
        target.editSpinnerLayoutNameIdentity = Utils.findRequiredViewAsType(source, R.id.edit_spinner_layout_name_identity, "field 'editSpinnerLayoutNameIdentity'", EditTextSpinnerLayout.class);
        target.editSpinnerLayoutSexIdentity = Utils.findRequiredViewAsType(source, R.id.edit_spinner_layout_sex_identity, "field 'editSpinnerLayoutSexIdentity'", EditTextSpinnerLayout.class);
        target.layoutHasIdentity = Utils.findRequiredViewAsType(source, R.id.layout_has_identity, "field 'layoutHasIdentity'", LinearLayout.class);
        target.layoutHasNoIdentity = Utils.findRequiredViewAsType(source, R.id.layout_has_no_identity, "field 'layoutHasNoIdentity'", LinearLayout.class);
        target.llSave = Utils.findRequiredViewAsType(source, R.id.ll_save, "field 'llSave'", LinearLayout.class);
        target.viewIdentityCardPlaceHolder = Utils.findRequiredView(source, R.id.view_identity_card_place_holder, "field 'viewIdentityCardPlaceHolder'");
    }

    /**
     * Subclasses that override this must call super so the fields here are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyDataEditActivity target = this.target;
        // A second call reaches this line with target already null and throws, which surfaces a
        // double unbind instead of silently ignoring it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that even a later failure cannot leave this binding looking
        // active.
        this.target = null;
        
        // Nulling every bound field lets the activity drop its references to the view tree after
        // unbinding. Any field added to the constructor needs a matching line here.
        target.imgLogo = null;
        target.imgCamera = null;
        target.layoutImageLogo = null;
        target.tvTitle = null;
        target.toolBar = null;
        target.collapsingToolbarLayout = null;
        target.appBarLayout = null;
        target.editSpinnerLayoutName = null;
        target.editSpinnerLayoutSex = null;
        target.editSpinnerLayoutBirthday = null;
        target.editSpinnerLayoutConstellation = null;
        target.editSpinnerLayoutProfession = null;
        target.editSpinnerLayoutHobby = null;
        target.editSpinnerIdNumber = null;
        target.editSpinnerNationality = null;
        target.layoutIdentityCardInfo = null;
        target.coordinatorLayout = null;
        target.viewPlaceHolder = null;
        target.nsv = null;
        target.editSpinnerLayoutNameIdentity = null;
        target.editSpinnerLayoutSexIdentity = null;
        target.layoutHasIdentity = null;
        target.layoutHasNoIdentity = null;
        target.llSave = null;
        target.viewIdentityCardPlaceHolder = null;
    }
}
