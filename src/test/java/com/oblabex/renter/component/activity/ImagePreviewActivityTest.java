/*
 * ImagePreviewActivity is opened through MGRouerConstants.toImagePreview with three image URLs
 * from the stub server, a title and a start index. The tests check the toolbar title, the pager's
 * page count and the "current/total" counter as pages change. They also check that an empty title
 * falls back to the default and that a title containing an ampersand arrives intact.
 */
package com.oblabex.renter.component.activity;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.common.router.MGRouerConstants;
import com.oblabex.renter.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** Opens the preview the way the bill and feedback screens do. */
    private ImagePreviewActivity open(String title, int index) {
        Application app = RuntimeEnvironment.getApplication();
        // Routes are registered on every open, because toImagePreview navigates through the route
        // table.
        RouteTable.init(app);
        String base = server.server().baseUrl();
        // The index is zero-based, so index 1 opens the second image and the counter reads "2/3".
        MGRouerConstants.toImagePreview(app, title, Arrays.asList(base + "img/bill-1.png", base + "img/bill-2.png", base + "img/bill-3.png"), index);
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ImagePreviewActivity.class, started).setup().get();
    }

    @Test
    public void showsThePickedImageOfTheListAndCountsPages() {
        ImagePreviewActivity activity = open("账单图片", 1);
        ViewPager pager = activity.findViewById(R.id.vp_image);
        TextView percent = activity.findViewById(R.id.tv_percent);

        assertEquals("账单图片", String.valueOf(activity.<Toolbar>findViewById(R.id.toolbar).getTitle()));
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("2/3", percent.getText().toString());

        // The counter follows page changes: item 2 shows "3/3".
        pager.setCurrentItem(2);
        assertEquals("3/3", percent.getText().toString());
    }

    @Test
    public void withoutATitleTheDefaultOneIsShown() {
        // An empty title makes the activity show its default title.
        ImagePreviewActivity activity = open("", 0);

        assertEquals("图片浏览", String.valueOf(activity.<Toolbar>findViewById(R.id.toolbar).getTitle()));
        assertEquals("1/3", activity.<TextView>findViewById(R.id.tv_percent).getText().toString());
    }

    @Test
    public void aTitleWithAnAmpersandArrivesWhole() {
        // An unencoded '&' would split the route's query, so the whole title arriving shows it is
        // encoded on the way.
        ImagePreviewActivity activity = open("水电&燃气", 2);

        assertEquals("水电&燃气", String.valueOf(activity.<Toolbar>findViewById(R.id.toolbar).getTitle()));
        assertEquals("3/3", activity.<TextView>findViewById(R.id.tv_percent).getText().toString());
    }
}
