/*
 * Exercises the feedback screen against the stub server. Typed text and picked photos go out
 * through the commit button, the photos are uploaded to the URL the setup points at the server,
 * and the suggestion lands in the server's store. The setup logs in with a token and grants
 * storage permission before opening the screen through its route. photo() writes small JPEGs into
 * the cache so that the picker result refers to real files. The tests wait for the activity to
 * finish and then read the store under its lock.
 */
package com.oblabex.renter.business.setting.view;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.testing.ServerRule;
import com.oblabex.renter.upload.ImageUploader2;
import com.oblabex.renter.widget.picselector.model.PhotoModel;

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
import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    private FeedBackActivity feedback;

    /** Logged in as the seeded renter; the feedback screen opened by its route. */
    @Before
    public void openFeedback() {
        Application app = RuntimeEnvironment.getApplication();
        if (RouteTable.match("/x_60") == null) {
            RouteTable.init(app);
        }
        AppConfig.mUser = new User();
        // mUser is a fresh User with no id set, so the renterId "9001" asserted later must reach
        // the server by way of this token.
        AppConfig.TOKEN = "token-9001";
        // Storage permission is granted in advance so the photo flow meets no permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Uploads go to the stub server, where each one is counted in store.uploads.
        ImageUploader2.baseUrl = server.server().baseUrl() + "upyun/photo-bucket";
        RouteTable.from("mogorenter:///x_60").build().navigate(app);
        feedback = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /**
     * Writes a 40 by 30 ARGB bitmap as a JPEG at quality 90 into the cache directory and returns
     * its path, so PhotoModel gets a readable file.
     */
    private String photo(String name) throws Exception {
        File file = new File(feedback.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    @Test
    public void textAndPhotosAreStoredByTheServer() throws Exception {
        feedback.findViewById(R.id.rr_camera).performClick();
        // The camera tile starts the picker, and its intent is needed to answer it with a result.
        Intent pick = shadowOf(feedback).getNextStartedActivity();
        ArrayList<PhotoModel> photos = new ArrayList<>();
        photos.add(new PhotoModel(photo("a.jpg")));
        photos.add(new PhotoModel(photo("b.jpg")));
        // The two photos come back as the picker's OK result under the "photos" extra.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("photos", photos));
        ((EditText) feedback.findViewById(R.id.content_et)).setText("退租流程希望更简单");
        feedback.findViewById(R.id.commit_btn).performClick();
        // The screen finishes only after the commit completes, so waiting on isFinishing puts the
        // store checks after the request.
        ServerRule.await(feedback::isFinishing);

        synchronized (server.store()) {
            assertEquals(1, server.store().suggestions.size());
            Map<String, String> sent = server.store().suggestions.get(0);
            assertEquals("退租流程希望更简单", sent.get("content"));
            assertEquals("9001", sent.get("renterId"));
            // The image URLs arrive as one comma-joined string, so two uploads give two parts.
            assertEquals(2, sent.get("imageUrls").split(",").length);
            assertEquals(2, server.store().uploads.size());
        }
    }

    @Test
    public void emptyTextIsRefused() {
        ((EditText) feedback.findViewById(R.id.content_et)).setText("   ");
        feedback.findViewById(R.id.commit_btn).performClick();

        // Text of only spaces counts as empty: the toast shows, the screen stays open and the
        // store gets no suggestion.
        assertEquals(feedback.getString(R.string.setting_advice), ShadowToast.getTextOfLatestToast());
        assertTrue(!feedback.isFinishing());
        synchronized (server.store()) {
            assertTrue(server.store().suggestions.isEmpty());
        }
    }

    @Test
    public void aGuestsFeedbackIsStoredToo() throws Exception {
        // Login state is cleared after the screen has opened, so the commit reads it at click time
        // and is still sent without a user or token.
        AppConfig.mUser = null;
        AppConfig.TOKEN = null;
        ((EditText) feedback.findViewById(R.id.content_et)).setText("希望增加夜间看房");
        feedback.findViewById(R.id.commit_btn).performClick();
        ServerRule.await(feedback::isFinishing);

        synchronized (server.store()) {
            assertEquals("希望增加夜间看房", server.store().suggestions.get(0).get("content"));
        }
    }
}
