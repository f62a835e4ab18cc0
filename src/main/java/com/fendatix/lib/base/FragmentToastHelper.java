/*
 * Finds a context for the host, then resolves the string and toasts it through ToastUtils. It uses
 * a Fragment's own context, or the host itself when it is a Context, else BaseApp's application
 * context.
 */
package com.fendatix.lib.base;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.fendatix.lib.app.BaseApp;
import com.fendatix.lib.util.ToastUtils;

/**
 * Toasts a string resource for an activity or a fragment, with an optional detail after it.
 */
public class FragmentToastHelper {

    public static void show(Object host, @StringRes int resId) {
        show(host, resId, null);
    }

    public static void show(Object host, @StringRes int resId, String msg) {
        Context context = host instanceof Fragment ? ((Fragment) host).getContext()
                : host instanceof Context ? (Context) host : null;
        // A detached fragment returns a null context, so the application context still lets the
        // toast show.
        if (context == null) {
            context = BaseApp.getAppContext();
        }
        String text = context.getString(resId);
        // With a resource text "Saved" and msg "3", the toast reads "Saved 3". A null or empty msg
        // leaves the text as it is.
        ToastUtils.showToast(TextUtils.isEmpty(msg) ? text : text + " " + msg);
    }
}
