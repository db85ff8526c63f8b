/*
 * Thin wrapper over the Logger library in which every method prints only while the private enabled
 * flag is true; it is false here, so all calls are silent, and the short aliases forward to debug
 * or info.
 */
package com.ellalor.company.utils;

import android.util.Log;

import com.orhanobut.logger.Logger;

public class LogUtil {

    /**
     * 日志开关
     * 当true时打印日志
     */
    private static boolean enabled = false;

    public static void debug(String tag, String msg) {
        if (enabled) {
            Logger.log(Log.DEBUG, tag, msg, null);
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Logger.log(Log.ERROR, tag, msg, null);
        }
    }

    // The other versions' forms (Logger.info/log/d/i) log at the same levels as debug.
    public static void info(String tag, String msg) {
        if (enabled) {
            Logger.log(Log.INFO, tag, msg, null);
        }
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void show(String tag, String msg) {
        debug(tag, msg);
    }

    /**
     * The tag is the simple name of the argument's runtime class, so pass the calling object
     * itself, such as this.
     */
    public static void errorByClass(Object clazz, String msg) {
        if (enabled) {
            Logger.log(Log.ERROR, clazz.getClass().getSimpleName(), msg, null);
        }
    }

}
