/*
 * Opens and closes the update dialog activity. startVersionDialog copies the parameters into an
 * intent, and dismissDialog closes the activity held in VersionDialogActivity.instance.
 */
package com.garmetor.sdk.mgupgrade;

import android.content.Context;
import android.content.Intent;

public class VersionDialogHelper {

    public static void dismissDialog() {
        // Does nothing when no instance is held; otherwise it calls DownloadController.cancel
        // before finishing the activity.
        if (VersionDialogActivity.instance != null) {
            DownloadController.cancel();
            VersionDialogActivity.instance.finish();
        }
    }

    public static void startVersionDialog(Context context, VersionParams versionParams) {
        Intent intent;
        intent = new Intent(context, versionParams.getActivityClass());
        if (versionParams.getText() != null) {
            intent.putExtra("text", versionParams.getText());
        }
        if (versionParams.getDownloadUrl() != null) {
            intent.putExtra("downloadUrl", versionParams.getDownloadUrl());
        }
        if (versionParams.getTitle() != null) {
            intent.putExtra("title", versionParams.getTitle());
        }
        intent.putExtra("VERSION_PARAMS_KEY", versionParams);
        // NEW_TASK lets a context that is not an activity start the dialog.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
