/*
 * Finds the seven controls of the developer settings screen in the given root view and assigns
 * them to the activity's fields. unbind clears them again. The constructor has to run after the
 * layout is set, since every lookup is required.
 */
package com.oblabex.renter.business.devsettings;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class DevSettingsActivity_ViewBinding implements Unbinder {
    private DevSettingsActivity target;

    /**
     * findRequiredViewAsType throws when an id is missing or the view has another class, naming
     * the field in its message. The ids used here must match those the activity's onCheckedChanged
     * switches on, such as switch_https.
     */
    public DevSettingsActivity_ViewBinding(DevSettingsActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.hostEditText = Utils.findRequiredViewAsType(source, R.id.et_host, "field 'hostEditText'", AutoCompleteTextView.class);
        target.switchHttps = Utils.findRequiredViewAsType(source, R.id.switch_https, "field 'switchHttps'", SwitchCompat.class);
        target.etPort = Utils.findRequiredViewAsType(source, R.id.et_port, "field 'etPort'", EditText.class);
        target.switchMock = Utils.findRequiredViewAsType(source, R.id.switch_mock, "field 'switchMock'", SwitchCompat.class);
        target.lyIp = Utils.findRequiredViewAsType(source, R.id.ly_ip, "field 'lyIp'", LinearLayout.class);
        target.switchRap = Utils.findRequiredViewAsType(source, R.id.switch_rap, "field 'switchRap'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        DevSettingsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target first means a repeated unbind fails the null check and throws. The
        // cleared fields leave the activity without references to the destroyed views.
        this.target = null;
        target.toolbar = null;
        target.hostEditText = null;
        target.switchHttps = null;
        target.etPort = null;
        target.switchMock = null;
        target.lyIp = null;
        target.switchRap = null;
    }
}
