/*
 * Looks up a drawable resource id by name in the app's own package; getIdentifier returns 0 when
 * none exists.
 */
package com.fendatix.lib.util;

import android.content.Context;

public class ResUtils {

    /**
     * 按名称获取drawable资源id
     *
     * @param iconName 名称
     */
    public static int getDrawableId(Context context, String iconName) {
        return context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
    }

}
