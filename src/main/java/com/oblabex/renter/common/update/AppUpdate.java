/*
 * Checks the server for a newer app version and, when one exists, opens the upgrade dialog. The
 * request sends the current versionCode and channel and parses the reply as AppVersionInfo. A
 * newer reply gets a default title and notes if needed, and the notes are joined into one text.
 * updateApp then passes everything to the upgrade library, which starts
 * CustomVersionDialogActivity after a short delay.
 */
package com.oblabex.renter.common.update;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.garmetor.sdk.mgupgrade.VersionDialogHelper;
import com.garmetor.sdk.mgupgrade.VersionParams;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.common.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AppUpdate {

    /**
     * @param isSetting   是否设置界面过来的
     */

    public static Disposable getAppVersionDetail(final Context ctx, final int versionCode, String channel, final boolean isSetting) {
        // The returned Disposable lets the caller cancel the pending request.
        return MGSimpleHttp.post("renter-operation/app/appVersion/getAppVersionDetail")
                .params("versionCode", String.valueOf(versionCode))
                .params("channel", channel)
                .execute(new SimpleCallBack<AppVersionInfo>() {
            @Override
            public void onError(ApiException e) {
                // Any request or parse failure only shows the exception message as a toast; no
                // dialog appears.
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(AppVersionInfo appVersionInfo) {
                // A null reply is ignored, even for a check started from settings.
                if (appVersionInfo != null) {
                    // Only a strictly higher server version counts as an update: local 12 against
                    // server 12 takes the else branch.
                    if (appVersionInfo.versionCode > versionCode) {
                        //版本检查
                        if (TextUtils.isEmpty(appVersionInfo.title)) {
                            // updateState 1 picks one default title; every other value, including
                            // 2, picks the other.
                            if (appVersionInfo.updateState == 1) {
                                appVersionInfo.title = "升级提示";
                            } else {
                                appVersionInfo.title = "内测版本升级提示";
                            }
                        }
                        List<String> details = appVersionInfo.detail;
                        // A missing or empty notes list is replaced by a single placeholder line
                        // and written back into the reply object.
                        if (details == null || details.isEmpty()) {
                            details = new ArrayList<>();
                            details.add("更新内容: 无");
                            appVersionInfo.detail = details;
                        }
                        // Each note is followed by a newline, so ["a", "b"] becomes "a\nb\n".
                        StringBuilder stringBuilder = new StringBuilder();
                        for (String detail : details) {
                            stringBuilder.append(detail);
                            stringBuilder.append("\n");
                        }
                        // Only updateState 2 marks the update as forced; the application icon
                        // becomes the dialog icon.
                        updateApp(ctx, appVersionInfo.url, appVersionInfo.title, stringBuilder.toString(), appVersionInfo.updateState == 2, ctx.getApplicationInfo().icon);
                    } else {
                        if (isSetting) {
                            // Manual checks from settings get an up-to-date toast; automatic
                            // checks stay silent.
                            ToastUtils.showShort(ctx.getString(R.string.version_is_update));
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds VersionParams for the upgrade library; the appName field receives the external
     * storage root path plus "/renter/".
     */
    private static void updateApp(final Context activity, String downloadUrl, String title, String content, boolean forceUpdate, int resIcon) {

        final VersionParams.Builder builder = new VersionParams.Builder()
                .setIconResId(resIcon)
                .setActivityClass(CustomVersionDialogActivity.class)
                .setEnableNotification(true)
                .setCancelable(true)
                .setDownloadUrl(downloadUrl)
                .setForceUpdate(forceUpdate)
                .setTitle(title)
                .setAppName(Environment.getExternalStorageDirectory().getPath() + "/renter/")
                .setText(content);
        if (forceUpdate) {
            // Forced updates also switch on silent download.
            builder.setSilentDownload(true);
        }
        // The Handler is created on the calling thread, so that thread needs a Looper; the params
        // are built and the dialog started 250 ms later.
        new Handler().postDelayed(() -> VersionDialogHelper.startVersionDialog(activity, builder.build()), 250);
    }
}
