/*
 * Shows one switch for push notifications, set from AppUtil.isPushOpen. Each toggle stores the new
 * state through AppUtil.enablePush and then resumes or stops JPush.
 */
package com.oblabex.renter.business.setting.view;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import cn.jpush.android.api.JPushInterface;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.AppUtil;

@Route("/push_setting")
public class PushSettingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_setting);
        RouteTable.inject(this);
        initToolBar("推送设置", (Toolbar)this.findViewById(R.id.toolbar));

        SwitchCompat switcher = (SwitchCompat) this.findViewById(R.id.switcher);
        // The initial state is set before the listener is attached, so showing the screen does not
        // call setPushEnabled.
        switcher.setChecked(AppUtil.isPushOpen(this));
        switcher.setOnCheckedChangeListener((compoundButton, b) -> {
            setPushEnabled(compoundButton, b);
        });
    }

    /**
     * The saved flag is written before JPush is resumed or stopped, so the stored state follows
     * the switch.
     */
    private void setPushEnabled(CompoundButton compoundButton, boolean b) {
        AppUtil.enablePush(this, b);
        if (b) {
            JPushInterface.resumePush(this);
        } else {
            JPushInterface.stopPush(this);
        }
    }
}
