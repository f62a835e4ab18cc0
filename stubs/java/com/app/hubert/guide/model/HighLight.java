// Stand-in for NewbieGuide v2.4.x (not served): com.app.hubert.guide.model.HighLight, an area of
// the guide left clear: a given rectangle, or the bounds of a view.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighLight {
    public enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    private final RectF rectF;
    private final View view;
    private final Shape shape;
    private final HighlightOptions options;

    HighLight(RectF rectF, View view, Shape shape, HighlightOptions options) {
        this.rectF = rectF;
        this.view = view;
        this.shape = shape;
        this.options = options;
    }

    public Shape getShape() {
        return shape;
    }

    public HighlightOptions getOptions() {
        return options;
    }

    /** The area in the coordinates of the guide's overlay view. */
    public RectF getRectF(View overlay) {
        if (view == null) {
            return rectF;
        }
        int[] location = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(location);
        overlay.getLocationInWindow(origin);
        float left = location[0] - origin[0];
        float top = location[1] - origin[1];
        return new RectF(left, top, left + view.getWidth(), top + view.getHeight());
    }
}
