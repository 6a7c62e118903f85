/*
 * Connects the AboutMoGoActivity layout to the activity's fields. The constructor finds eight
 * views by id and casts each to its field's type. It also loads appName from the app_name string
 * resource through the source view's context. A missing or wrongly typed view throws, and the
 * message names the field. unbind nulls the eight view fields but leaves appName, and a second
 * unbind throws IllegalStateException.
 */
package com.oblabex.renter.business.setting.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class AboutMoGoActivity_ViewBinding implements Unbinder {
  private AboutMoGoActivity target;

  @UiThread
  public AboutMoGoActivity_ViewBinding(AboutMoGoActivity target, View source) {
    this.target = target;

    target.tvCopyright = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'tvCopyright'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.logo_image, "field 'logoImage'", ImageView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
    target.tvAppVerson = Utils.findRequiredViewAsType(source, R.id.tv_app_verson, "field 'tvAppVerson'", TextView.class);
    target.emailToMogoLayout = Utils.findRequiredViewAsType(source, R.id.email_to_mogo_layout, "field 'emailToMogoLayout'", LinearLayout.class);
    target.officialWebsiteLayout = Utils.findRequiredViewAsType(source, R.id.official_website_layout, "field 'officialWebsiteLayout'", LinearLayout.class);
    target.checkUpdateLayout = Utils.findRequiredViewAsType(source, R.id.check_update_layout, "field 'checkUpdateLayout'", LinearLayout.class);

    // The context comes from the source view, so the string resolves against that view's
    // resources.
    Context context = source.getContext();
    target.appName = context.getResources().getString(R.string.app_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutMoGoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any repeated call fails at the check above.
    this.target = null;

    target.tvCopyright = null;
    target.toolBar = null;
    target.logoImage = null;
    target.tvAppName = null;
    target.tvAppVerson = null;
    target.emailToMogoLayout = null;
    target.officialWebsiteLayout = null;
    target.checkUpdateLayout = null;
  }
}
