/*
 * Keeps one app-wide list of living activities by acting as the lifecycle callback that BaseApp
 * registers. onActivityCreated appends and onActivityDestroyed removes, and the other callbacks do
 * nothing. getTopActivity reads that list from its newest end.
 */
package com.fendatix.lib.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that are alive, in the order they were created; fed by {@link BaseApp}.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /**
     * The newest living FragmentActivity, or null.
     */
    public FragmentActivity getTopActivity() {
        // Scanning from the end skips entries that are finishing or not a FragmentActivity. With
        // [A, B, C] where C is finishing, B is returned if it is a FragmentActivity.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity instanceof FragmentActivity && !activity.isFinishing()) {
                return (FragmentActivity) activity;
            }
        }
        return null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Order is creation order, not focus order, so "top" means the most recently created
        // activity still alive.
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
