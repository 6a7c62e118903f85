/*
 * Builds diagnostic text about memory and the display, logs it under the tag DeviceInfo and
 * returns it. The lines are joined with <br/> so the text can be shown as HTML. Memory figures
 * come from ActivityManager plus the first line of /proc/meminfo. Display figures come from the
 * activity's default display metrics and the resource configuration.
 */
package com.oblabex.renter.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.garmetor.lib.mgutils.LogUtil;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class DeviceInfoUtil {

    public static String getMemoryInfo(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        StringBuilder sb = new StringBuilder();
        // The total from /proc/meminfo is in kB, so one shift by 10 gives MB; for example, 3867000
        // >> 10 = 3776. availMem and threshold are in bytes and need two shifts, so 2147483648 >>
        // 20 = 2048. getMemoryClass is already in MB.
        sb.append("当前系统总内存:").append((getTotalMemoryMb() >> 10)).append("M<br/>")
                .append("当前系统可用内存:").append((memoryInfo.availMem >> 10 >> 10)).append("M<br/>")
                .append("当前设备单个进程可用最大内存:").append(activityManager.getMemoryClass()).append("M<br/>")
                .append("当系统剩余内存低于:").append((memoryInfo.threshold >> 10 >> 10)).append("M时就看成低内存运行<br/>")
                .append("系统是否处于低内存运行:").append(memoryInfo.lowMemory);
        LogUtil.log("DeviceInfo", sb.toString());
        return sb.toString();
    }

    public static String getDisplayInfo(Context context) {
        // The cast throws ClassCastException unless the context is an Activity, because the window
        // manager is read from it.
        Activity activity = (Activity) context;
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The pixel figures come from DisplayMetrics, while the sizes in dp come from the
        // Configuration.
        Configuration cfg = context.getResources().getConfiguration();
        StringBuilder sbBuilder = new StringBuilder();
        sbBuilder.append("diaplayPixels：")
                .append(metrics.widthPixels).append("*").append(metrics.heightPixels).append("<br/>")
                .append("screenSize：")
                .append(cfg.screenWidthDp).append("*").append(cfg.screenHeightDp).append("<br/>")
                .append("smallestScreenWidthDp：").append(cfg.smallestScreenWidthDp).append("<br/>")
                .append("dpi：").append(metrics.xdpi).append("*").append(metrics.ydpi).append("<br/>")
                .append("densityDpi：").append(metrics.densityDpi).append("<br/>")
                .append("density：").append(metrics.density).append("<br/>")
                .append("scaledDensity：").append(metrics.scaledDensity);
        LogUtil.log("DeviceInfo", sbBuilder.toString());
        return sbBuilder.toString();
    }

    /**
     * Reads only the first line of /proc/meminfo and parses the number between its first ':' and
     * first 'k'. For example, "MemTotal:  3867000 kB" gives 3867000.
     */
    private static long getTotalMemoryMb() {

        String memLine = null;
        BufferedReader br = null;
        try {
            // The second argument sets the reader's buffer to 8 chars; readLine still returns the
            // whole line.
            br = new BufferedReader(new FileReader("/proc/meminfo"), 8);
            String line = br.readLine();
            if (line != null) {
                memLine = line;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        int begin = memLine.indexOf(':');
        int end = memLine.indexOf('k');
        memLine = memLine.substring(begin + 1, end).trim();
        return Integer.parseInt(memLine);
    }

}
