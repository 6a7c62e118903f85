/*
 * Developer settings screen that lets a debug user point the app at another server host, port and
 * scheme, and toggle a floating network-monitor window. Host and port edits write straight into
 * static AppConfig fields as the user types, and on stop the host/port pair is added to a JSON
 * list in the "devips" preferences and pushed to MGSimpleHttp as the new base URL. The saved list
 * feeds the host field's autocomplete, and choosing a suggestion also fills in its stored port.
 * The monitor switch may first send the user to the system overlay-permission screen and finish
 * the toggle in onActivityResult.
 */
package com.oblabex.renter.business.devsettings.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.android.material.appbar.AppBarLayout;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.lib.mgutils.LogUtils2;
import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.base.utils.SharedPreferencesUtil;
import com.oblabex.renter.business.devsettings.FloatingWindow;
import com.oblabex.renter.business.devsettings.model.HostEntity;
import com.oblabex.renter.business.setting.view.H5StartActivity;
import com.oblabex.renter.helper.DeviceInfoUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

@Route("/x_26")
public class DevSettingsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.et_host)
    AutoCompleteTextView etHost;
    @BindView(R.id.et_port)
    EditText etPort;
    @BindView(R.id.ly_ip)
    LinearLayout lyIp;
    @BindView(R.id.switch_https)
    SwitchCompat switchHttps;
    @BindView(R.id.switch_network_monitor)
    SwitchCompat switchNetworkMonitor;
    /**
     * Name of the preferences file whose "ips" key holds the JSON array of saved HostEntity
     * objects.
     */
    final String DEVIPS = "devips";

    /**
     * Flattens the saved entries into host strings in stored order for the autocomplete adapter; a
     * null list gives an empty array.
     */
    private String[] getHostNames() {
        List<HostEntity> hostEntityList = loadHostEntities();
        int i = 0;
        if (hostEntityList != null) {
            String[] list = new String[hostEntityList.size()];
            for (HostEntity hostEntity : hostEntityList
                    ) {
                list[i] = hostEntity.host;
                i++;
            }
            return list;
        }
        return new String[0];
    }

    /**
     * Reads the saved JSON under "ips" and parses it with fastjson; the null branch returns an
     * empty list instead.
     */
    private List<HostEntity> loadHostEntities() {
        SharedPreferencesUtil spUtil = SharedPreferencesUtil.newInstance(this).setSharedPreferences(DEVIPS);
        String ipsJson = spUtil.getString("ips", "");
        if (ipsJson != null) {
            LogUtils2.logVerbose(TAG, ipsJson);
            return JSON.parseArray(ipsJson, HostEntity.class);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Flips the global flag instead of reading the switch state, so it relies on the switch
     * starting in step with AppConfig.isHttps, which initView sets up before listeners are
     * attached; the new value is persisted as "IsHttps" in "app_config".
     */
    private synchronized void toggleHttps() {
        AppConfig.isHttps = !AppConfig.isHttps;
        SharedPreferencesUtil spUtil = SharedPreferencesUtil.newInstance(this).setSharedPreferences("app_config");
        spUtil.putBoolean("IsHttps", AppConfig.isHttps);
    }

    private void onHttpsSwitched() {
        toggleHttps();
    }

    /**
     * Runs after every keystroke in the host field; an empty field leaves AppConfig untouched.
     */
    private void applyHost() {
        String host = etHost.getText().toString();
        if (!TextUtils.isEmpty(host)) {
            if (host.startsWith("http://") || host.startsWith("https://")) {
                host = host.replace("http://", "").replace("https://", "");
            }
            if (!AppConfig.HOST.equals(host)) {
                // Both the debug and default host are overwritten only when the text differs from
                // AppConfig.HOST.
                AppConfig.HOST_DEBUG = AppConfig.HOST_DEFAULT = host;
            } else {
                return;
            }
        }
    }

    /**
     * Skipped once the activity is finishing, so a late permission result does not open or close
     * the window.
     */
    private void toggleFloat(boolean isChecked) {
        if (!isFinishing()) {
            if (isChecked) {
                showFloat();
            } else {
                hideFloat();
            }
        }
    }

    /**
     * Runs after every keystroke; clearing the field resets PORT_DEBUG to 0, which initView treats
     * as no port and leaves the field blank.
     */
    private void applyPort() {
        String portStr = etPort.getText().toString();
        if (!TextUtils.isEmpty(portStr)) {
            try {
                AppConfig.PORT_DEBUG = Integer.parseInt(portStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                toast(getString(R.string.port_required_integer));
            }
        } else {
            AppConfig.PORT_DEBUG = 0;
        }
    }

    /**
     * Called from onStop; it saves and applies only when the host is non-empty, differs from
     * AppConfig.HOST, and a port is entered.
     */
    private void saveDebugHost() {
        String host = etHost.getText().toString().trim();
        if (host.startsWith("http://") || host.startsWith("https://")) {
            host = host.replace("http://", "").replace("https://", "");
        }
        String port = etPort.getText().toString();
        if (!TextUtils.isEmpty(host) && !AppConfig.HOST.equals(host) && !TextUtils.isEmpty(port)) {
            LogUtils2.logVerbose(TAG, "host=" + host);
            List<HostEntity> ips = new ArrayList<>();
            HostEntity hostEntity = new HostEntity();
            hostEntity.host = host;
            hostEntity.port = port;
            SharedPreferencesUtil spUtil = SharedPreferencesUtil.newInstance(this).setSharedPreferences(DEVIPS);
            String ipsJson = spUtil.getString("ips", "");
            LogUtils2.logVerbose(TAG, "str=" + ipsJson);
            if (TextUtils.isEmpty(ipsJson)) {
                ips.add(hostEntity);
            } else {
                // Duplicate detection relies on HostEntity's equality; if parsing yields null the
                // list stays null and is serialized as such.
                ips = JSON.parseArray(ipsJson, HostEntity.class);
                if (ips != null) {
                    if (!ips.contains(hostEntity)) {
                        ips.add(hostEntity);
                    }
                }
            }
            String json = JSON.toJSONString(ips);
            LogUtils2.logVerbose(TAG, "json=" + json);
            spUtil.putString("ips", json);
            // NumberFormatException from Integer.valueOf is a subclass of
            // IllegalArgumentException, so a bad port or an invalid host is caught here and the
            // base URL is left unchanged, though the entry was already saved above.
            try {
                HttpUrl httpUrl = new HttpUrl.Builder()
                        .scheme(AppConfig.isHttps ? AppConfig.HTTPS : AppConfig.HTTP)
                        .host(host)
                        .port(Integer.valueOf(port))
                        .build();
                MGSimpleHttp.getInstance().setBaseUrl(httpUrl.toString());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    private void createFloatWindow() {
        // Uses the application context so the window is not tied to this activity.
        FloatingWindow.show(getApplicationContext(), R.layout.window_float_layout);
        FloatingWindow.setClickListener(new FloatingWindow.ClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Attached after initView, so the values initView writes into the fields and switches do not
     * trigger these listeners.
     */
    private void initListener() {
        switchHttps.setOnCheckedChangeListener(this);
        switchNetworkMonitor.setOnCheckedChangeListener(this);
        etHost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                applyHost();
            }
        });
        etPort.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                applyPort();
            }
        });
        findViewById(R.id.layout_about_h5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DevSettingsActivity.this, H5StartActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Prefers the debug host over AppConfig.HOST; the HTTPS switch and IP section are only made
     * visible in debug mode and otherwise keep their layout state.
     */
    private void initView() {
        if (TextUtils.isEmpty(AppConfig.HOST_DEBUG)) {
            etHost.setText(AppConfig.HOST);
        } else {
            etHost.setText(AppConfig.HOST_DEBUG);
        }
        if (AppConfig.PORT_DEBUG != 0) {
            etPort.setText(AppConfig.PORT_DEBUG + "");
        }
        if (AppConfig.isHttps) {
            switchHttps.setChecked(true);
        }
        if (FloatingWindow.isShowing()) {
            switchNetworkMonitor.setChecked(true);
        }
        if (AppConfig.isDebugMode) {
            switchHttps.setVisibility(View.VISIBLE);
            lyIp.setVisibility(View.VISIBLE);
        }
        String[] list = getHostNames();
        final List<HostEntity> hostEntityList = loadHostEntities();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, list);
        etHost.setAdapter(adapter);
        // Suggestions appear after one typed character.
        etHost.setThreshold(1);
        etHost.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils2.logVerbose(TAG, position + ", " + id);
                String hostname = ((TextView) view).getText().toString();
                // Setting the text fires the host watcher, so applyHost runs; the port set below
                // likewise fires applyPort, and if several entries share the host the last match
                // wins.
                etHost.setText(hostname);
                if (hostEntityList != null) {
                    for (HostEntity hostEntity : hostEntityList
                            ) {
                        if (hostname.equals(hostEntity.host)) {
                            etPort.setText(hostEntity.port);
                        }
                    }
                }
            }
        });
    }

    public void hideFloat() {
        FloatingWindow.hide();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10: overlay permission request started from onCheckedChanged
        if (requestCode == 10) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    // The listener is detached while the switch is set programmatically so
                    // onCheckedChanged does not run and request the permission again.
                    switchNetworkMonitor.setOnCheckedChangeListener(null);
                    switchNetworkMonitor.setChecked(false);
                    switchNetworkMonitor.setOnCheckedChangeListener(this);
                } else {
                    switchNetworkMonitor.setOnCheckedChangeListener(null);
                    switchNetworkMonitor.setChecked(true);
                    toggleFloat(true);
                    switchNetworkMonitor.setOnCheckedChangeListener(this);
                }
            } else {
                switchNetworkMonitor.setOnCheckedChangeListener(null);
                switchNetworkMonitor.setChecked(true);
                toggleFloat(true);
                switchNetworkMonitor.setOnCheckedChangeListener(this);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switch_https:
                onHttpsSwitched();
                break;
            case R.id.switch_network_monitor:
                // From Android M onward, while overlay permission is missing, any change of this
                // switch, on or off, opens the overlay settings screen and the outcome is applied
                // in onActivityResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(getApplicationContext())) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 10);
                    } else {
                        toggleFloat(isChecked);
                    }
                } else {
                    toggleFloat(isChecked);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devmode);
        ButterKnife.bind(this);
        RouteTable.inject(this);
        initToolBar(getString(R.string.dev_option), toolbar);
        initView();
        initListener();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_dev_settings, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.device_info) {
            String desc = String.format(getString(R.string.device_info_desc), DeviceInfoUtil.getDisplayInfo(this), DeviceInfoUtil.getMemoryInfo(this));
            DialogUtils.showTipsDialog(mActivity, getString(R.string.device_info), desc, getString(R.string.cancel));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saving on stop means the chosen host takes effect when the user leaves the screen, not
        // on each edit.
        saveDebugHost();
    }

    public void showFloat() {
        createFloatWindow();
    }
}
