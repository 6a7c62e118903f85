/*
 * Connects a web view's file-input requests to Android pick and capture activities and hands the
 * chosen Uris back to the page. openFileChooser stores a single-Uri callback and onShowFileChooser
 * stores a Uri-array callback. Both send image requests through openImageChooser and all others to
 * a generic content picker. Every launch uses REQUEST_CODE, so the answer arrives in
 * onActivityResult, which delivers to the stored callback and then clears it. imageUri is written
 * when the image chooser is built and read back as the result when the returned intent has no
 * data, as after a camera capture.
 */
package com.garmetor.hybrid.mgfilechooser;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.garmetor.hybrid.mgwebkit.PermissionRequester;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileChooser extends com.garmetor.hybrid.mgwebkit.FileChooser {
    /**
     * Pending callbacks: each is set when a chooser opens and set back to null once it has been
     * answered, so no callback is answered twice.
     */
    protected ValueCallback<Uri> uploadMessage;
    protected ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * onActivityResult ignores results with any other code, so unrelated activity results leave
     * the pending callbacks alone.
     */
    private final static int REQUEST_CODE = 20001;
    /**
     * Target file for a camera capture, replaced each time the image chooser is built.
     */
    private Uri imageUri;

    public FileChooser(Activity context) {
        super(context);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        uploadMessage = uploadMsg;
        // The check is case-insensitive, so "IMAGE/PNG" opens the image chooser; a null or empty
        // type goes to the generic picker.
        if (!TextUtils.isEmpty(acceptType) && acceptType.toLowerCase().contains("image/")) {
            openImageChooser(acceptType, false);
        } else {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType(acceptType);
            startActivityForResult2(Intent.createChooser(i, "选择文件"), REQUEST_CODE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        uploadMessageAboveL = filePathCallback;
        // 1: multiple selection mode
        boolean multi = fileChooserParams.getMode() == 1;
        final String acceptType[] = fileChooserParams.getAcceptTypes();
        // Only a single accept type containing "image/" opens the image chooser; two entries such
        // as "image/png" and "image/jpeg" go to the generic picker.
        if (acceptType.length == 1 && acceptType[0].toLowerCase().contains("image/")) {
            openImageChooser(acceptType[0], multi);
        } else {
            Intent i = fileChooserParams.createIntent();
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            if (multi) {
                i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            try {
                startActivityForResult2(i, REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                String location = "ActivityNotFoundException:" + e.getMessage();
            }
        }
    }

    private void openImageChooser(String mimeType, final boolean multi) {
        // The chooser is built only after storage and camera permissions are granted. On denial
        // a toast is shown and every pending callback gets null.
        requestPermissions(new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted() {
                // 自定义生成文件名
                File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "mogo");
                if (!imageStorageDir.exists()) {
                    imageStorageDir.mkdirs();
                }
                // Names the file from the current time in milliseconds, giving "IMG_<millis>.jpg"
                // inside the "mogo" folder under public Pictures.
                File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
                imageUri = Uri.fromFile(file);
                final List<Intent> cameraIntents = new ArrayList<Intent>();
                final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                final PackageManager packageManager = getContext().getPackageManager();
                // Builds one explicit intent for each installed camera activity, each with
                // EXTRA_OUTPUT set to imageUri, so the photo is written where the result handling
                // expects it.
                final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
                for (ResolveInfo res : listCam) {
                    final String packageName = res.activityInfo.packageName;
                    final Intent intent = new Intent(captureIntent);
                    intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                    intent.setPackage(packageName);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    cameraIntents.add(intent);
                }

                final Intent galleryIntent;
                galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
                galleryIntent.setType(mimeType);

                // Multiple selection is requested only on API 18 or higher.
                if (multi && Build.VERSION.SDK_INT >= 18) {
                    galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                }

                Intent chooserIntent = Intent.createChooser(galleryIntent, "图片选择");
                // The camera intents are listed as extra choices next to the gallery picker in a
                // single chooser.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
                startActivityForResult2(chooserIntent, REQUEST_CODE);
            }

            @Override
            public void onDenied() {
                Toast.makeText(getContext(), "提示：需要打开相机权限才能拍照！", Toast.LENGTH_SHORT).show();
                // Goes through the normal cancel path, so whichever callback is pending receives
                // null and is cleared.
                onActivityResult(REQUEST_CODE, Activity.RESULT_CANCELED, null);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private Uri[] parseResultUris(Intent data) {
        // A ClipData with items fills the array first; a data string, if present, then replaces it
        // with a single Uri. For example, three clip items and no data string give three Uris.
        Uri[] results = null;

        // without data, fall back to the camera output uri
        if (data == null) {
            results = new Uri[]{imageUri};
        } else {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();

            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }

            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // A null result here, as when the intent has neither clip data nor a data string, falls
        // back to the camera file.
        if (results == null) {
            String s = "onActivityResultAboveL,imageUri:" + imageUri;
            results = new Uri[]{imageUri};
        }
        return results;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            // On success the array callback takes priority, and only one callback is answered. On
            // cancel, both callbacks are answered with null.
            if (uploadMessageAboveL != null) {
                Uri[] results = parseResultUris(data);
                uploadMessageAboveL.onReceiveValue(results);
                uploadMessageAboveL = null;
            } else if (uploadMessage != null) {
                // A null intent, or one without data, is taken to mean the photo was written to imageUri.
                Uri result = data != null && data.getData() != null ? data.getData() : imageUri;
                String s = "onActivityResult,imageUri:" + result;
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else {
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
        }
    }
}
