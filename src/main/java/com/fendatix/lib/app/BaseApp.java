package com.fendatix.lib.app;

import android.app.Application;
import android.content.Context;

/**
 * Application base: keeps the application context for the library code and feeds the
 * {@link ActivityStack} from the activity lifecycle.
 */
public class BaseApp extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // This stays null until onCreate has run, so getAppContext returns null before then.
        appContext = getApplicationContext();
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
    }

    public static Context getAppContext() {
        return appContext;
    }
}
