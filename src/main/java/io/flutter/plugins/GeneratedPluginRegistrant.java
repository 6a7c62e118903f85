/*
 * registerWith adds one new instance each of the map plug-in and the chat plug-in to the registry
 * of the engine it is given.
 */
package io.flutter.plugins;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * The Flutter module's plug-ins, added to each engine when it starts.
 */
@Keep
public final class GeneratedPluginRegistrant {
    public static void registerWith(@NonNull FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new com.brarato.yxr_baidu_map.YxrBaiduMapPlugin());
        flutterEngine.getPlugins().add(new com.brarato.yxr_im.YxrImPlugin());
    }
}
