package com.fendatix.p2p.glide;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Entry point for obtaining {@link GlideRequests}.
 */
public final class GlideApp {

    /**
     * Returns the {@link GlideRequests} for the given {@link Context}.
     *
     * @param context any {@link Context}
     * @return a GlideRequests that can be used to load an image.
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The cast holds only if Glide is set up to create GlideRequests as its request managers;
        // otherwise it throws ClassCastException.
        return (GlideRequests) Glide.with(context);
    }

    /**
     * Returns the {@link GlideRequests} for the given {@link FragmentActivity}.
     *
     * @param activity the activity the requests belong to
     * @return a GlideRequests that can be used to load an image.
     */
    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        // Same cast requirement as above; the activity-bound manager follows that activity's
        // lifecycle.
        return (GlideRequests) Glide.with(activity);
    }
}
