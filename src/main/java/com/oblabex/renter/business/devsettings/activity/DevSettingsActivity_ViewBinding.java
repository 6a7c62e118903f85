/*
 * ButterKnife view binding for the dev settings activity: the constructor looks up each bound view
 * in the given source view by id and assigns it to the matching activity field, and unbind clears
 * those fields again. Each lookup is required, so a layout missing any of these ids fails at bind
 * time instead of leaving a null field. The binding holds the target until unbind, which can run
 * only once.
 */
package com.oblabex.renter.business.devsettings.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.oblabex.renter.R;

public class DevSettingsActivity_ViewBinding implements Unbinder {
    private DevSettingsActivity target;

    @UiThread
    public DevSettingsActivity_ViewBinding(DevSettingsActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.etHost = Utils.findRequiredViewAsType(source, R.id.et_host, "field 'etHost'", AutoCompleteTextView.class);
        target.etPort = Utils.findRequiredViewAsType(source, R.id.et_port, "field 'etPort'", EditText.class);
        target.lyIp = Utils.findRequiredViewAsType(source, R.id.ly_ip, "field 'lyIp'", LinearLayout.class);
        target.switchHttps = Utils.findRequiredViewAsType(source, R.id.switch_https, "field 'switchHttps'", SwitchCompat.class);
        target.switchNetworkMonitor = Utils.findRequiredViewAsType(source, R.id.switch_network_monitor, "field 'switchNetworkMonitor'", SwitchCompat.class);
    }

    /**
     * Clears the target first so a second call throws, then nulls every view field so the activity
     * no longer references its views.
     */
    @Override
    @CallSuper
    public void unbind() {
        DevSettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.appBar = null;
        target.etHost = null;
        target.etPort = null;
        target.lyIp = null;
        target.switchHttps = null;
        target.switchNetworkMonitor = null;
    }
}
