/*
 * Starts photo capture or album picking by launching PicBridgeActivity with extras for the source,
 * the crop flag, the target size and a temporary folder in the app's cache directory. Nothing
 * comes back through these methods. showPicker and the four-argument pickPhoto ask for the source
 * in a dialog and always crop. takePhoto and the six-argument pickPhoto go straight to one source.
 */
package com.oblabex.renter.takepic;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.oblabex.renter.R;

import java.io.File;

/**
 * Lets the user take a photo or pick one from the album for a form cell: PicBridgeActivity gets
 * the photo, PictureImgActivity crops it to the asked size and posts it as a PhotoEvent.
 */
public class PhotoPicker {

    /**
     * Created lazily under the class lock in getInstance, and shared by every caller.
     */
    private static PhotoPicker instance;

    public static synchronized PhotoPicker getInstance() {
        if (instance == null) {
            instance = new PhotoPicker();
        }
        return instance;
    }

    public void showPicker(final Activity activity, final int width, final int height) {
        String[] sources = {activity.getString(R.string.take_photo), activity.getString(R.string.pick_from_album)};
        new AlertDialog.Builder(activity)
                .setItems(sources, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The first dialog item (index 0) is the camera; any other choice is the
                        // album.
                        start(activity, which == 0 ? PicBridgeActivity.PICCAMERA : PicBridgeActivity.PICALBUM, width, height);
                    }
                })
                .show();
    }

    private void start(Activity activity, int source, int width, int height) {
        // The dialog path always crops.
        start(activity, source, true, width, height);
    }

    /** The camera, straight away; the photo is cropped to the size when crop is true. */
    public void takePhoto(Fragment fragment, Activity activity, boolean crop, int width, int height) {
        start(activity, PicBridgeActivity.PICCAMERA, crop, width, height);
    }

    /** The album, straight away; dir is where the picked photo is kept. */
    public void pickPhoto(Fragment fragment, Activity activity, String dir, boolean crop, int width, int height) {
        start(activity, PicBridgeActivity.PICALBUM, crop, width, height);
    }

    private void start(Activity activity, int source, boolean crop, int width, int height) {
        Intent intent = new Intent(activity, PicBridgeActivity.class);
        intent.putExtra(PicBridgeActivity.PICTYPE, source);
        intent.putExtra(PicBridgeActivity.ISSETFRAME, crop);
        intent.putExtra(PicBridgeActivity.PICWIDTH, width);
        intent.putExtra(PicBridgeActivity.PICHEIGH, height);
        // The cache path ends with a separator, so a file name can be appended to it directly.
        intent.putExtra(PicBridgeActivity.PICTEMPSTR, activity.getCacheDir().getAbsolutePath() + File.separator);
        // Started with startActivity rather than for a result, so the calling activity gets no
        // onActivityResult.
        activity.startActivity(intent);
    }

    /** The picker for a form in a fragment; the photo comes back as a PhotoEvent all the same. */
    public void pickPhoto(Fragment fragment, Activity activity, int width, int height) {
        showPicker(activity, width, height);
    }
}
