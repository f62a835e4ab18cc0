// Stand-in for NewbieGuide v2.4.x (not served): com.app.hubert.guide.listener.OnHighlightDrewListener,
// called after a highlight is cut out of the guide's background, to draw over it.
package com.app.hubert.guide.listener;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface OnHighlightDrewListener {
    void onHighlightDrew(Canvas canvas, RectF rectF);
}
