/*
 * Developer settings screen that edits the API host, port, HTTPS, mock and rap options. Each
 * change is written straight into the static DevConfig and ApiConfig fields, so later requests
 * pick it up. onCreate binds the views, fills the controls from DevConfig, and only then attaches
 * the listeners. Host/port pairs are kept as a JSON list in the "devips" preferences. onStop
 * appends the current pair to that list. The host field offers the saved hosts as suggestions and
 * restores a saved port when one is picked.
 */
package com.oblabex.renter.business.devsettings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.api.model.ApiConfig;
import com.oblabex.core.AppLog;
import com.oblabex.core.Prefs;
import com.oblabex.renter.R;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.util.DevConfig;
import com.oblabex.renter.util.DeviceUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class DevSettingsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView
    EditText etPort;
    @BindView
    AutoCompleteTextView hostEditText;
    @BindView
    LinearLayout lyIp;
    @BindView
    SwitchCompat switchHttps;
    @BindView
    SwitchCompat switchMock;
    @BindView
    SwitchCompat switchRap;
    @BindView
    Toolbar toolbar;

    /**
     * saveHostHistory and loadHostEntities both open this preferences file, so they read and write
     * the same "ips" entry.
     */
    final String prefsName;

    public DevSettingsActivity() {
        this.prefsName = "devips";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devmode);
        ButterKnife.bind(this);
        setupToolbar(getString(R.string.dev_option), this.toolbar);
        // Must run before bindListeners. If the listeners were attached while the controls are
        // filled, setText would fire saveHost and savePort. Also, setChecked(true) on the HTTPS
        // switch would call toggleHttps, which flips the flag and so would turn HTTPS off again.
        registerNetworkReceiver();
        bindListeners();
        DevSettingsHelper.getInstance().init(getApplicationContext());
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
        // Shows the device id and model in a dialog. The item still goes on to the superclass
        // handler, whose result is returned.
        if (item.getItemId() == R.id.device_info) {
            showHtmlDialog(getString(R.string.device_info), String.format(getString(R.string.device_info_desc), new Object[]{DeviceUtils.getDeviceId(this), DeviceUtils.getDeviceModel(this)}), getString(R.string.cancel));
        }
        boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(onOptionsItemSelected));
        return onOptionsItemSelected;
    }

    private void registerNetworkReceiver() {
        // A blank debugHost falls back to defaultHost in the field.
        if (TextUtils.isEmpty(DevConfig.debugHost)) {
            this.hostEditText.setText(DevConfig.defaultHost);
        } else {
            this.hostEditText.setText(DevConfig.debugHost);
        }
        // A port of 0 means none is set, and the field is left empty.
        if (DevConfig.port != 0) {
            this.etPort.setText(DevConfig.port + "");
        }
        if (DevConfig.httpsEnabled) {
            this.switchHttps.setChecked(true);
        }
        // The listeners are not attached yet, so setRapEnabled and setMockEnabled are called
        // directly. Their side effects happen on opening the screen: disabling the host controls,
        // showing the mock path dialog and asking for the storage permission.
        if (DevConfig.rapEnabled) {
            this.switchRap.setChecked(true);
            setRapEnabled(true);
        }
        if (DevConfig.mockEnabled) {
            this.switchMock.setChecked(true);
            setMockEnabled(true);
        }
        String[] hosts = dismissEvaluateDialog();
        // Loaded once and captured by the click listener below. Hosts saved later by onStop appear
        // only after the screen is created again.
        final List<HostEntity> savedHosts = loadHostEntities();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, hosts);
        this.hostEditText.setAdapter(adapter);
        // Suggestions appear after one typed character.
        this.hostEditText.setThreshold(1);
        this.hostEditText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                VdsAgent.onItemClick(this, arg0, arg1, arg2, arg3);
                AppLog.debug(DevSettingsActivity.this.logTag, arg2 + ", " + arg3);
                String host = ((TextView) arg1).getText().toString();
                DevSettingsActivity.this.hostEditText.setText(host);
                // Each saved entry with the same host sets the port. Because saveHostHistory skips
                // hosts already listed, this is normally one match. These setText calls also fire
                // saveHost and savePort through the watchers.
                if (savedHosts != null) {
                    for (HostEntity entity : savedHosts) {
                        if (host.equals(entity.host)) {
                            DevSettingsActivity.this.etPort.setText(entity.port);
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the suggestion array from the saved entries in stored order. A null list gives an
     * empty array.
     */
    private String[] dismissEvaluateDialog() {
        String[] array;
        List<HostEntity> entityList = loadHostEntities();
        if (entityList != null) {
            array = new String[entityList.size()];
            int i = 0;
            for (HostEntity hostEntity : entityList) {
                array[i] = hostEntity.host;
                i++;
            }
        } else {
            array = new String[0];
        }
        return array;
    }

    /**
     * All three switches share this activity's onCheckedChanged. The two watchers save after every
     * edit, so each keystroke updates the global config.
     */
    private void bindListeners() {
        this.switchHttps.setOnCheckedChangeListener(this);
        this.switchMock.setOnCheckedChangeListener(this);
        this.switchRap.setOnCheckedChangeListener(this);
        this.hostEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                DevSettingsActivity.this.saveHost();
            }
        });
        this.etPort.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                DevSettingsActivity.this.savePort();
            }
        });
    }

    /**
     * Empty text resets the port to 0 in both configs. Text that is not a number shows a toast and
     * keeps the previous port. For example, "8080" sets both to 8080, while "80a" leaves the old
     * value in place.
     */
    private void savePort() {
        String portStr = VdsAgent.trackEditTextSilent(this.etPort).toString();
        if (!TextUtils.isEmpty(portStr)) {
            try {
                DevConfig.port = Integer.parseInt(portStr);
                ApiConfig.PORT_DEBUG = Integer.parseInt(portStr);
                return;
            } catch (NumberFormatException e) {
                ThrowableExtension.printStackTrace(e);
                showToast(getString(R.string.port_required_integer));
                return;
            }
        }
        DevConfig.port = 0;
        ApiConfig.PORT_DEBUG = 0;
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        // Ids other than the three switches are ignored.
        switch (buttonView.getId()) {
            case R.id.switch_rap:
                setRapEnabled(isChecked);
                return;
            case R.id.switch_mock:
                setMockEnabled(isChecked);
                return;
            case R.id.switch_https:
                // The HTTPS case ignores isChecked and flips the stored flag. The switch and
                // DevConfig.httpsEnabled stay in step because registerNetworkReceiver checks the
                // switch only when the flag is already true.
                toggleHttps();
                return;
            default:
                return;
        }
    }

    /**
     * ApiConfig.isMock is the OR of the mock and rap flags. Turning mock off therefore leaves it
     * set while rap is on. Turning mock on asks for READ_EXTERNAL_STORAGE. A denial only shows a
     * toast, and the mock flag stays on either way.
     */
    private void setMockEnabled(boolean checked) {
        DevConfig.mockEnabled = checked;
        ApiConfig.isMock = checked || DevConfig.rapEnabled;
        if (checked) {
            RxPermissions rxPermission = new RxPermissions(this);
            rxPermission.request(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    onPermissionResult(granted);
                }

                public void onPermissionResult(Boolean granted) throws Exception {
                    if (!granted.booleanValue()) {
                        DevSettingsActivity.this.showToast(DevSettingsActivity.this.getString(R.string.required_permission));
                    }
                }
            });
        }
    }

    private void setRapEnabled(boolean checked) {
        DevConfig.rapEnabled = checked;
        // This shares ApiConfig.isMock with the mock switch, so the flag stays on while either
        // switch is on.
        ApiConfig.isMock = checked || DevConfig.mockEnabled;
        // While rap is on, the HTTPS switch and the host and port fields are locked, and they are
        // re-enabled when it is turned off.
        this.switchHttps.setEnabled(!checked);
        this.hostEditText.setEnabled(!checked);
        this.etPort.setEnabled(!checked);
        if (checked) {
            showMockPathDialog();
        }
    }

    /**
     * Prefills both path fields from DevConfig. Only the confirm button writes them back, to
     * DevConfig and ApiConfig alike. Cancel or dismissing the dialog leaves both paths unchanged.
     */
    private void showMockPathDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setTitle(getString(R.string.confirm_mock_path));
        builder.setCancelable(true);
        View view = View.inflate(this, R.layout.dialog_dev_mock, null);
        final EditText etMockPath = (EditText) view.findViewById(R.id.editText);
        final EditText etMockPath2 = (EditText) view.findViewById(R.id.editText2);
        etMockPath.setText(DevConfig.mockPath);
        etMockPath2.setText(DevConfig.mockPath2);
        builder.setView(view);
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                DevConfig.mockPath = VdsAgent.trackEditTextSilent(etMockPath).toString();
                DevConfig.mockPath2 = VdsAgent.trackEditTextSilent(etMockPath2).toString();
                ApiConfig.PATH_Mock = VdsAgent.trackEditTextSilent(etMockPath).toString();
                ApiConfig.PATH2_Mock = VdsAgent.trackEditTextSilent(etMockPath2).toString();
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void toggleHttps() {
        toggleHttpsFlag();
    }

    private void saveHost() {
        String host = this.hostEditText.getText().toString();
        if (TextUtils.isEmpty(host)) {
            DevConfig.defaultHost = "app.api.example";
            DevConfig.debugHost = "app.api.example";
            ApiConfig.HOST_DEBUG = DevConfig.debugHost;
            ApiConfig.HOST_DEFAULT = "app.api.example";
            return;
        }
        if (host.startsWith("http://") || host.startsWith("https://")) {
            host = host.replace("http://", "").replace("https://", "");
        }
        if (!DevConfig.defaultHost.equals(host)) {
            AppLog.debug(this.logTag, "new host : " + host);
            DevConfig.defaultHost = host;
            DevConfig.debugHost = host;
            ApiConfig.HOST_DEBUG = host;
            ApiConfig.HOST_DEFAULT = host;
        }
    }

    /**
     * Flips the flag rather than setting it from the switch, and mirrors it to ApiConfig. It also
     * persists it as "IsHttps" in the "app_config" preferences.
     */
    private synchronized void toggleHttpsFlag() {
        DevConfig.httpsEnabled = !DevConfig.httpsEnabled;
        ApiConfig.isHttps = DevConfig.httpsEnabled;
        Prefs.with(this).name("app_config").putBoolean("IsHttps", DevConfig.httpsEnabled);
    }

    public void clickHttpLog(View view) {
        // Skipped once the activity is finishing.
        if (!isFinishing()) {
            DevSettingsHelper.getInstance().showHttpLog();
        }
    }

    public void doLookLog(View mView) {
        startActivity(new Intent(this, LogActivity.class));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saving here records the final host and port whenever the screen is left or goes to the
        // background.
        saveHostHistory();
    }

    // Remembers the entered host and port for the host suggestions
    private void saveHostHistory() {
        String host = this.hostEditText.getText().toString().trim();
        String port = VdsAgent.trackEditTextSilent(this.etPort).toString();
        // The default host is never stored, so the suggestion list holds only hosts typed by hand.
        if (!TextUtils.isEmpty(host) && !"app.api.example".equals(host)) {
            AppLog.debug(this.logTag, "host=" + host);
            HostEntity entity = new HostEntity();
            entity.host = host;
            entity.port = port;
            Prefs prefs = Prefs.with(this).name(this.prefsName);
            String str = prefs.getString("ips", "");
            AppLog.debug(this.logTag, "str=" + str);
            List<HostEntity> list = new ArrayList<>();
            if (TextUtils.isEmpty(str)) {
                list.add(entity);
            } else {
                list = JSON.parseArray(str, HostEntity.class);
                // Entries compare by host only, so a known host entered with a new port is not
                // added and its stored port stays unchanged. If parsing gives null, nothing is
                // added.
                if (!(list == null || list.contains(entity))) {
                    list.add(entity);
                }
            }
            String json = JSON.toJSONString(list);
            AppLog.debug(this.logTag, "json=" + json);
            prefs.putString("ips", json);
        }
    }

    /**
     * Returns the parsed list as stored, which may be null. Callers treat null as having no saved
     * hosts.
     */
    private List<HostEntity> loadHostEntities() {
        List<HostEntity> jsonObj;
        String str = Prefs.with(this).name(this.prefsName).getString("ips", "");
        if (str != null) {
            AppLog.debug(this.logTag, str);
            jsonObj = JSON.parseArray(str, HostEntity.class);
        } else {
            jsonObj = new ArrayList<>();
        }
        return jsonObj;
    }
}
