/*
 * Tests the personal-data profile end to end against the stub server behind ServerRule. The test
 * first loads the user options the sign picker needs, then opens the profile through the route
 * table and checks the rows filled from the server's answer. It then opens the editor, changes two
 * text fields and the birthday through the date picker, and saves. Finally it checks both the
 * renter the server stored and the profile after it reloads. Both @Before methods run before the
 * test, so routes exist and AppConfig holds the token the store is later searched by.
 */
package com.oblabex.renter.business.personaldata.view;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.sdk.mgjsonformatloader.JsonFormatLoaderManager;
import com.garmetor.sdk.mgmetadata.MetaDataManager;
import com.oblabex.renter.R;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.base.loader.GsonFormatLoader;
import com.oblabex.renter.common.metadata.MetaDataStorage;
import com.oblabex.renter.testing.ServerRule;
import com.oblabex.renter.widget.EditTextSpinnerLayout;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyDataActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** What SDKInitializer.initAll does for the routes once the user has agreed. */
    @Before
    public void registerRoutes() {
        // The route table is built only when the route has no match yet, so a table that is
        // already set up is not initialised again.
        if (RouteTable.match("/x_46") == null) {
            RouteTable.init(RuntimeEnvironment.getApplication());
        }
    }

    /** Logged in as the seeded renter. */
    @Before
    public void logIn() {
        // These static fields stand for the logged-in user; the same token string is what
        // renterByToken looks up at the end of the test.
        AppConfig.mUser = new User();
        AppConfig.mUser.mobile = "13900000001";
        AppConfig.TOKEN = "token-9001";
    }

    /**
     * Reads the content TextView of an EditTextSpinnerLayout row, which is where the profile shows
     * a value; a row id that isn't such a layout fails with ClassCastException.
     */
    private static String shown(Activity activity, int row) {
        return ((EditTextSpinnerLayout) activity.findViewById(row)).getTvContent().getText().toString();
    }

    @Test
    public void profileShowsTheServersDataAndSavesTheEditedFields() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // What SDKInitializer.initAll does for the static data once the user has agreed, then the
        // sync that brings the sign picker's list.
        JsonFormatLoaderManager.getInstance().setLoaderStrategy(new GsonFormatLoader());
        // The sync writes the options file and the storage then parses it; the test waits for
        // both, so the editor never opens with no list.
        MetaDataManager.getInstance().syncFiles(app);
        ServerRule.await(() -> new File(app.getFilesDir(), "user_options").exists());
        ServerRule.await(() -> MetaDataStorage.getUserOptionsVo(app) != null);

        // Navigating only records the started Intent on the application's shadow; the next line
        // takes it and runs the activity through setup.
        RouteTable.from("mogorenter:///x_46").build().navigate(app);
        MyDataActivity profile = Robolectric.buildActivity(MyDataActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The hobby row serves as the sign that the server's answer is on screen; the asserts
        // below read the other rows only after it appears.
        ServerRule.await(() -> "跑步".equals(shown(profile, R.id.edit_spinner_layout_hobby)));
        assertEquals("王小明", shown(profile, R.id.edit_spinner_layout_name_identity));
        assertEquals("工程师", shown(profile, R.id.edit_spinner_layout_profession));
        assertEquals("1990/3/7", shown(profile, R.id.edit_spinner_layout_birthday));

        // The edit click starts the editor; building a real MyDataEditActivity from that Intent
        // makes the edits go through its own save path.
        profile.findViewById(R.id.ll_edit).performClick();
        Intent edit = shadowOf(profile).getNextStartedActivity();
        MyDataEditActivity editor = Robolectric.buildActivity(MyDataEditActivity.class, edit).setup().get();
        ((EditTextSpinnerLayout) editor.findViewById(R.id.edit_spinner_layout_profession)).getEt().setText("设计师");
        ((EditTextSpinnerLayout) editor.findViewById(R.id.edit_spinner_layout_hobby)).getEt().setText("游泳");
        ((EditTextSpinnerLayout) editor.findViewById(R.id.edit_spinner_layout_birthday)).getBtnSpUnable().performClick();
        // The date picker is added by a fragment transaction that runs only when the main looper
        // is idled; without this, findFragmentByTag returns null.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) editor.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // It opens at the stored birthday; a past day can be picked, tomorrow can't.
        assertEquals(1990, picker.getSelectedDay().getYear());
        // Months are zero-based as in java.util.Calendar, so the stored 1990/3/7 opens at month 2.
        assertEquals(2, picker.getSelectedDay().getMonth());
        assertEquals(7, picker.getSelectedDay().getDay());
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
        // Tomorrow is passed in Calendar's own fields, keeping the zero-based month consistent
        // with the picker's range check.
        assertTrue(picker.isOutOfRange(tomorrow.get(java.util.Calendar.YEAR), tomorrow.get(java.util.Calendar.MONTH),
                tomorrow.get(java.util.Calendar.DAY_OF_MONTH)));
        assertFalse(picker.isOutOfRange(1992, 2, 8));
        // Month 2 is March, so picking (1992, 2, 8) and confirming is saved as 1992/3/8.
        picker.onDayOfMonthSelected(1992, 2, 8);
        picker.getDialog().findViewById(R.id.mdtp_ok).performClick();
        editor.findViewById(R.id.ll_save).performClick();
        // Saving is asynchronous; the editor finishing marks that the server's answer has come
        // back.
        ServerRule.await(editor::isFinishing);

        // All three fields are read while holding the store's monitor, so they are seen together.
        synchronized (server.store()) {
            assertEquals("设计师", server.store().renterByToken("token-9001").career);
            assertEquals("游泳", server.store().renterByToken("token-9001").hobby);
            assertEquals("1992/3/8", server.store().renterByToken("token-9001").birthday);
        }
        // The profile shows the new hobby only after it reloads, so the test waits again.
        ServerRule.await(() -> "游泳".equals(shown(profile, R.id.edit_spinner_layout_hobby)));
    }
}
