package com.garmetor.sdk.mgupgrade.util;

import android.app.Application;

public class AppUtils {

    /** The running application's label, or null when it cannot be read. */
    public static String getAppName() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app == null ? null : app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
