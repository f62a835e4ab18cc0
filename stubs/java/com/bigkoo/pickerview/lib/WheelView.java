// Stand-in for Android-PickerView 3.2.7 (com.contrarywind:Android-PickerView, not served):
// com.bigkoo.pickerview.lib.WheelView. Shows five rows of the adapter's items with the selected one
// in the middle; dragging moves the selection row by row and a tap selects the tapped row. The
// listener hears the new index when a touch ends on another item.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.bigkoo.pickerview.model.IPickerViewData;

public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private boolean centerLabel = true;
    private String label;
    private int current;
    private final float density;
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private float downY;
    private int downItem;
    private boolean dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        outerPaint.setColor(0xffa8a8a8);
        centerPaint.setColor(0xff2a2a2a);
        dividerPaint.setColor(0xffd5d5d5);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public final void setCurrentItem(int currentItem) {
        current = currentItem;
        invalidate();
    }

    public final int getCurrentItem() {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return 0;
        }
        if (cyclic) {
            return ((current % count) + count) % count;
        }
        return Math.max(0, Math.min(current, count - 1));
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** True: the label follows only the middle (selected) row; false: every row. */
    public void isCenterLabel(Boolean isCenterLabel) {
        centerLabel = isCenterLabel;
        invalidate();
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Text size in sp. */
    public final void setTextSize(float size) {
        outerPaint.setTextSize(size * density);
        centerPaint.setTextSize(size * density);
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    private float itemHeight() {
        return centerPaint.getTextSize() * 2.2f;
    }

    private String textAt(int index) {
        Object item = adapter.getItem(index);
        if (item == null) {
            return "";
        } else if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        } else if (item instanceof Integer) {
            return String.format("%02d", (Integer) item);
        }
        return item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (80 * density), widthMeasureSpec);
        int height = resolveSize((int) (itemHeight() * VISIBLE_ROWS), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float center = getHeight() / 2f;
        canvas.drawLine(0, center - h / 2, getWidth(), center - h / 2, dividerPaint);
        canvas.drawLine(0, center + h / 2, getWidth(), center + h / 2, dividerPaint);
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        int selected = getCurrentItem();
        for (int row = -VISIBLE_ROWS / 2; row <= VISIBLE_ROWS / 2; row++) {
            int index = selected + row;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            Paint paint = row == 0 ? centerPaint : outerPaint;
            String text = textAt(index);
            if (label != null && (row == 0 || !centerLabel)) {
                text += label;
            }
            float baseline = center + row * h - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, getWidth() / 2f, baseline, paint);
        }
    }

    /**
     * Dragging here moves the selection by whole rows, with no fling and no settling animation,
     * and the listener is called at once on ACTION_UP. The library's WheelView instead lets a
     * fling carry the wheel on and eases it onto a row before it reports the selected item.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return false;
        }
        float h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = getCurrentItem();
                dragged = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                dragged |= Math.abs(dy) > h / 4;
                setCurrentItem(downItem - Math.round(dy / h));
                current = getCurrentItem();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    setCurrentItem(downItem + Math.round((event.getY() - getHeight() / 2f) / h));
                    current = getCurrentItem();
                    performClick();
                }
                if (listener != null && getCurrentItem() != downItem) {
                    listener.onItemSelected(getCurrentItem());
                }
                return true;
            default:
                return true;
        }
    }
}
