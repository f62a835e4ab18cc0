/*
 * Holds an OkHttp HttpLoggingInterceptor that writes each log line to Logger under the tag http.
 */
package com.fendatix.lib.http.interceptor;

import com.fendatix.lib.settings.GlobalSwitch;
import com.orhanobut.logger.Logger;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * log输出
 */
public class LoggingInterceptor {

    private HttpLoggingInterceptor mLogging = new HttpLoggingInterceptor(message -> Logger.t("http").d(message));

    public LoggingInterceptor() {
        this(HttpLoggingInterceptor.Level.BODY);
    }

    public LoggingInterceptor(HttpLoggingInterceptor.Level level) {
        // The requested level, BODY by default, applies only while GlobalSwitch is enabled;
        // otherwise logging is NONE.
        if (GlobalSwitch.isEnabled()) {
            mLogging.setLevel(level);
        } else {
            mLogging.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
    }

    public HttpLoggingInterceptor getLogging() {
        return mLogging;
    }

    /**
     * A replacement interceptor keeps its own level; the constructor's level is not applied to it.
     */
    public void setLogging(HttpLoggingInterceptor logging) {
        this.mLogging = logging;
    }
}
