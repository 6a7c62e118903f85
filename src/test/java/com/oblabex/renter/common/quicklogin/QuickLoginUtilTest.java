/*
 * A logged-out renter completes the quick-login dialog. The test shows the dialog, waits for the
 * image code to load, and reads the issued code from the stub store. It then requests an SMS,
 * reads the sent code from the store, and commits. The steps must go in this order, because the
 * SMS request follows the image code and the commit follows the SMS code.
 */
package com.oblabex.renter.common.quicklogin;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ImageView;

import com.oblabex.renter.R;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QuickLoginUtilTest {
    private static final String PHONE = "13700000456";

    @Rule
    public ServerRule server = new ServerRule();

    /** The in-place login a room detail or booking screen opens for a logged-out renter. */
    @Test
    public void dialogLogsInWithTheSmsCodeAndHandsTheUserBack() throws Exception {
        // Clearing the static user and token makes the app treat the renter as logged out.
        AppConfig.mUser = null;
        AppConfig.TOKEN = null;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array lets the anonymous callback hand the user back to the test.
        User[] loggedIn = {null};
        new QuickLoginUtil(host).showQuickLoginDialog("登录", PHONE, new QuickLoginCallBack() {
            @Override
            public void loginSuccess(User user) {
                loggedIn[0] = user;
            }

            @Override
            public void loginFail() {
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The image shows only after the server has issued a picture code; the first stored code
        // is taken as the one for this dialog.
        ServerRule.await(() -> ((ImageView) dialog.findViewById(R.id.image_code)).getDrawable() != null);
        Store store = server.store();
        synchronized (store) {
            ((EditText) dialog.findViewById(R.id.et_image_code)).setText(store.picCodes.values().iterator().next());
        }
        // The SMS code is requested with the image code filled in, and the test waits until the
        // store holds a code for the phone.
        dialog.findViewById(R.id.get_sms_code_btn).performClick();
        ServerRule.await(() -> {
            synchronized (store) {
                return store.lastCode(PHONE) != null;
            }
        });
        synchronized (store) {
            ((EditText) dialog.findViewById(R.id.et_sms)).setText(store.lastCode(PHONE).code);
        }
        // The commit logs in with the SMS code, the callback receives the user, and the dialog is
        // dismissed.
        dialog.findViewById(R.id.commit_sure).performClick();
        ServerRule.await(() -> loggedIn[0] != null);

        assertEquals(PHONE, loggedIn[0].mobile);
        assertTrue(AppConfig.isLogin());
        assertFalse(dialog.isShowing());
    }
}
