/*
 * Owns one android.hardware.Camera through a process-wide instance made by init; get returns null
 * until init has run. openDriver opens the default camera on first use and starts the preview on
 * the given surface, and the other methods act on that camera. closeDriver stops and releases the
 * camera, so the next openDriver opens it again. Flash changes and frame requests do nothing while
 * no camera is open, but getCameraResolution needs one.
 */
package com.oblabex.zxing.scaner;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The back camera: preview on the scanner's surface, the torch, and one preview frame at a time
 * for decoding. frameWidth and frameHeight are the crop frame in camera pixels.
 */
@SuppressWarnings("deprecation")
public class CameraManager {
    /**
     * Static and public, so other code sets them; a value of zero or less makes
     * CaptureActivityHandler use the whole preview instead of a crop.
     */
    public static int frameWidth;
    public static int frameHeight;

    private static CameraManager instance;

    private Camera camera;

    public static void init(Context context) {
        if (instance == null) {
            instance = new CameraManager();
        }
    }

    public static CameraManager get() {
        return instance;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open returns the first back-facing camera, or null when the device has none,
            // which is reported here as IOException.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No camera");
            }
        }
        // Called again on an already open camera, it only sets the surface and starts the preview.
        camera.setPreviewDisplay(holder);
        camera.startPreview();
    }

    /** Preview size as the camera gives it (landscape: x is the long side). */
    public Point getCameraResolution() {
        Camera.Size size = camera.getParameters().getPreviewSize();
        return new Point(size.width, size.height);
    }

    /** Hands the next preview frame to the callback. */
    void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null) {
            // One-shot: the callback gets a single frame, so the decoder has to ask again for each
            // further frame.
            camera.setOneShotPreviewCallback(callback);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            // The preview is stopped before release, and camera is set to null so the next
            // openDriver opens it afresh.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void openLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }
}
