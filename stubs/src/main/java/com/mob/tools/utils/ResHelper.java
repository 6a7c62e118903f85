// Stand-in for MobTools' ResHelper: looks up the app's resources by name.
package com.mob.tools.utils;

import android.content.Context;

public class ResHelper {

    /** The id of the string resource of that name in the app, or 0 when there is none. */
    public static int getStringRes(Context context, String name) {
        if (context == null || name == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
