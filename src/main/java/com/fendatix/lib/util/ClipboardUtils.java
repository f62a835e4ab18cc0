/*
 * Copies text to the system clipboard, either through the older text-only clipboard service or
 * through the ClipData-based one; both come from CLIPBOARD_SERVICE.
 */
package com.fendatix.lib.util;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.text.ClipboardManager;

public class ClipboardUtils {

  @SuppressWarnings("deprecation")
  public static void copyText(Context context, String text) {
    ClipboardManager clipboardManager =
        (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    clipboardManager.setText(text);
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public static void copyPlainText(Context context, String text) {
    android.content.ClipboardManager clipboardManager =
        (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    // The clip label is null; only the text is placed in the primary clip.
    ClipData clipData = ClipData.newPlainText(null, text);
    clipboardManager.setPrimaryClip(clipData);
  }
}
