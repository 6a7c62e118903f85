/*
 * Base class for the handler of a web page's file inputs, bound to one activity. Subclasses supply
 * both chooser entry points and consume the activity result that follows. The helpers here start
 * that activity and request permissions through the same activity, which the host passes in.
 */
package com.garmetor.hybrid.mgwebkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

public abstract class FileChooser {

    private Context context;

    public FileChooser(Activity context) {
        this.context = context;
    }

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public Context getContext() {
        return this.context;
    }

    public abstract void onShowFileChooser(ValueCallback<Uri[]> filePathCallback,
                                           WebChromeClient.FileChooserParams fileChooserParams);

    public abstract void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType);

    /**
     * The cast holds because the constructor only accepts an Activity.
     */
    public void requestPermissions(PermissionRequester.PermissionCallback callback, String... permissions) {
        BridgeFacade.requestPermissions((Activity) context, callback, permissions);
    }

    /**
     * Results from this call come back through the host's onActivityResult, which forwards them to
     * this chooser's onActivityResult.
     */
    public void startActivityForResult2(Intent intent, int requestCode){
        if (this.context != null) {
            ((Activity) this.context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Makes a chooser bound to an activity.
     */
    public static abstract class Factory {
        public abstract FileChooser create(Activity activity);
    }

    /** Makes the file chooser of a web view hosted by a fragment. */
    public static abstract class FileChooserFactory {
        public abstract FileChooser create(Fragment fragment);
    }

}
