// Stand-in for MobTools' older resource lookup class R.
package com.mob.tools.utils;

import android.content.Context;

public class R {

    public static int getStringRes(Context context, String name) {
        return ResHelper.getStringRes(context, name);
    }
}
