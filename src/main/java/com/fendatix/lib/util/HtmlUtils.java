/*
 * Converts HTML text to a Spanned, passing the legacy mode flag on Android N and later and using
 * the one-argument form before it.
 */
package com.fendatix.lib.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * 兼容的Html工具类
 *
 */
public final class HtmlUtils {

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }
}
