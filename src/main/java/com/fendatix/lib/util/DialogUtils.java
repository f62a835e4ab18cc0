/*
 * Shows one blocking loading dialog at a time, held in a static field, whose body is either a view
 * supplied once through setLoadingView or a default text layout. showLoading first closes any
 * previous dialog, and dismissLoading detaches the custom view so the next dialog can reuse it.
 * The device model and OS release getters return "" if reading them throws.
 */
package com.fendatix.lib.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendatix.lib.R;

public class DialogUtils {
    private static AlertDialog dialog;
    private static View loadingView;

    public static String getDeviceModel() {
        try {
            return Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getOsVersion() {
        try {
            return Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void showLoading(Activity activity, String message) {
        //检查之前的Dialog状态
        dismissLoading();
        // Not cancelable, so the back key and outside touches leave it open; only dismissLoading
        // closes it.
        dialog = new AlertDialog.Builder(activity, R.style.alert_dialog).create();
        dialog.setCancelable(false);
        // When the activity is finishing the dialog is not shown, but its window content below is
        // still set.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        Window window = dialog.getWindow();
        //标准提示动画
        if (loadingView != null) {
            window.setContentView(R.layout.include_loading);
            LinearLayout content = (LinearLayout) window.findViewById(R.id.loading_content);
            // A view can have only one parent, which is why dismissLoading empties this container
            // before the next showLoading adds loadingView again.
            content.addView(loadingView);
        } else {
            //默认文字提示
            window.setContentView(R.layout.include_dialog_progress);
            TextView contentView = (TextView) window.findViewById(R.id.contentView);
            contentView.setText(message);
        }
    }

    /**
     * The context argument is not used; the view stays in the static field until replaced.
     */
    public static void setLoadingView(Context context, View loadingView) {
        DialogUtils.loadingView = loadingView;
    }

    public static void dismissLoading() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (loadingView != null) {
                LinearLayout content = (LinearLayout) dialog.getWindow().findViewById(R.id.loading_content);
                content.removeAllViews();
            }
        }
        dialog = null;
    }

}
