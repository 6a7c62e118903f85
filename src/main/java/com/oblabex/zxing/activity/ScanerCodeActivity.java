/*
 * Screen that scans barcodes from the camera preview or from a picked image and reports the
 * result. onCreate sets up the views, requests permissions that are missing, starts the scan-line
 * animation and initializes CameraManager. onResume opens the camera once the preview surface
 * exists, and onPause closes it and drops the capture handler. Camera results arrive through
 * onScanResult as type "1" and picked images through onActivityResult as type "2"; both end in
 * handleResult, which informs the ScanCodeManager callback or shows a toast, then finishes.
 */
package com.oblabex.zxing.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.zxing.Result;
import com.garmetor.hybrid.mgscancode.ScanCodeManager;
import com.growingio.android.sdk.agent.VdsAgent;
import com.oblabex.zxing.R;
import com.oblabex.zxing.scaner.CameraManager;
import com.oblabex.zxing.scaner.CaptureActivityHandler;
import com.oblabex.zxing.scaner.AmbientLightManager;
import com.oblabex.zxing.scaner.helper.InactivityTimer;
import com.oblabex.zxing.tools.FeedbackHelper;
import com.oblabex.zxing.tools.ImagePicker;
import com.oblabex.zxing.tools.BitmapDecoder;
import com.oblabex.zxing.tools.ScanLineAnimator;
import com.oblabex.zxing.tools.WindowHelper;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public class ScanerCodeActivity extends FragmentActivity {

    private RelativeLayout captureContainer = null;
    private RelativeLayout captureCropLayout = null;
    private ImageView topLight;
    private int frameWidth = 0;
    private int frameHeight = 0;
    private CaptureActivityHandler captureHandler;
    /**
     * Set while the preview surface exists, so that onResume can open the camera at once.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private boolean playBeep = true;
    /**
     * True while the flash is off; toggleLight flips it on each tap.
     */
    private boolean lightOff = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowHelper.init(this);
        setContentView(R.layout.activity_scaner_code);
        initViews();
        initScanLine();
        CameraManager.init(this);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // If the surface already exists, the camera opens at once; otherwise it opens in
        // surfaceCreated, and the hasSurface check limits that to one call.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    if (!hasSurface) {
                        hasSurface = true;
                        initCamera(holder);
                    }
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    hasSurface = false;
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

                }
            });
            // Push buffers are needed for camera preview on old API levels and are ignored on
            // newer ones.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        AmbientLightManager.get().start(this, topLight);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nulling the handler makes initCamera build a new one after the driver reopens on the
        // next resume.
        if (captureHandler != null) {
            captureHandler.stop();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
        AmbientLightManager.get().stop();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    private void initViews() {
        topLight = (ImageView) findViewById(R.id.top_light);
        captureContainer = (RelativeLayout) findViewById(R.id.capture_containter);
        captureCropLayout = (RelativeLayout) findViewById(R.id.capture_crop_layout);
        // If either the camera or the storage permission is missing, both are requested with
        // request code 1, and setup goes on without waiting for the answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    private void initScanLine() {
        ImageView scanLineView = (ImageView) findViewById(R.id.capture_scan_line);
        ScanLineAnimator.start(scanLineView);
    }


    public void setFrameWidth(int width) {
        frameWidth = width;
        // Also stores the width in CameraManager's static field, which every user of that class
        // shares.
        CameraManager.frameWidth = frameWidth;
    }

    public void setFrameHeight(int height) {
        frameHeight = height;
        CameraManager.frameHeight = frameHeight;
    }

    /**
     * Dispatches on the clicked view's id: flash toggle, back, or the image picker.
     */
    public void btn(View view) {
        int id = view.getId();
        if (id == R.id.top_light) {
            toggleLight();
        } else if (id == R.id.top_back) {
            finish();
        } else if (id == R.id.top_openpicture) {
            ImagePicker.open(this);
        }
    }

    /**
     * 切换闪光灯
     */
    private void toggleLight() {
        if (lightOff) {
            lightOff = false;
            CameraManager.get().openLight();
        } else {
            lightOff = true;
            CameraManager.get().closeLight();
        }
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);

            // Scales the crop box from screen pixels to camera pixels, using the resolution's y as
            // width and its x as height. Example: a resolution of x 1920 and y 1080, a container
            // of 720 by 1280 and a crop of 480 by 480 give 480*1080/720 = 720 and 480*1920/1280 =
            // 720.
            Point point = CameraManager.get().getCameraResolution();
            AtomicInteger width = new AtomicInteger(point.y);
            AtomicInteger height = new AtomicInteger(point.x);
            // Multiplying before dividing keeps integer precision; a container of zero size makes
            // the division throw, and the RuntimeException catch absorbs that.
            int cropWidth = captureCropLayout.getWidth() * width.get() / captureContainer.getWidth();
            int cropHeight = captureCropLayout.getHeight() * height.get() / captureContainer.getHeight();
            setFrameWidth(cropWidth);
            setFrameHeight(cropHeight);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }

        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked, so any OK result is treated as a picked image.
        if (resultCode == RESULT_OK) {
            ContentResolver resolver = getContentResolver();
            //照片的原始资源地址
            Uri originalUri = data.getData();
            // Loads the whole picked image and decodes it; a read failure is only logged, and the
            // activity stays open.
            try {
                //使用ContentProvider通过URI获取原始图片
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(resolver, originalUri);
                Result result = BitmapDecoder.decode(bitmap);
                handleResult("2", result);
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    private void handleResult(String type, Result result) {

        // Asks the capture handler, if there is one, to restart the preview before the result is
        // handled.
        if (captureHandler != null) {
            captureHandler.sendEmptyMessage(R.id.restart_preview);
        }

        // A decoded result goes to the callback's onError with the type and a format code: "1" for
        // QR_CODE, "2" for EAN_13, "3" otherwise. Without a callback, the text is shown in a long
        // toast.
        if (result != null) {
            BarcodeFormat barcodeFormat = result.getBarcodeFormat();
            String resultString = result.getText();
            if (ScanCodeManager.getCallback() != null) {
                if (BarcodeFormat.QR_CODE.equals(barcodeFormat)) {
                    Log.d("", resultString);
                    ScanCodeManager.getCallback().onError(type, "1", resultString);
                } else if (BarcodeFormat.EAN_13.equals(barcodeFormat)) {
                    ScanCodeManager.getCallback().onError(type, "2", resultString);
                    Log.d("", resultString);
                } else {
                    ScanCodeManager.getCallback().onError(type, "3", resultString);
                    Log.d("", resultString);
                }
            } else {
                if (TextUtils.equals(type, "1")) {
                    Toast toast = Toast.makeText(ScanerCodeActivity.this, "" + resultString, Toast.LENGTH_LONG);
                        VdsAgent.showToast(toast);

                } else {
                    Toast toast = Toast.makeText(ScanerCodeActivity.this, "" + resultString, Toast.LENGTH_LONG);
                        VdsAgent.showToast(toast);

                }
            }
        } else {
            // With no result, the callback gets onResult with the type and an empty string;
            // without a callback, an empty toast is shown.
            if (ScanCodeManager.getCallback() != null) {
                ScanCodeManager.getCallback().onResult(type, "");
            } else {
                if (TextUtils.equals(type, "1")) {
                    Toast toast = Toast.makeText(ScanerCodeActivity.this, "", Toast.LENGTH_LONG);
                        VdsAgent.showToast(toast);
                } else {
                    Toast toast = Toast.makeText(ScanerCodeActivity.this, "", Toast.LENGTH_LONG);
                        VdsAgent.showToast(toast);

                }
            }
        }
        // Every path ends here, so one scan or one pick closes the screen.
        finish();
    }

    /**
     * Resets the inactivity timer and plays feedback according to playBeep before reporting the
     * result as type "1".
     */
    public void onScanResult(Result result) {
        inactivityTimer.onActivity();
        FeedbackHelper.play(this, playBeep);
        handleResult("1", result);
    }

    /**
     * Null until initCamera succeeds, and again after onPause.
     */
    public Handler getCaptureHandler() {
        return captureHandler;
    }
}
