package com.garmetor.hybrid.mgwebkit;

import android.content.Context;
import android.text.TextUtils;

import com.garmetor.hybrid.mgwebkit.annotation.JsMethod;

import java.lang.reflect.Method;

class JsUtils {

    static int dpToPx(Context context, float dp){
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel: 7dp at
        // density 1.5 gives 10.5 + 0.5 = 11.
        return (int) (dp * density + 0.5f);
    }

    static String toUnicodeEscape(String s) {
        char[] chars = s.toCharArray();
        StringBuilder stringBuilder = new StringBuilder();
        for (char i : chars) {
            String iStr = Integer.toHexString(i);
            // pad to the four hex digits a \\u escape needs
            while (iStr.length() < 4) {
                iStr = "0" + iStr;
            }
            stringBuilder.append("\\u" + iStr);
        }
        return stringBuilder.toString();
    }

    /**
     * Only methods carrying JsMethod are candidates. A blank annotation value falls back to the
     * Java method name, and names are compared case-insensitively. The first match in
     * getDeclaredMethods order wins.
     */
    static Method findJsMethod(Class handlerClass, String methodName) {
        Method[] methods = handlerClass.getDeclaredMethods();
        for (Method method : methods) {
            JsMethod jsMethodConfig = method.getAnnotation(JsMethod.class);
            if (jsMethodConfig != null) {
                String name = jsMethodConfig.value();
                if (TextUtils.isEmpty(name)) {
                    name = method.getName();
                }
                if (name.equalsIgnoreCase(methodName)) {
                    return method;
                }
            }
        }
        // The search recurses only while the superclass is still a JsBridge type. It returns null
        // when no class in that chain declares a match.
        Class superClass = handlerClass.getSuperclass();
        if (superClass != null && JsBridge.class.isAssignableFrom(superClass)) {
            return findJsMethod(superClass, methodName);
        }
        return null;
    }
}
