/*
 * Requests camera and storage permissions, then opens a Matisse picker for JPEG and PNG images
 * whose result comes back to the caller's activity under the given request code. go2SelectImage
 * stores the activity and the selection limit in fields, and the permission callbacks and
 * openMatisse read them later, so it has to be the entry point. Each granted permission is added
 * to a list, and the picker opens once all three are in it. A refusal or never-ask answer instead
 * posts a dialog that leads to the app's system settings page.
 */
package com.fenrezo.acn.im;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garmetor.sdk.mgpermission.PermissionListener;
import com.garmetor.sdk.mgpermission.PermissionManager;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ImageSelectUtil {

    private Activity mActivity;
    private int maxSelect;
    private MaterialDialog permissionDialog;

    /**
     * Grants arrive one callback per permission, so the local list gathers them across calls and
     * the picker opens only after the third distinct grant has been added.
     */
    private void checkPermissions(int requestCode) {
        List<String> permissions = new ArrayList<>();
        PermissionManager.getInstance().with(mActivity).permissions(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new PermissionListener() {
            @Override
            public void onRequestAllow(String permissionName) {
                permissions.add(permissionName);
                if (permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE) && permissions.contains(Manifest.permission.CAMERA)&&permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    openMatisse(requestCode);
                }
            }
            @Override
            public void onRequestRefuse(String permissionName) {
                goToSetting();
            }
            @Override
            public void onRequestNeverAsk(String permissionName) {
                goToSetting();
            }
            @Override
            public void onRequestError(Throwable throwable) {

            }
        });
    }

    /**
     * The dialog is built on the first refusal and reused after that, and the isShowing check
     * keeps a second refusal from stacking another copy on top of the one already shown.
     */
    private void goToSetting() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (permissionDialog == null) {
                    permissionDialog = new MaterialDialog(mActivity);
                    permissionDialog.setTitle("提示");
                    permissionDialog.message(null,"你相关权限未开启，请去设置界面开启权限",false,1);
                    permissionDialog.positiveButton(null,"去设置", new Function1<MaterialDialog, Unit>() {
                        @Override
                        public Unit invoke(MaterialDialog dialog) {
                            GoToSetting(mActivity);
                            return null;
                        }
                    });
                }
                if (!permissionDialog.isShowing()) {
                    permissionDialog.show();
                }
            }
        });
    }
    /**
     * Opens the system app-details screen for the activity's own package, identified by a
     * "package:" URI, where the user can switch the permissions on.
     */
    public  void GoToSetting(Activity activity){
        Uri packageUri = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        activity.startActivity(intent);
    }

    /**
     * maxSelect caps how many images can be picked, capture uses the file provider authority from
     * IMManager, and the selection comes back to mActivity's activity result under requestCode.
     */
    private void openMatisse(int requestCode) {
        Matisse.from(mActivity).choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .capture(true)
                .maxSelectable(maxSelect)
                .showSingleMediaType(true)
                .captureStrategy(new CaptureStrategy(false, IMManager.INSTANCE.getFileProviderAuthority()))
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .imageEngine(IMManager.INSTANCE.getMatisseImageEngine())
                .forResult(requestCode);
    }

    /**
     * The fields are set before the permission check because the asynchronous grant callbacks call
     * openMatisse, which reads them.
     */
    public void go2SelectImage(Activity mActivity, int requestCode, int maxSelect) {
        this.mActivity = mActivity;
        this.maxSelect = maxSelect;
        checkPermissions(requestCode);
    }
}
