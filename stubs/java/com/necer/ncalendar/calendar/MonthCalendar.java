// Stand-in for the app's modified NCalendar (com.necer.ncalendar, not served):
// com.necer.ncalendar.calendar.MonthCalendar. Draws one month as a grid (weeks from Sunday), each
// day with its label from setCurrentOrderInfoList under it and the selected day circled. As in
// NCalendar 2.4: once attached it selects today and tells the changed-listener; a tapped day or
// setDate selects that day and tells it; toNextPager/toLastPager turn the month and, with default
// select on, move the selection along and tell it. The page-changed listener (the modification)
// hears every change of the shown month.
package com.necer.ncalendar.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.necer.ncalendar.listener.OnMonthCalendarChangedListener;
import com.necer.ncalendar.listener.OnMonthPageChangedListener;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class MonthCalendar extends View {
    private LocalDate month = new LocalDate().withDayOfMonth(1);
    private LocalDate selected;
    private boolean defaultSelect = true;
    private boolean initialized;
    private List<String> orderInfoList = new ArrayList<>();
    private OnMonthCalendarChangedListener onMonthCalendarChangedListener;
    private OnMonthPageChangedListener onMonthPageChangedListener;
    private final float density;
    private final Paint dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MonthCalendar(Context context) {
        this(context, null);
    }

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        dayPaint.setTextAlign(Paint.Align.CENTER);
        dayPaint.setTextSize(14 * density);
        infoPaint.setTextAlign(Paint.Align.CENTER);
        infoPaint.setTextSize(10 * density);
        infoPaint.setColor(Color.GRAY);
        selectPaint.setColor(0xffe94b4b);
    }

    public void setDefaultSelect(boolean defaultSelect) {
        this.defaultSelect = defaultSelect;
    }

    public void setOnMonthCalendarChangedListener(OnMonthCalendarChangedListener listener) {
        onMonthCalendarChangedListener = listener;
    }

    public void setOnMonthPageChangedListener(OnMonthPageChangedListener listener) {
        onMonthPageChangedListener = listener;
    }

    /** Shows the month of the date ("yyyy-MM-dd") and selects it. */
    public void setDate(String formatDate) {
        select(new LocalDate(formatDate));
    }

    public void toNextPager() {
        turnMonth(1);
    }

    public void toLastPager() {
        turnMonth(-1);
    }

    /** The shown month as "yyyy-MM". */
    public String getCurrentYM() {
        return month.toString("yyyy-MM");
    }

    /** The first and last day numbers of the shown month. */
    public int[] getCurrentMonthRange() {
        return new int[]{1, month.dayOfMonth().getMaximumValue()};
    }

    /** One label per day of the shown month, the first for day 1. */
    public void setCurrentOrderInfoList(List<String> orderInfoList) {
        this.orderInfoList = orderInfoList != null ? orderInfoList : new ArrayList<String>();
        invalidate();
    }

    private void turnMonth(int months) {
        month = month.plusMonths(months);
        if (onMonthPageChangedListener != null) {
            onMonthPageChangedListener.onMonthPageChanged();
        }
        if (defaultSelect && selected != null) {
            select(selected.plusMonths(months));
        }
        invalidate();
    }

    private void select(LocalDate date) {
        LocalDate newMonth = date.withDayOfMonth(1);
        boolean monthChanged = !newMonth.equals(month);
        month = newMonth;
        selected = date;
        if (monthChanged && onMonthPageChangedListener != null) {
            onMonthPageChangedListener.onMonthPageChanged();
        }
        if (onMonthCalendarChangedListener != null) {
            onMonthCalendarChangedListener.onMonthCalendarChanged(date.toDateTimeAtStartOfDay());
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!initialized) {
            initialized = true;
            select(new LocalDate());
        }
    }

    /** Column (Sunday first) of day 1 of the shown month. */
    private int firstColumn() {
        return month.getDayOfWeek() % 7;
    }

    private int rows() {
        return (firstColumn() + month.dayOfMonth().getMaximumValue() + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (320 * density), widthMeasureSpec),
                resolveSize((int) (6 * 50 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / (float) rows();
        int days = month.dayOfMonth().getMaximumValue();
        LocalDate today = new LocalDate();
        for (int day = 1; day <= days; day++) {
            int cell = firstColumn() + day - 1;
            float cx = (cell % 7 + 0.5f) * cellWidth;
            float cy = (cell / 7 + 0.5f) * cellHeight;
            LocalDate date = month.withDayOfMonth(day);
            boolean isSelected = date.equals(selected);
            if (isSelected) {
                canvas.drawCircle(cx, cy, Math.min(cellWidth, cellHeight) / 2 - 2 * density, selectPaint);
            }
            dayPaint.setColor(isSelected ? Color.WHITE : date.equals(today) ? 0xffe94b4b : Color.BLACK);
            canvas.drawText(String.valueOf(day), cx, cy, dayPaint);
            if (day <= orderInfoList.size()) {
                infoPaint.setColor(isSelected ? Color.WHITE : Color.GRAY);
                canvas.drawText(orderInfoList.get(day - 1), cx, cy + infoPaint.getTextSize() * 1.3f, infoPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int column = (int) (event.getX() / (getWidth() / 7f));
            int row = (int) (event.getY() / (getHeight() / (float) rows()));
            int day = row * 7 + column - firstColumn() + 1;
            if (column < 7 && day >= 1 && day <= month.dayOfMonth().getMaximumValue()) {
                select(month.withDayOfMonth(day));
                performClick();
            }
        }
        return true;
    }
}
