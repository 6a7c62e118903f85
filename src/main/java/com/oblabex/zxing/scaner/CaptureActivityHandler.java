/*
 * Runs the decode loop on the main thread. The constructor asks CameraManager for one frame, and
 * each frame is decoded. A miss requests the next frame, while a hit goes to
 * ScanerCodeActivity.onScanResult and ends the loop. After a hit, a restart_preview message starts
 * the loop again. stop sets running to false and drops pending restarts, after which frames that
 * still arrive are ignored.
 */
package com.oblabex.zxing.scaner;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.oblabex.zxing.R;
import com.oblabex.zxing.activity.ScanerCodeActivity;

/**
 * Decodes preview frames (the centre crop frame) one after another until a code is read, which
 * goes to the scanner; restart_preview starts reading frames again.
 */
@SuppressWarnings("deprecation")
public class CaptureActivityHandler extends Handler implements Camera.PreviewCallback {
    private final ScanerCodeActivity activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running = true;

    public CaptureActivityHandler(ScanerCodeActivity activity) {
        // Tied to the main looper, so handleMessage runs on the UI thread whichever thread creates
        // the handler.
        super(Looper.getMainLooper());
        this.activity = activity;
        // The loop starts at construction, so the camera should already be open; with no camera
        // the request does nothing and no frame arrives.
        CameraManager.get().requestPreviewFrame(this);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview && running) {
            CameraManager.get().requestPreviewFrame(this);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!running) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The crop is frameWidth by frameHeight, limited to the preview size, and is the whole
        // preview when a frame size is zero or less. For example, a 1280x720 preview with a
        // 600x600 frame is cropped at left 340, top 60.
        int width = Math.min(CameraManager.frameWidth > 0 ? CameraManager.frameWidth : size.width, size.width);
        int height = Math.min(CameraManager.frameHeight > 0 ? CameraManager.frameHeight : size.height, size.height);
        Result result = null;
        try {
            // The luminance source reads the Y plane at the start of the preview data, cropped by
            // left, top, width and height; false leaves the image unmirrored.
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(data,
                    size.width, size.height, (size.width - width) / 2, (size.height - height) / 2, width, height, false))));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // reset clears the reader's state between frames, whether or not decoding succeeded.
            reader.reset();
        }
        // Requesting again only on a miss is what ends the loop after a hit.
        if (result != null) {
            activity.onScanResult(result);
        } else {
            CameraManager.get().requestPreviewFrame(this);
        }
    }

    public void stop() {
        running = false;
        removeMessages(R.id.restart_preview);
    }
}
