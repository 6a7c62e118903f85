/*
 * Runs the custom requirement flow from the /custom/enter route. The form loads its rent types
 * from the stub server and refuses a reversed price range. The test then picks the first district
 * and both rent types, and the form submits and finishes once the server has saved the
 * requirement. Then it checks the saved fields, the cached draft and the result screen, which
 * lists the store's rooms in the city within the price range ordered by price. Finally, the renter
 * is granted the CUSTOM coupon and its dialog is closed.
 */
package com.oblabex.renter.custom.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.widget.mglinkedlist.LinkedView;
import com.oblabex.renter.SDKInitializer;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.custom.R;
import com.oblabex.renter.custom.data.CustomRequireCache;
import com.oblabex.renter.testing.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The renter enters a requirement, the server keeps it and answers matching rooms and landlords. */
@RunWith(RobolectricTestRunner.class)
public class CustomRequireTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void logIn() {
        // The draft is kept on the disk cache when the app may write storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The SDKs are initialised only when the custom route is not yet registered.
        if (RouteTable.match("/custom/enter") == null) {
            SDKInitializer.initAll();
        }
        // The city is taken from the first stub room, so the expected results can be filtered on
        // the same city.
        GDMapUtil.cityCode = server.store().rooms.get(0).cityId;
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        AppConfig.mUser.mobile = "13900000001";
        AppConfig.renterId = "9001";
        AppConfig.TOKEN = "token-9001";
        // The flag starts false so the test can see the flow set it to true.
        AppConfig.customizationFlag = false;
    }

    private static void layOut(View view) {
        // A fixed 1080x6000 exact measure and layout make the RecyclerView bind its visible items;
        // without layout getChildCount stays 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
    }

    private static List<String> shown(RecyclerView list, int id) {
        layOut(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View text = list.getChildAt(i).findViewById(id);
            // Children without that view, or where it is hidden, are skipped, so only the texts on
            // screen are collected.
            if (text != null && text.isShown()) {
                texts.add(((TextView) text).getText().toString());
            }
        }
        return texts;
    }

    private static void find(Activity form) {
        // The form takes one tap per half second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        form.findViewById(R.id.btn_find).performClick();
    }

    @Test
    public void requirementBringsMatchingRoomsAndLandlords() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.from("mogorenter:///custom/enter").build().navigate(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomRequireActivity.class.getName(), started.getComponent().getClassName());
        // visible() attaches the window, which isShown needs before it can return true.
        CustomRequireActivity form = Robolectric.buildActivity(CustomRequireActivity.class, started).setup().visible().get();
        RecyclerView rentTypes = form.findViewById(R.id.rv_rent_type);
        ServerRule.await(() -> {
            layOut(rentTypes);
            return rentTypes.getChildCount() == 2;
        });

        // A backwards rent range is refused on the form; the server keeps nothing.
        ((EditText) form.findViewById(R.id.min_et)).setText("4000");
        ((EditText) form.findViewById(R.id.max_et)).setText("2000");
        // Minimum 4000 above maximum 2000 is refused with a toast, and nothing is stored for
        // renter 9001.
        find(form);
        assertEquals("最低价格必须小于最高价格", ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            assertNull(server.store().customRequires.get(9001));
        }

        ((EditText) form.findViewById(R.id.min_et)).setText("2000");
        ((EditText) form.findViewById(R.id.max_et)).setText("4000");
        form.findViewById(R.id.location_view).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        LinkedView columns = picker.findViewById(R.id.linked_view);
        layOut(picker.getWindow().getDecorView());
        // Column 1 of the picker holds the districts; the first one is tapped and its text is kept
        // for the check below.
        RecyclerView districts = columns.getColumns().get(1);
        layOut(districts);
        String district = ((TextView) districts.getChildAt(0)).getText().toString();
        districts.getChildAt(0).performClick();
        picker.findViewById(R.id.btn_confirm).performClick();
        // Both rent types are ticked, which the server saves as "1,2".
        rentTypes.getChildAt(0).findViewById(R.id.crb_filter).performClick();
        rentTypes.getChildAt(1).findViewById(R.id.crb_filter).performClick();
        find(form);
        // The form finishes once the requirement is saved, and it starts the result screen.
        ServerRule.await(form::isFinishing);

        Map<String, String> saved;
        synchronized (server.store()) {
            saved = server.store().customRequires.get(9001);
        }
        assertEquals("2000", saved.get("minRentPrice"));
        assertEquals("4000", saved.get("maxRentPrice"));
        assertEquals("1,2", saved.get("rentType"));
        assertEquals("2000", CustomRequireCache.INSTANCE.get().getMinPrice());
        // The location row's title starts with the picked district, followed by a space.
        assertEquals(district, ((TextView) ((ViewGroup) form.findViewById(R.id.location_view)).findViewById(R.id.tv_title)).getText().toString().split(" ")[0]);

        started = shadowOf(form).getNextStartedActivity();
        assertEquals(CustomRequireResultActivity.class.getName(), started.getComponent().getClassName());
        Activity result = Robolectric.buildActivity(CustomRequireResultActivity.class, started).setup().visible().get();
        RecyclerView list = result.findViewById(R.id.recyclerView);
        // The expected titles use the same city and inclusive 2000–4000 bounds, ordered by
        // ascending price, as the four rows shown.
        ServerRule.await(() -> shown(list, R.id.txt_title).size() == 4);
        List<String> expected = new ArrayList<>();
        synchronized (server.store()) {
            server.store().rooms.stream()
                    .filter(room -> room.cityId == GDMapUtil.cityCode && room.price >= 2000 && room.price <= 4000)
                    .sorted((a, b) -> Integer.compare(a.price, b.price))
                    .forEach(room -> expected.add(room.title));
        }
        assertEquals(expected, shown(list, R.id.txt_title));
        // Exactly one contact-day label is shown, and it reads 7.
        assertEquals("[7]", shown(list, R.id.tv_contact_day).toString());
        assertTrue(AppConfig.customizationFlag);
        // The renter who asked gets the coupon for it.
        ServerRule.await(() -> {
            synchronized (server.store()) {
                return server.store().renterCoupons.stream().anyMatch(coupon -> coupon.renterId == 9001 && "CUSTOM".equals(coupon.pkgId));
            }
        });
        // Its dialog shows; the cross closes it.
        ServerRule.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_i_know) != null);
        Dialog coupon = ShadowDialog.getLatestDialog();
        coupon.findViewById(R.id.iv_close).performClick();
        assertTrue(!coupon.isShowing());
    }
}
