package com.oblabex.renter.util;

import android.content.Context;
import android.util.Xml;

import com.oblabex.core.Logger;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * Reads the app's own files: a setting from one of its XML configuration assets.
 */
public class AppFileUtil {

    /**
     * The attribute's value on the first element named tag in the asset file, e.g. the
     * "AppKey" of the "ShareSDK" element; null when the file, the element or the attribute is
     * missing.
     */
    public static String getConfigValue(Context context, String fileName, String tag, String attribute) {
        try (InputStream in = context.getAssets().open(fileName)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && tag.equals(parser.getName())) {
                    return parser.getAttributeValue(null, attribute);
                }
            }
        } catch (Exception e) {
            Logger.d("AppFileUtil", "no " + tag + " in " + fileName);
        }
        return null;
    }

    /** The folder photos are kept in when no external storage is mounted, ending with a separator. */
    public static String getImageCachePath(Context context) {
        return StorageUtils.getCacheDirPath(context);
    }
}
