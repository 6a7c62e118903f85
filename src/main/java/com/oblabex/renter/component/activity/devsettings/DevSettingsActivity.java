/*
 * Developer screen that edits the static UserSession connection settings: API host, port, https
 * flag and mock mode. onCreate fills the inputs from UserSession before attaching listeners, so
 * restoring values triggers no saves. Each later edit is written back straight away; toggling
 * https also stores the flag in preferences, and mock mode disables the connection fields and asks
 * for a mock path and data. Two floating buttons open the app log and the HTTP log.
 */
package com.oblabex.renter.component.activity.devsettings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.core.PreferenceHelper;
import com.oblabex.renter.R;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.util.DeviceInfoUtils;
import com.oblabex.renter.base.UserSession;

public class DevSettingsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_host)
    EditText hostEditText;
    @Bind(R.id.switch_https)
    SwitchCompat switchHttps;
    @Bind(R.id.et_port)
    EditText etPort;
    @Bind(R.id.switch_mock)
    SwitchCompat switchMock;
    @Bind(R.id.fab_log)
    FloatingActionButton fabLog;
    @Bind(R.id.ly_ip)
    LinearLayout lyIp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devmode);
        ButterKnife.bind(this);
        initToolbar("开发选项", toolbar);
        // restoreSettings must run before bindListeners; otherwise checking the https switch
        // during restore would call toggleHttpsConfig and flip a stored true back to false.
        restoreSettings();
        bindListeners();
        // Initialized with the application context before clickHttpLog can call show.
        HttpLogManager.getInstance().init(getApplicationContext());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_dev_settings, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == R.id.device_info) {
            // Screen and memory info are joined with <br/> separators; super still handles every
            // item, including this one.
            showMessageDialog("设备信息", "屏幕：<br/>"
                    + DeviceInfoUtils.getScreenInfo(this) + "<br/>"
                    + "内存：<br/>"
                    + DeviceInfoUtils.getMemoryInfo(this), "关闭");
        }
        boolean result = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(result));
        return result;
    }

    private void restoreSettings() {
        // A non-empty customHost takes priority over apiHost; a port of 0 means unset and leaves
        // the field empty.
        if (TextUtils.isEmpty(UserSession.customHost)) {
            hostEditText.setText(UserSession.apiHost);
        } else {
            hostEditText.setText(UserSession.customHost);
        }
        if (UserSession.port != 0) {
            etPort.setText("" + UserSession.port);
        }

        if (UserSession.isHttps) {
            switchHttps.setChecked(true);
        }
        if (UserSession.isMock) {
            // Mock mode is applied directly here because the listener is not attached yet; this
            // disables the fields and opens the mock path dialog on arrival.
            switchMock.setChecked(true);
            setMockMode(true);
        }
    }

    private void bindListeners() {
        switchHttps.setOnCheckedChangeListener(this);
        switchMock.setOnCheckedChangeListener(this);
        // Every keystroke in the host or port field saves straight away, so UserSession always
        // matches the text shown.
        hostEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                saveHost();
            }
        });
        etPort.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                savePort();
            }
        });
    }

    /**
     * Input 8080 stores 8080; input 80a shows a toast and keeps the previous port; an empty field
     * stores 0. A number too large for an int also throws and shows the toast.
     */
    private void savePort() {
        String port = etPort.getText().toString();
        if (!TextUtils.isEmpty(port)) {
            try {
                UserSession.port = Integer.parseInt(port);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                showToast("端口必须是整数");
            }
        } else {
            UserSession.port = 0;
        }
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        VdsAgent.onCheckedChanged(this, compoundButton, b);
        switch (compoundButton.getId()) {
            case R.id.switch_https:
                // Ignores the new checked value and flips the stored flag, so it depends on
                // UserSession.isHttps matching the switch when the listener fires.
                toggleHttps();
                break;
            case R.id.switch_mock:
                setMockMode(b);
                break;
        }
    }

    /**
     * Turning mock mode off re-enables the fields but keeps mockPath and mockData for the next
     * time.
     */
    private void setMockMode(boolean isOpen) {
        UserSession.isMock = isOpen;
        switchHttps.setEnabled(!isOpen);
        hostEditText.setEnabled(!isOpen);
        etPort.setEnabled(!isOpen);

        if (isOpen) {
            showMockPathDialog();
        }
    }

    private void showMockPathDialog() {
        // The fields start with the current mock values; they are saved only when confirmed, and
        // cancelling leaves mock mode on with the old values.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setTitle("请确认Mock Path");
        builder.setCancelable(true);
        View view = View.inflate(this, R.layout.dialog_dev_mock, null);
        final EditText mockPathEdit = (EditText) view.findViewById(R.id.editText);
        final EditText mockDataEdit = (EditText) view.findViewById(R.id.editText2);
        mockPathEdit.setText(UserSession.mockPath);
        mockDataEdit.setText(UserSession.mockData);
        builder.setView(view);
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialogInterface, int i) {
                VdsAgent.onClick(this, dialogInterface, i);
                UserSession.mockPath = mockPathEdit.getText().toString();
                UserSession.mockData = mockDataEdit.getText().toString();
            }
        });
        builder.create().show();
    }

    private void toggleHttps() {
        toggleHttpsConfig();
    }

    private void saveHost() {
        String host = hostEditText.getText().toString();
        if (TextUtils.isEmpty(host)) {
            // An emptied field resets both apiHost and customHost to the fixed default host.
            UserSession.apiHost = "api.host.example";
            UserSession.customHost = "api.host.example";
        } else {
            if (host.startsWith("http://") || host.startsWith("https://")) {
                host = host.replace("http://", "").replace("https://", "");
            }

            // Both fields are written only when the host differs from apiHost, which avoids
            // logging unchanged values on each keystroke.
            if (!UserSession.apiHost.equals(host)) {
                Logger.log(tag, "new host : " + host);
                UserSession.apiHost = host;
                UserSession.customHost = host;
            }
        }
    }

    private synchronized void toggleHttpsConfig() {
        if (UserSession.isHttps) {
            //is Https, turn to Http
            UserSession.isHttps = false;
        } else {
            //set https
            UserSession.isHttps = true;
        }
        // Only the https flag is persisted, under IsHttps in the app_config file; host, port and
        // mock settings live only in UserSession.
        PreferenceHelper.getInstance(this).setFile("app_config").putBoolean("IsHttps", UserSession.isHttps);
    }

    /**
     * Called through the debouncing listener that the ViewBinder attaches to fab_httplog.
     */
    @OnClick(R.id.fab_httplog)
    void clickHttpLog() {
        HttpLogManager.getInstance().show();
    }

    @OnClick(R.id.fab_log)
    void doLookLog() {
        startActivity(new Intent(this, LogActivity.class));
    }
}
