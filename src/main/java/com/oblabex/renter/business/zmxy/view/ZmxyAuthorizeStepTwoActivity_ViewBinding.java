/*
 * Binds the authorize step-two screen's views to the activity's fields and wires two click
 * handlers, then undoes all of it on unbind. Each lookup is required, so the source view's layout
 * must hold every listed id. unbind may be called only once; it clears the activity's view fields
 * and detaches the listeners, which hold references to the activity.
 */
package com.oblabex.renter.business.zmxy.view;

import android.support.v7.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class ZmxyAuthorizeStepTwoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private ZmxyAuthorizeStepTwoActivity target;

  /**
   * Kept only so unbind can detach the click listener; it is the same view object as
   * target.btnAuthorize.
   */
  private View btnAuthorizeView;

  private View zmBenefitView;

  public ZmxyAuthorizeStepTwoActivity_ViewBinding(final ZmxyAuthorizeStepTwoActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.layoutInput = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'layoutInput'", LinearLayout.class);
    // The description names both the field and the click method, so a failed lookup reports what
    // the view was needed for.
    view = Utils.findRequiredView(source, R.id.btn_authorize, "field 'btnAuthorize' and method 'clickAuthorize'");
    target.btnAuthorize = Utils.castView(view, R.id.btn_authorize, "field 'btnAuthorize'", AppCompatButton.class);
    btnAuthorizeView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind. Taps that arrive before the debouncing listener re-enables are ignored, so a quick
    // double tap calls clickAuthorize once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAuthorize();
      }
    });
    view = Utils.findRequiredView(source, R.id.zm_benefit, "field 'zmBenefit' and method 'clickHelp'");
    target.zmBenefit = Utils.castView(view, R.id.zm_benefit, "field 'zmBenefit'", LinearLayout.class);
    zmBenefitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHelp();
      }
    });
  }

  @Override
  public void unbind() {
    ZmxyAuthorizeStepTwoActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.imgIcon = null;
    target.etName = null;
    target.etIdcard = null;
    target.layoutInput = null;
    target.btnAuthorize = null;
    target.zmBenefit = null;

    // Removing the listeners drops the views' hold on the activity captured by the handlers.
    btnAuthorizeView.setOnClickListener(null);
    btnAuthorizeView = null;
    zmBenefitView.setOnClickListener(null);
    zmBenefitView = null;
  }
}
