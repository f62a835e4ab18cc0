package com.fendatix.lib.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 说明：可缩放的ImageView
 * <p>
 * The picture first fits the view, centred. Pinching zooms it (up to 3 times the fitted size),
 * dragging pans a zoomed picture within its edges, a double tap zooms to twice the size at the
 * tapped point or back to the fitted size, and a single tap is a click. While zoomed, the parent
 * (a ViewPager) is kept from taking the drag.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * Maps picture coordinates to view coordinates. Every gesture is applied after the current
     * state, and fitImage replaces it.
     */
    private final Matrix imageMatrix = new Matrix();
    /**
     * Zoom relative to the fitted picture; 1 is the fitted size.
     */
    private float scale = 1f;
    private float lastX;
    private float lastY;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale factor is per event and relative, so it multiplies the current scale;
                // zoomTo clamps the result.
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once the double-tap timeout has passed, so a double tap does not also
                // click.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above the fitted size goes back to fit; only at the fitted size does a
                // double tap zoom in.
                if (scale > 1f) {
                    fitImage();
                } else {
                    zoomTo(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * Scales the picture to fit the view and centres it.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // The constructor of ImageView may set a drawable before init has run
        if (drawable == null || imageMatrix == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF target = new RectF(0, 0, getWidth(), getHeight());
        imageMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        // scale is measured from the fitted picture, so every refit starts it again at 1.
        scale = 1f;
        setImageMatrix(imageMatrix);
    }

    private void zoomTo(float newScale, float focusX, float focusY) {
        // Example: at scale 2.5 a pinch factor of 1.5 gives 3.75, clamped to 3, so the matrix is
        // scaled by 3 / 2.5 = 1.2.
        newScale = Math.max(1f, Math.min(newScale, MAX_SCALE));
        float factor = newScale / scale;
        scale = newScale;
        imageMatrix.postScale(factor, factor, focusX, focusY);
        // Zooming out about a point near an edge can open a gap, which this moves back.
        keepInBounds();
        setImageMatrix(imageMatrix);
    }

    /**
     * A picture narrower (or lower) than the view is centred on that axis; a larger one may not
     * leave a gap at its edges.
     */
    private void keepInBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(rect);
        imageMatrix.postTranslate(offset(rect.left, rect.right, getWidth()), offset(rect.top, rect.bottom, getHeight()));
    }

    /**
     * Returns the shift along one axis. Example: view 1080 and picture from 100 to 700 (600 wide)
     * gives (1080 - 600) / 2 - 100 = 140, centring it at 240..840. A picture from 50 to 2000 gives
     * -50, closing the gap at the start.
     */
    private static float offset(float start, float end, int viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            return (viewSize - size) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees the event first, so isInProgress() is current when the move
        // below is handled.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && scale > 1f && event.getPointerCount() == 1) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepInBounds();
                    setImageMatrix(imageMatrix);
                }
                // Updated even when no pan happens, so the next drag does not jump by the distance
                // moved meanwhile.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Dragging goes on with a finger that stays down
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                // Index 0 or 1, whichever is not the lifting finger; with three or more fingers
                // down, the others are not considered.
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        if (getParent() != null) {
            // At the fitted size the parent may take the drag to swipe pages; while zoomed in, it
            // may not.
            getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        }
        // Always true, so after ACTION_DOWN the rest of the gesture comes to this view.
        return true;
    }
}
