/*
 * Shows short messages through one reused centered Toast, or through a snackbar styled as success
 * or error.
 */
package com.fendatix.lib.util;

import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.fendatix.lib.R;
import com.fendatix.lib.app.BaseApp;
import com.trycatch.mysnackbar.Prompt;
import com.trycatch.mysnackbar.TSnackbar;

public class ToastUtils {
    private static Toast toast;

    public static void showToast(String message) {
        // The toast is created once with the app context and afterwards only its text changes, so
        // rapid calls update the same toast instead of queueing new ones; gravity is set only at
        // creation.
        if (toast == null) {
            toast = Toast.makeText(BaseApp.getAppContext(), message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    public static void showSnackbar(String text, View parentView, int type) {
        TSnackbar snackbar = TSnackbar.make(parentView, text, TSnackbar.LENGTH_SHORT);
        // Only 1 selects the success color and icon; every other value, including 0, gets the
        // error style.
        if (type == 1) {
            snackbar.setBackgroundColor(ContextCompat.getColor(BaseApp.getAppContext(), R.color.snack_success));
            snackbar.setPromptThemBackground(Prompt.SUCCESS);
            snackbar.addIcon(R.drawable.icon_snack_success);
        } else {
            snackbar.setBackgroundColor(ContextCompat.getColor(BaseApp.getAppContext(), R.color.snack_error));
            snackbar.setPromptThemBackground(Prompt.ERROR);
            snackbar.addIcon(R.drawable.icon_snack_error);
        }
        snackbar.show();
    }

    public static void showToastRes(int resID) {
        showToast(BaseApp.getAppContext().getString(resID));
    }
}
