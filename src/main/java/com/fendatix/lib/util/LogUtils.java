/*
 * Forwards debug, info and warning messages to the Logger library, but only while the shared
 * enabled flag is true.
 */
package com.fendatix.lib.util;

/**
 * 日志工具
 *
 */
public class LogUtils {

    /**
     * Starts true; setEnabled changes it for every later logging call in the process.
     */
    private static boolean enabled = true;

    /**
     * 设置日志是否启用
     *
     * @param enabled 是否启用
     */
    public static void setEnabled(boolean enabled) {
        LogUtils.enabled = enabled;
    }

    public static void debug(String tag, String msg) {
        if (enabled) com.orhanobut.logger.Logger.t(tag).d(msg);
    }


    public static void logInfo(String message, Object... args) {
        if (enabled) com.orhanobut.logger.Logger.i(message, args);
    }


    public static void logWarn(String message, Object... args) {
        if (enabled) com.orhanobut.logger.Logger.w(message, args);
    }

}
