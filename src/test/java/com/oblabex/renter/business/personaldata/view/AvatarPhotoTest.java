/*
 * Checks that a picture picked from the gallery is uploaded and becomes the renter's avatar.
 * Gallery is a ContentProvider registered under the MediaStore authority, and its query returns
 * the paths in its static pictures array, so the photo picker lists those files. The test writes
 * two small JPEGs, syncs the metadata the profile screens need, and opens the profile and its
 * editor. It picks one picture in PhotoSelectorActivity and hands the result back to the editor by
 * hand. Finally it waits until the app's user and the server's renter hold the same logo, with
 * exactly one upload.
 */
package com.oblabex.renter.business.personaldata.view;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.sdk.mgjsonformatloader.JsonFormatLoaderManager;
import com.garmetor.sdk.mgmetadata.MetaDataManager;
import com.oblabex.renter.R;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.base.loader.GsonFormatLoader;
import com.oblabex.renter.common.metadata.MetaDataStorage;
import com.oblabex.renter.testing.ServerRule;
import com.oblabex.renter.upload.ImageUploader2;
import com.oblabex.renter.widget.EditTextSpinnerLayout;
import com.oblabex.renter.widget.picselector.ui.PhotoSelectorActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AvatarPhotoTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** The device's gallery: the pictures MediaStore lists, newest first. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the test can set it before the provider is built. Every query returns all of
         * it in array order, whatever the projection, selection or sort order.
         */
        static String[] pictures = new String[0];

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The only column is MediaStore's DATA, holding each picture's file path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String picture : pictures) {
                cursor.addRow(new Object[]{picture});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the JPEG type, and inserts, deletes and updates change nothing.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Logged in as the seeded renter; photos go to the stand-in bucket. */
    @Before
    public void logIn() {
        Application app = RuntimeEnvironment.getApplication();
        if (RouteTable.match("/x_46") == null) {
            RouteTable.init(app);
        }
        AppConfig.mUser = new User();
        AppConfig.TOKEN = "token-9001";
        // The storage permission is granted on the application's shadow before any screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Uploads go to the server's upyun/photo-bucket path, where the Store records them in
        // uploads.
        ImageUploader2.baseUrl = server.server().baseUrl() + "upyun/photo-bucket";
    }

    /**
     * Writes a blank 40x40 bitmap as a JPEG at quality 90 into the cache directory and returns its
     * path; the file only has to be a readable image.
     */
    private static String photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    @Test
    public void aPhotoPickedFromTheGalleryBecomesTheAvatar() throws Exception {
        // Two pictures, so the picker has a second one to try after the first is chosen.
        Gallery.pictures = new String[]{photo("beach.jpg"), photo("cat.jpg")};
        // The provider must be created under MediaStore.AUTHORITY before the picker queries it.
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        // What SDKInitializer.initAll does for the static data once the user has agreed: the
        // editor's pickers need the synced lists.
        JsonFormatLoaderManager.getInstance().setLoaderStrategy(new GsonFormatLoader());
        MetaDataManager.getInstance().syncFiles(app);
        // The profile screen is opened only once the user options are stored.
        ServerRule.await(() -> MetaDataStorage.getUserOptionsVo(app) != null);
        RouteTable.from("mogorenter:///x_46").build().navigate(app);
        MyDataActivity profile = Robolectric.buildActivity(MyDataActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // A filled hobby field shows the profile has loaded before Edit is pressed.
        ServerRule.await(() -> ((EditTextSpinnerLayout) profile.findViewById(R.id.edit_spinner_layout_hobby))
                .getTvContent().length() > 0);
        profile.findViewById(R.id.ll_edit).performClick();
        MyDataEditActivity editor = Robolectric.buildActivity(MyDataEditActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();

        editor.findViewById(R.id.layout_image_logo).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        PhotoSelectorActivity picker = Robolectric.buildActivity(PhotoSelectorActivity.class, pick).setup().get();
        GridView grid = picker.findViewById(R.id.gv_photos);
        // Views are taken straight from the grid's adapter and clicked; position 1 is the second
        // path in pictures.
        grid.getAdapter().getView(1, null, grid).performClick();
        // The avatar is one picture: a second one is refused.
        grid.getAdapter().getView(0, null, grid).performClick();
        // The limit message is formatted with 1, the number of pictures this picker accepts.
        assertEquals(picker.getString(R.string.photo_selector_max, 1), ShadowToast.getTextOfLatestToast());
        picker.findViewById(R.id.btn_done).performClick();
        // Robolectric does not deliver activity results on its own, so the picker's result code
        // and intent are passed to the editor here.
        shadowOf(editor).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // Waits first for any logo, then for the server's renter with token-9001 to hold the same
        // one, so both the upload and the profile update have finished.
        ServerRule.await(() -> AppConfig.mUser.userLogo != null);
        ServerRule.await(() -> {
            synchronized (server.store()) {
                return AppConfig.mUser.userLogo.equals(server.store().renterByToken("token-9001").userLogo);
            }
        });
        synchronized (server.store()) {
            assertEquals(1, server.store().uploads.size());
        }
        // The editor stays open after the avatar is saved.
        assertFalse(editor.isFinishing());
    }
}
