/*
 * Upgrade dialog activity built on the library's VersionDialogActivity, registered as its own
 * download, commit and dismiss listener. Two static switches pick the version dialog and the
 * progress dialog style. For a forced update, closing the dialog or destroying the activity shows
 * a toast. It then relaunches this activity 500 ms later in a cleared task with a "close" extra,
 * and onCreate reacts to that extra by ending the process. This keeps the app unusable until it is
 * upgraded.
 */
package com.oblabex.renter.common.update;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garmetor.sdk.mgupgrade.VersionDialogActivity;
import com.garmetor.sdk.mgupgrade.callback.APKDownloadListener;
import com.garmetor.sdk.mgupgrade.callback.CommitClickListener;
import com.garmetor.sdk.mgupgrade.callback.DialogDismissListener;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.common.R;

import java.io.File;

public class CustomVersionDialogActivity extends VersionDialogActivity implements CommitClickListener, DialogDismissListener, APKDownloadListener {

    /**
     * Static and shared by all instances: true makes showLoadingDialog use the custom progress
     * layout, false uses the library dialog.
     */
    public static boolean isCustomDownloading = true;

    /**
     * Selects the version dialog: 1 shows the custom confirm dialog, 2 shows nothing, and any
     * other value falls back to the library default.
     */
    public static int customVersionDialogIndex = 1;

    /**
     * 自定义下载弹窗
     */
    View loadingView;

    /**
     * The three download listener callbacks are empty, so registering as download listener adds no
     * behaviour here.
     */
    @Override
    public void onDownloading(int progress) {

    }

    @Override
    public void onDownloadSuccess(File file) {
    }

    @Override
    public void onDownloadFail() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three listeners are this instance itself.
        setApkDownloadListener(this);
        setCommitClickListener(this);
        setDialogDimissListener(this);

        // Only the forced-update relaunch below sets "close"; when present, the activity finishes
        // and then kills its own process and exits.
        boolean isClose = getIntent().getBooleanExtra("close", false);

        if (isClose) {
            finish();
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getVersionParams() != null) {
            // Any path that destroys a forced-update activity schedules the relaunch-and-exit
            // sequence.
            if (getVersionParams().isForceUpdate()) {
                ToastUtils.showLong("请升级后再使用，谢谢");
                new Handler().postDelayed(() -> {
                    Intent intent = new Intent();
                    // NEW_TASK together with CLEAR_TASK wipes the existing task, so the relaunched
                    // instance is alone when it ends the process.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.setClass(CustomVersionDialogActivity.this, CustomVersionDialogActivity.class);
                    intent.putExtra("close", true);
                    startActivity(intent);
                    finish();
                }, 500);
            }
        }
    }

    @Override
    public void onCommitClick() {

    }

    @Override
    public void dialogDismiss(DialogInterface dialog) {
        // Same forced-update path as onDestroy; an optional update just finishes the activity.
        if (getVersionParams() != null && getVersionParams().isForceUpdate()) {
            ToastUtils.showLong("请升级后再使用，谢谢");
            new Handler().postDelayed(() -> {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setClass(CustomVersionDialogActivity.this, CustomVersionDialogActivity.class);
                intent.putExtra("close", true);
                startActivity(intent);
                finish();
            }, 500);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (getVersionParams() != null) {
            // Back is ignored for forced updates and also when params are null; only a non-forced
            // update reaches super.
            if (!getVersionParams().forceUpdate) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void showVersionDialog() {
        switch (customVersionDialogIndex) {
            case 1:
                customVersionDialogOne();
                break;
            case 2:

                break;
            default:
                super.showVersionDialog();
                break;
        }
    }

    @Override
    public void showFailDialog() {
        super.showFailDialog();
    }

    @Override
    public void showLoadingDialog(int progress) {
        if (isCustomDownloading) {
            if (!isDestroyed()) {
                // The dialog and its view are created once per activity and reused; later calls
                // only refresh the progress and show the dialog again.
                if (loadingDialog == null) {
                    loadingView = LayoutInflater.from(this).inflate(R.layout.custom_download_layout, null);

                    loadingDialog = new androidx.appcompat.app.AlertDialog.Builder(this)
                            .setTitle("")
                            .setView(loadingView)
                            .create();
                    // A forced download dialog cannot be cancelled; otherwise cancelling goes to
                    // dialogDismiss, which finishes the activity.
                    if (getVersionParams() != null && getVersionParams().forceUpdate) {
                        loadingDialog.setCancelable(false);
                    } else {
                        loadingDialog.setOnCancelListener(dialog -> dialogDismiss(dialog));
                    }

                    loadingDialog.setCanceledOnTouchOutside(false);
                }
                ProgressBar pb = loadingView.findViewById(R.id.pb);

                TextView tv_progress = loadingView.findViewById(R.id.tv_progress);

                // The same progress value feeds the formatted text and the bar, e.g. 40 sets the
                // bar to 40.
                tv_progress.setText(String.format(getString(R.string.versionchecksdk_progress), progress));

                pb.setProgress(progress);

                loadingDialog.show();
            }
        } else {
            super.showLoadingDialog(progress);
        }
    }

    private void customVersionDialogOne() {

        // The forceUpdate flag goes to DialogUtils. The first button opens this package's store
        // page, the second starts the library download, and the third routes to dialogDismiss. The
        // cancel and dismiss listeners do nothing.
        DialogUtils.showConfirmDialog(this, getVersionTitle(), getVersionUpdateMsg(), getVersionParams().forceUpdate, "去应用商店", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Uri uri = null;
                uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    // If no app handles the market scheme, startActivity throws and the user sees
                    // a toast instead.
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "没有可更新的商店", Toast.LENGTH_SHORT).show();
                }
            }
        }, "立即升级", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Qualified super call so the library's dealAPK runs from inside the anonymous
                // listener.
                CustomVersionDialogActivity.super.dealAPK();
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialogDismiss(dialog);
            }
        }, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        }, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    @Override
    public void onCheckerDownloadSuccess(File file) {
        // After the download, the progress dialog stays open for forced updates, while the version
        // and fail dialogs are closed if showing.
        if (!isDestroyed()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                if (getVersionParams() != null && !getVersionParams().forceUpdate) {
                    loadingDialog.dismiss();
                }
            }

            if (versionDialog != null && versionDialog.isShowing()) {
                versionDialog.dismiss();
            }

            if (failDialog != null && failDialog.isShowing()) {
                failDialog.dismiss();
            }
        }
    }
}
