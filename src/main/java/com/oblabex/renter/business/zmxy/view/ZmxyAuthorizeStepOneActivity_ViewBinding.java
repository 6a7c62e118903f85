/*
 * Puts step one's five views into the activity's fields, and routes taps on the authorize button
 * and the benefit area to clickAuthorize and clickHelp. The two clickable views are kept so that
 * unbind can detach their listeners and drop every view reference. unbind may run only once.
 */
package com.oblabex.renter.business.zmxy.view;

import android.support.v7.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class ZmxyAuthorizeStepOneActivity_ViewBinding implements Unbinder {
  private ZmxyAuthorizeStepOneActivity target;

  /**
   * Held only so that unbind can remove the click listener from the same view it was set on.
   */
  private View authorizeClickTarget;
  private View helpClickTarget;

  public ZmxyAuthorizeStepOneActivity_ViewBinding(ZmxyAuthorizeStepOneActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.layoutStepOne = Utils.findRequiredViewAsType(source, R.id.layout_step_one, "field 'layoutStepOne'", LinearLayout.class);
    // One found view serves both the field and the click handler; castView throws if it is not an
    // AppCompatButton.
    view = Utils.findRequiredView(source, R.id.btn_authorize, "field 'btnAuthorize' and method 'clickAuthorize'");
    target.btnAuthorize = Utils.castView(view, R.id.btn_authorize, "field 'btnAuthorize'", AppCompatButton.class);
    authorizeClickTarget = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a burst of taps opens step two only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAuthorize();
      }
    });
    view = Utils.findRequiredView(source, R.id.zm_benefit, "field 'zmBenefit' and method 'clickHelp'");
    target.zmBenefit = Utils.castView(view, R.id.zm_benefit, "field 'zmBenefit'", LinearLayout.class);
    helpClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHelp();
      }
    });
  }

  @Override
  public void unbind() {
    ZmxyAuthorizeStepOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.imgIcon = null;
    target.layoutStepOne = null;
    target.btnAuthorize = null;
    target.zmBenefit = null;

    // Removing the listeners stops a later tap from calling into an activity whose view fields are
    // already null.
    authorizeClickTarget.setOnClickListener(null);
    authorizeClickTarget = null;
    helpClickTarget.setOnClickListener(null);
    helpClickTarget = null;
  }
}
