// Stand-in for MobTools' NLog: a logger per SDK tag, written to the Android log.
package com.mob.tools.log;

import android.util.Log;

import com.mob.commons.logcollector.LogsCollector;

import java.util.HashMap;
import java.util.Map;

public class NLog {

    private static final Map<String, NLog> loggers = new HashMap<>();

    private String tag = "NLog";
    private LogsCollector collector;

    /** Makes this logger the one of the SDK tag, with its collector. */
    protected void setCollector(String sdkTag, LogsCollector collector) {
        this.tag = sdkTag;
        this.collector = collector;
        synchronized (loggers) {
            loggers.put(sdkTag, this);
        }
    }

    /** The logger of that SDK tag; when none is set, a plain one if create is true, else null. */
    public static NLog getInstanceForSDK(String sdkTag, boolean create) {
        synchronized (loggers) {
            NLog log = loggers.get(sdkTag);
            if (log == null && create) {
                log = new NLog();
                log.tag = sdkTag;
                loggers.put(sdkTag, log);
            }
            return log;
        }
    }

    public int w(Throwable t) {
        return Log.w(tag, t);
    }
}
