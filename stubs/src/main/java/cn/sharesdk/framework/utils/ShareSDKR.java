// Stand-in for ShareSDK's resource lookup: the id of the app's string resource of that name, or 0.
package cn.sharesdk.framework.utils;

import android.content.Context;

import com.mob.tools.utils.ResHelper;

public final class ShareSDKR {

    private ShareSDKR() {
    }

    public static int getStringRes(Context context, String name) {
        return ResHelper.getStringRes(context, name);
    }
}
