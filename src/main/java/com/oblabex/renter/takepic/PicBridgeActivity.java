/*
 * Routes a request to either the system camera or the gallery picker, then hands the resulting
 * photo to PictureImgActivity or back to the caller. onCreate reads the intent extras, which
 * choose the source and an optional frame size. The camera path first creates a timestamped temp
 * file and gives the camera app its media-store URI. On API 23 and up, both paths check runtime
 * permissions and, when any is missing, continue from onRequestPermissionsResult instead.
 * onActivityResult packs the file path or gallery URI, plus the frame size when set, into a
 * bundle. The temp path is kept across recreation through onSaveInstanceState, and a recreated
 * instance returns its result with setResult instead of starting the next screen.
 */
package com.oblabex.renter.takepic;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.garmetor.lib.mgutils.LogUtils2;
import com.oblabex.renter.base.component.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PicBridgeActivity extends BaseActivity {
    /**
     * Value of the PICTYPE extra that selects the camera; multiplied by 1000 it is also the camera
     * request code and the Picture_Type value sent on.
     */
    public static final int PICCAMERA = 1;// 来自照相机
    /**
     * Value of the PICTYPE extra that selects the gallery picker.
     */
    public static final int PICALBUM = 2;// 来自相册
    public static final String TAG = "PicBridgeActivity";
    public static final String PICTYPE = "pic_type";
    public static final String PICTEMPSTR = "pictempStr";
    public static final String ISSETFRAME = "is_set_frame";
    public static final String PICWIDTH = "pic_width";
    public static final String PICHEIGH = "pic_heigh";


    /**
     * Permission request codes matched in onRequestPermissionsResult; the activity-result codes
     * are 1000 for camera and 1001 for gallery.
     */
    public static final int REQUEST_CAMERA = 100;
    public static final int REQUEST_GALLARY = 101;

    /**
     * Set only when onCreate receives saved state; it makes onActivityResult return the bundle to
     * the caller instead of opening PictureImgActivity.
     */
    private boolean isRestored = false;

    /**
     * Full path of the camera output file; built once by generateTempFileName and saved under
     * "tempname" across recreation.
     */
    private String tempFilePath;
    /**
     * Directory from the PICTEMPSTR extra; the file name is appended with no separator, so the
     * value must end in one.
     */
    private String tempDirPath;

    /**
     * Frame size and flag; the size is -1 whenever no frame was requested.
     */
    private int frameWidth;
    private int frameHeight;
    private boolean isSetFrame;

    /**
     * 得到图片的uri
     */
    private Uri getImageUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // Looks for an existing media-store row whose DATA column equals the absolute path.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);


        Uri uri = null;
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));

            uri = Uri.withAppendedPath(
                    Uri.parse("content://media/external/images/media"), "" + id);
        } else {
            // With no matching row, a row is inserted only when the file exists on disk; otherwise
            // the result is null and the camera intent gets a null EXTRA_OUTPUT.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                uri = context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                uri = null;
            }
        }

        // The cursor is closed on both the found and not-found paths.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return uri;
    }

    /**
     * 按当前时间生成临时文件路径
     */
    private void generateTempFileName() {
        String timeStamp = new SimpleDateFormat("yyyyMMddhhmmssssssssssss")
                .format(new Date(System.currentTimeMillis()));
        // A name is built only when none is set, so an existing path is reused rather than
        // replaced.
        if (TextUtils.isEmpty(tempFilePath)) {
            // For example, tempDirPath "dir/" gives "dir/Mogo" followed by the timestamp and
            // ".jpg".
            tempFilePath = tempDirPath + "Mogo" + timeStamp + ".jpg";
        }
        LogUtils2.logVerbose(this.toString(), "mPic value is :" + tempFilePath);
    }

    /**
     * 获取从上个页面Intent传递的参数，并根据这些参数选择照相或者打开相册
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // Without extras no camera or picker is launched.
        if (extras != null) {
            int intentPicType = extras.getInt(PICTYPE);
            isSetFrame = extras.getBoolean(ISSETFRAME);
            // The frame size is read only when the flag is set, and a missing size defaults to -1.
            if (isSetFrame) {
                frameWidth = extras.getInt(PICWIDTH, -1);
                frameHeight = extras.getInt(PICHEIGH, -1);
            } else {
                frameWidth = -1;
                frameHeight = -1;
            }
            switch (intentPicType) {
                case PICALBUM:
                    pickFromGallery();
                    break;
                case PICCAMERA:
                    // The directory is read only for the camera, which needs it before the file
                    // name is built.
                    tempDirPath = extras.getString(PICTEMPSTR);
                    prepareCamera();
                    break;
                default:
                    break;

            }
            extras.clear();
        }
    }

    /**
     * Accepts the URI when its resolved path decodes with a positive height; a bounds-only decode
     * reads the header without loading pixels.
     */
    private boolean isValidImage(Uri imgUri) {
        String picturePath = getPath(imgUri);
        // An unresolvable path counts as invalid.
        if (TextUtils.isEmpty(picturePath)) {
            return false;
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, options);
        if (options.outHeight > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 打开相册
     */
    private void pickFromGallery() {
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
        openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // On API 23 and up, any missing storage permission is requested with REQUEST_GALLARY and
        // the picker is started later from the permission callback.
        if (Build.VERSION.SDK_INT >= 23) {  //做运行时权限判断
            ArrayList<String> enablePermissions;
            int isChangedStorage;
            int hasStoragePermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int hasStoragePermissionWrite = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            enablePermissions = new ArrayList();
            if (hasStoragePermission != PackageManager.PERMISSION_GRANTED) {
                enablePermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            isChangedStorage = hasStoragePermissionWrite;
            if (isChangedStorage != PackageManager.PERMISSION_GRANTED) {
                enablePermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (!enablePermissions.isEmpty()) {
                String[] enableArray = enablePermissions.toArray(new String[enablePermissions.size()]);
                requestPermissions(enableArray, REQUEST_GALLARY);

            } else {
                // Request code 1001 is the value onActivityResult matches for gallery results.
                startActivityForResult(openAlbumIntent, 1001);
            }
        } else {
            startActivityForResult(openAlbumIntent, 1001);
        }
    }

    /**
     * 直接启动照相机进行拍照
     */
    private void prepareCamera() {
        // The name must exist before launchCameraIntent builds a File from tempFilePath.
        generateTempFileName();
        launchCameraIntent();
    }

    /**
     * 调用系统照相机程序
     */
    private void launchCameraIntent() {
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The directory and an empty file are created before the permission check, so getImageUri
        // can find or insert a media-store row for an existing file.
        File tempDir = new File(tempDirPath);
        if (!tempDir.exists())
            tempDir.mkdirs();

        //新建临时图片文件
        File tempFile = new File(tempFilePath);
        if (!tempFile.exists()) {
            try {
                // A creation failure is only printed, and the launch continues.
                tempFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // If any of camera, read or write storage is missing, all missing ones are requested with
        // REQUEST_CAMERA and the camera is launched from the permission callback.
        if (Build.VERSION.SDK_INT >= 23) {  //高版本android针对权限的特殊判断,
            int hasCameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
            int hasStoragePermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int hasStoragePermissionWrite = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ArrayList<String> enablePermissions = new ArrayList();
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                enablePermissions.add(Manifest.permission.CAMERA);
            }
            if (hasStoragePermission != PackageManager.PERMISSION_GRANTED) {
                enablePermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

            }
            if (hasStoragePermissionWrite != PackageManager.PERMISSION_GRANTED) {
                enablePermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (!enablePermissions.isEmpty()) {
                String[] enableArray = enablePermissions.toArray(new String[enablePermissions.size()]);
                requestPermissions(enableArray, REQUEST_CAMERA);   //未获取到权限然后去申请
            } else {
                // EXTRA_OUTPUT makes the camera write into the temp file, so onActivityResult
                // reads the photo from tempFilePath rather than from the returned data.
                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        getImageUri(this, tempFile));

                startActivityForResult(imageCaptureIntent, PICCAMERA * 1000);
            }
        } else {
            //如果低于6.0即做默认操作
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    getImageUri(this, tempFile));
            startActivityForResult(imageCaptureIntent, PICCAMERA * 1000);
        }

    }

    /**
     * 获取选择的图片的文件路径
     */
    private String getPath(Uri imgUri) {
        // Resolves the URI through its DATA column, falling back to the URI's own path when the
        // query yields no cursor, no row or no DATA column. The cursor comes from managedQuery, which ties it to the
        // activity lifecycle.
        String[] projection = {MediaStore.Images.Media.DATA};
        String imgPath = imgUri.getPath();
        Cursor cursor = managedQuery(imgUri, projection, null, null, null);
        if (cursor == null) {
            return imgPath;
        }

        int column_index = cursor
                .getColumnIndex(MediaStore.Images.Media.DATA);
        if (column_index < 0 || !cursor.moveToFirst()) {
            return imgPath;
        }
        return cursor.getString(column_index);
    }

    /**
     * 判定运行时权限
     */
    @TargetApi(23)
    public boolean hasPermissionGranded() { //判定是否拥有已授权的权限
        // True only when camera, read storage and write storage are all granted. The camera
        // permission callback uses this check.
        int permissionResultCamera = checkSelfPermission(Manifest.permission.CAMERA);
        int permissionResultReadStorage = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionResultWriteStorage = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if ((permissionResultCamera == PackageManager.PERMISSION_GRANTED) && (permissionResultReadStorage == PackageManager.PERMISSION_GRANTED) && (permissionResultWriteStorage == PackageManager.PERMISSION_GRANTED)
                ) {
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled camera or picker, finishes with no
        // setResult call in this method.
        if (resultCode != RESULT_OK) {
            finish();
        } else if (requestCode == PICCAMERA * 1000) {
            File file = new File(tempFilePath);
            // The photo is expected at tempFilePath; when no regular file is there, the user is
            // told saving failed and the caller gets RESULT_CANCELED.
            if (!file.isFile()) {
                LogUtils2.logDebug(TAG, "拍照uri非文件全路径");
                toast("无法保存照片，请检查SD卡是否挂载，存储空间是否充足");
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("ImageValue", tempFilePath);
            // Picture_Type 1000 tells PictureImgActivity to read ImageValue as a path string.
            bundle.putInt("Picture_Type", PICCAMERA * 1000);
            if (isSetFrame) {
                bundle.putBoolean(PicBridgeActivity.ISSETFRAME, isSetFrame);
                bundle.putInt(PicBridgeActivity.PICWIDTH, frameWidth);
                bundle.putInt(PicBridgeActivity.PICHEIGH, frameHeight);
            }
            // A fresh instance opens PictureImgActivity and finishes; a recreated one returns the
            // same bundle to its caller.
            if (!isRestored) {
                pageSwitch(PictureImgActivity.class, bundle);
            } else {
                final Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
            // The frame settings are reset after being passed on once.
            frameWidth = -1;
            frameHeight = -1;
            isSetFrame = false;
        } else if (requestCode == 1001) {
            Bundle bundle;
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    // A URI whose file does not decode as an image finishes the activity without
                    // passing anything on.
                    if (!isValidImage(uri)) {
                        finish();
                        return;
                    }
                    bundle = new Bundle();
                    bundle.putInt("Picture_Type", 1001);
                    // For gallery results ImageValue holds a Parcelable Uri rather than a path.
                    bundle.putParcelable("ImageValue", uri);
                    if (isSetFrame) {
                        bundle.putBoolean(PicBridgeActivity.ISSETFRAME, isSetFrame);
                        bundle.putInt(PicBridgeActivity.PICWIDTH, frameWidth);
                        bundle.putInt(PicBridgeActivity.PICHEIGH, frameHeight);
                    }
                    if (!isRestored) {
                        pageSwitch(PictureImgActivity.class, bundle);
                    } else {
                        final Intent intent = new Intent();
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    frameWidth = -1;
                    frameHeight = -1;
                    isSetFrame = false;
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtils2.logDebug(TAG, "PicBridgeActivity onCreate ... ");
// 这里需要恢复保存的状态
        if (savedInstanceState != null) {
            tempFilePath = savedInstanceState.getString("tempname");
            isRestored = true;
        } else {

            readIntentExtras();
        }
        LogUtils2.logDebug(TAG, "tempname:"+tempFilePath);
        // requestWindowFeature has to precede setContentView, so it is called before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        frameWidth = -1;
        frameHeight = -1;
        isSetFrame = false;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 对动态权限进行回调，正常情况下进行再次的 操作，若权限被拒绝则弹出toast提示
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // The camera starts only when the last entry is granted and hasPermissionGranded
            // confirms all three; the first denial shows a toast naming camera or storage and
            // finishes.
            case REQUEST_CAMERA:
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        if (i == permissions.length - 1) {
                            if (hasPermissionGranded()) {
                                LogUtils2.logDebug("Permissions", "Permission Granted: " + permissions[i]);
                                Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // Reuses tempFilePath, which launchCameraIntent set and created
                                // before requesting permissions.
                                File tempFile = new File(tempFilePath);
                                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                        getImageUri(this, tempFile));
                                startActivityForResult(imageCaptureIntent, PICCAMERA * 1000);
                            }
                        }

                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        LogUtils2.logDebug("Permissions", "Permission Denied: " + permissions[i]);
                        if (permissions[i].equals(Manifest.permission.CAMERA)) {
                            Toast.makeText(this, "访问相机权限被禁止，若拍照需开启", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, "访问SD卡权限被禁止，若拍照需开启", Toast.LENGTH_SHORT).show();
                        }
                        finish();
                        break;
                    }
                }
                break;
            // The picker starts only when the last entry is granted and both storage permissions
            // check out; any denial shows a toast and finishes.
            case REQUEST_GALLARY:
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {

                        if (i == permissions.length - 1) {
                            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                    && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                LogUtils2.logDebug("Permissions", "Permission Granted: " + permissions[i]);
                                Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
                                openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(openAlbumIntent, 1001);
                            }
                        }
                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        LogUtils2.logDebug("Permissions", "Permission Denied: " + permissions[i]);
                        Toast.makeText(this, "访问SD卡权限被禁止，若浏览相册需开启", Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the temp path is saved, and onCreate reads it back under the same key.
        outState.putString("tempname", tempFilePath);
    }

    /**
     * 页面切换
     * 把当前Activity中的信息传递到下一个Activity
     *
     * @param act   requested activity
     * @param b     bundle
     */
    protected void pageSwitch(Class<? extends Activity> act, Bundle b) {
        // Does nothing once the activity is finishing, so a second call after finish starts
        // nothing.
        if (!isFinishing()) {
            Intent intent = new Intent(this, act);
            if (b != null) {
                intent.putExtras(b);
            }
            // With CLEAR_TOP, if the target is already in the task, the activities above it are
            // removed.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

}
