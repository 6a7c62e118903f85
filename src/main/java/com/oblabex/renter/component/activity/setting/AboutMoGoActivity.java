package com.oblabex.renter.component.activity.setting;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.NotificationCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.api.update.UpdateApi;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.http.network.LoadingTransformer;
import com.oblabex.renter.http.network.ResponseTransformer2;
import com.oblabex.renter.model.appupdate.AppVersionInfo;
import com.oblabex.renter.model.appupdate.ReqAppUpdate;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.base.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于页面
 */
public class AboutMoGoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * View references assigned by initViews; they stay null until onCreate has run it, so the
     * listener setup and bindCorpInfo must come after.
     */
    private Toolbar toolbar;
    private LinearLayout callLayout;
    private TextView versionNameTv;
    private LinearLayout checkUpdateLayout;
    private TextView corpTeleTv;
    private TextView corpEmailTv;
    private TextView weiChatNumTv;
    private TextView copyrightTv;

    /**
     * Digits to dial, kept by showCallDialog so the dialog handler and the permission callback can
     * build the tel: URI after the dialog returns.
     */
    private String phoneNumber;

    /**
     * Created on the first update check and reused by later ones.
     */
    private UpdateApi updateApi;
    /**
     * Subscriber of the latest update request; a new check and onDestroy unsubscribe it first, so
     * an older request's results no longer reach this screen.
     */
    private ApiSubscriber<AppVersionInfo> updateSubscriber;

    /**
     * Set from the app_name resource by the generated binder during ButterKnife.bind in onCreate;
     * onResume puts it in front of the version name.
     */
    @BindString(R.string.app_name) String appName;

    /**
     * Request code for the storage permission; onRequestPermissionsResult sends this code to the
     * download path and every other code to the call path.
     */
    private final int permissionRequestCode = 101;
    /**
     * Created lazily by getNotificationManager.
     */
    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;
    /**
     * Fixed id, so each progress update replaces the same notification and installApk can cancel
     * it.
     */
    private final int notificationId = 110;
    /**
     * Version info chosen in the update dialog, kept so the permission callback and installApk can
     * still reach the URL and version name after startUpdate returns.
     */
    AppVersionInfo appVersionInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_mogo);

        // Runs the generated binder that sets appName, which has to happen before onResume reads
        // it.
        ButterKnife.bind(this);

        initViews();
        initListeners();
        // Runs last because it writes to the text views that initViews looks up, and it needs
        // UserSession.corpInfo to be set, since its fields are read directly.
        bindCorpInfo();
    }

    private void bindCorpInfo() {
        corpTeleTv.setText(UserSession.corpInfo.corpTele);
        corpEmailTv.setText(UserSession.corpInfo.corpEmail);
        weiChatNumTv.setText(UserSession.corpInfo.weiChatNum);
        copyrightTv.setText(UserSession.corpInfo.copyright);
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar("", toolbar);

        callLayout = (LinearLayout) findViewById(R.id.call_layout);
        versionNameTv = (TextView) findViewById(R.id.version_name_tv);
        checkUpdateLayout = (LinearLayout) findViewById(R.id.check_update_layout);

        corpTeleTv = (TextView) findViewById(R.id.tv_corpTele);
        corpEmailTv = (TextView) findViewById(R.id.tv_corpEmail);
        weiChatNumTv = (TextView) findViewById(R.id.tv_weiChatNum);
        copyrightTv = (TextView) findViewById(R.id.tv_copyright);
    }

    private void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        // Both rows share this activity's onClick, which tells them apart by object identity.
        callLayout.setOnClickListener(this);
        checkUpdateLayout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 版本号
        if (!TextUtils.isEmpty(CommonUtils.getVersionName(this))) {
            versionNameTv.setText(appName + " " + CommonUtils.getVersionName(this));
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The title is the stored phone number, the body is the service hours line, and the number
        // to dial has its hyphens removed, e.g. 400-123-4567 becomes 4001234567.
        if (v == callLayout) {
            showCallDialog(UserSession.corpInfo.corpTele, "周一至周日9：00-21：00", UserSession.corpInfo.corpTele.replace("-", ""));
        } else if (v == checkUpdateLayout) {
            checkUpdate();
        }
    }

    private void checkUpdate() {
        ReqAppUpdate req = new ReqAppUpdate();
        // The request carries a fixed channel and the installed version code.
        req.channel = "qq";
        req.versionCode = CommonUtils.getVersionCode(this);

        if (updateApi == null) {
            updateApi = ServiceFactory.create(UpdateApi.class);
        }
        // Drops an earlier check that is still running, so its callbacks cannot open a second
        // dialog or hide this request's loading indicator.
        if (updateSubscriber != null && !updateSubscriber.isUnsubscribed())
            updateSubscriber.unsubscribe();
        updateSubscriber = new ApiSubscriber<AppVersionInfo>() {
            @Override
            public void onStart() {
                super.onStart();
                // Loading appears when the subscription starts, and onNext, onError and
                // onCompleted each hide it, so the indicator goes away whatever the outcome.
                showLoading(false);
            }

            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // An error only closes the loading indicator; no message is shown.
                hideLoading();
            }

            @Override
            public void onNext(final AppVersionInfo data) {
                // A null body or updateState 0 counts as up to date and gives a toast.
                hideLoading();
                //更新
                if (data == null || data.updateState == 0) {
                    //最新
                    showToast(getString(R.string.toast_latest_version));
                } else {
                    String msg = data.title;
                    // Only updateState 1 opens the dialog; any other non-zero value ends here with
                    // nothing shown.
                    if (data.updateState == 1) {
                        // Falls back to a default prompt when the response has no title.
                        msg = TextUtils.isEmpty(msg) ? "检测到新版本,是否升级?" : msg;
                        // The detail lines become the dialog body, and only the confirm listener
                        // is set, which hands the response to startUpdate.
                        showAlertDialog(msg, data.detail.toArray(new String[0]), true, "", null, "",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(DialogInterface dialog, int which) {
                                        VdsAgent.onClick(this, dialog, which);
                                        startUpdate(data);
                                    }
                                }, null, null);
                    }
                }
            }
        };
        updateApi.getAppUpdate(req)
                .d(new ResponseTransformer2())
                .a(new LoadingTransformer()).b(updateSubscriber);
    }

    private void downloadApk(AppVersionInfo data) {
        // Only http or https URLs ending in .apk are downloaded; anything else, including null
        // data, returns with nothing done.
        if (data != null && URLUtil.isNetworkUrl(data.url) && data.url.endsWith(".apk")) {
            // The file name includes the version name, e.g. versionName 2.1.0 gives
            // mogo-renter-2.1.0.apk in the APK directory; installApk rebuilds this same path from
            // appVersionInfo, so the two must stay in step.
            String path = CommonUtils.getApkDir() + "mogo-renter-" + data.versionName + ".apk";
            Logger.log(TAG, Environment.getExternalStorageState()+","+Environment.getExternalStorageDirectory().getAbsolutePath() + ">>>>>>>>>>>>>>>>"+path);
            BaseDownloadTask task = FileDownloader.getImpl().create(data.url).a(path).setListener(new FileDownloadSampleListener() {

                // Passes the byte counts to the progress notification.
                @Override
                protected void b(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    showDownloadProgress(soFarBytes, totalBytes);

                }

                // Hands the file at the path that installApk builds to the installer.
                @Override
                protected void c(BaseDownloadTask task) {

                    installApk();
                }
            });


            if (!CommonUtils.fileExists(path)) {
                task.a(true);
            }
            task.c();
        }
    }

    private void installApk() {
        // Removes the progress notification before installing; the path comes from appVersionInfo,
        // set by startUpdate, not from the task.
        getNotificationManager().cancel(notificationId);
        CommonUtils.install(this, CommonUtils.getApkDir() + "mogo-renter-" + appVersionInfo.versionName + ".apk");
    }

    private void showDownloadProgress(int soFarBytes, int totalBytes) {
        // Each call builds a fresh notification with a determinate bar of maximum totalBytes at
        // soFarBytes, e.g. 256 of 1024 shows a quarter full.
        notificationBuilder = new NotificationCompat.Builder(this);

        notificationBuilder.a("").b("" + soFarBytes + "/" + totalBytes)
                .a(android.R.drawable.stat_sys_download)
                .setProgress(totalBytes, soFarBytes, false);

        // Posting under the same id replaces the previous progress notification instead of adding
        // another.
        getNotificationManager().notify(notificationId, notificationBuilder.build());
    }

    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    private void startUpdate(AppVersionInfo data) {
        appVersionInfo = data;
        // Below API 23, storage access is granted at install time, so the download starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // 没有读写权限
                String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // The download continues in onRequestPermissionsResult under
                // permissionRequestCode, using the appVersionInfo saved above.
                ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);
            } else {
                // 已获取权限
                downloadApk(data);
            }
        } else {
            downloadApk(data);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the update request so its callbacks no longer reach an activity that is being
        // destroyed.
        if (updateSubscriber != null && !updateSubscriber.isUnsubscribed())
            updateSubscriber.unsubscribe();
        super.onDestroy();
    }

    public void showCallDialog(String title, String content, String phoneNumber) {
        // Stored before the empty check, so the dialog handler and the permission callback read
        // the number from the field.
        this.phoneNumber = phoneNumber;
        // An empty or null number gives a toast instead of a dialog.
        if (TextUtils.isEmpty(this.phoneNumber)) {
            CommonUtils.toast(this, getString(R.string.toast_no_contact));
        } else {
            showAlertDialog(
                    title, CommonUtils.toStringArray(content),
                    true, getString(R.string.dailog_cancel_str), null, getString(R.string.dailog_call_str),
                    new DialogInterface.OnClickListener() {

                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);

                            // From API 23 the call goes through requestCallPermission; older
                            // versions dial at once because the permission is granted at install.
                            if (Build.VERSION.SDK_INT >= 23) {
                                requestCallPermission();
                            } else {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + AboutMoGoActivity.this.phoneNumber));
                                ActivityCompat.startActivity(AboutMoGoActivity.this, intent, null);
                            }

                        }
                    }, null, null);
        }
    }

    @TargetApi(23)
    private void requestCallPermission() {
        // Repeats the version check so the API 23 calls below only run where they exist.
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissions = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CALL_PHONE);
            }

            // When the permission is missing, it is requested under code 10001, which the default
            // branch of onRequestPermissionsResult handles; otherwise the call is placed now.
            if (permissions.size() > 0) {
                String[] permissionArray = permissions.toArray(new String[permissions.size()]);
                requestPermissions(permissionArray, 10001);
            } else {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                ActivityCompat.startActivity(AboutMoGoActivity.this, intent, null);
            }
        }
    }

    @TargetApi(23)
    public boolean hasCallPermission() {
        return checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // Storage permission result: an empty result means the request was cancelled and
            // nothing happens, a grant starts the download with the saved version info, and a
            // denial shows a toast.
            case permissionRequestCode:
                // 请求被取消时结果为空
                if (grantResults.length == 0) {
                    break;
                }
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 同意获取读写权限
                    downloadApk(appVersionInfo);
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // 拒绝获取读写权限
                    showToast("没权限/(ㄒoㄒ)/~~下载不了更新包了哦");
                }
                break;
            default:
                // Any other request code, including 10001, is handled as the call permission
                // result. Each entry is logged, and the call is placed only when the last entry is
                // granted and hasCallPermission confirms it. An empty result array runs no
                // iterations, so nothing happens.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        Logger.d("Permissions", "Permission Granted: " + permissions[i]);
                        if (i == permissions.length - 1) {
                            if (hasCallPermission()) {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                                ActivityCompat.startActivity(AboutMoGoActivity.this, intent, null);
                            }
                        }
                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        Logger.d("Permissions", "Permission Denied: " + permissions[i]);
                        if (permissions[i].equals(Manifest.permission.CALL_PHONE)) {
                            showToast("");
                        }
                    }
                }
                break;
        }
    }
}
