// Stand-in for Umeng share's com.umeng.socialize.media.UMImage (not served): an image to share,
// here a drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final int resId;

    /**
     * The context is ignored here; the real UMImage loads the resource through it.
     */
    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
