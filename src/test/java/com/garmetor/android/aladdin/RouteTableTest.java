package com.garmetor.android.aladdin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteTableTest {

    @Test
    public void pathStartsItsActivityWithTypedArgsBound() {
        RouteTable.register(new RouteEntry.RouteBuilder().setType(RouteType.ACTIVITY).setTargetClass(TargetActivity.class)
                .setPath("/test/billlist").putParam("tab_pos", int.class).putParam("order_id", String.class).build());
        Application app = RuntimeEnvironment.getApplication();

        RouteTable.from("mogorenter:///test/billList?tab_pos=0x2&order_id=007").build().navigate(app);

        Intent started = shadowOf(app).getNextStartedActivity();
        TargetActivity activity = Robolectric.buildActivity(TargetActivity.class, started).create().get();
        assertEquals(2, activity.tabPos);
        assertEquals("007", activity.orderId);
    }

    @Test
    public void methodRouteIsCalledWithParsedArgsAndTheCallersContext() {
        RouteTable.register(new RouteEntry.RouteBuilder().setType(RouteType.METHOD).setTargetClass(Actions.class)
                .setPath("/call/count").putParam("context", Context.class).putParam("count", int.class).build());
        Activity caller = Robolectric.buildActivity(Activity.class).create().get();

        RouteTable.from("mogorenter:///call/count?count=3").build().navigate(caller);

        assertEquals(3, Actions.count);
        assertSame(caller, Actions.context);
    }

    public static class TargetActivity extends Activity {
        int tabPos;
        String orderId;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            RouteTable.inject(this);
        }
    }

    public static class TargetActivityBinder implements Binder2 {
        @Override
        public void bind(Object target, Bundle args) {
            ((TargetActivity) target).tabPos = args.getInt("tab_pos");
            ((TargetActivity) target).orderId = args.getString("order_id");
        }
    }

    public static class Actions {
        static int count;
        static Context context;

        @Route("/call/count")
        public static void count(@Arg Context c, @Arg("count") int n) {
            context = c;
            count = n;
        }
    }
}
