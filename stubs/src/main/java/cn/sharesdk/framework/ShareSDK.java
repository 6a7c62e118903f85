// Stand-in for ShareSDK's entry point: one Platform object per share target name.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public final class ShareSDK {

    private static Context context;
    private static final Map<String, Platform> platforms = new HashMap<>();

    private ShareSDK() {
    }

    /**
     * enableStatistics is ignored here; in ShareSDK it turns usage statistics on or off.
     */
    public static void initSDK(Context ctx, boolean enableStatistics) {
        context = ctx.getApplicationContext();
    }

    /** The platform of that name, or null for a name no share target has. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            if (SinaWeibo.NAME.equals(name)) {
                platform = new SinaWeibo();
            } else if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else if (WechatMoments.NAME.equals(name)) {
                platform = new WechatMoments();
            } else if (QQ.NAME.equals(name)) {
                platform = new QQ();
            } else {
                return null;
            }
            platforms.put(name, platform);
        }
        return platform;
    }
}
