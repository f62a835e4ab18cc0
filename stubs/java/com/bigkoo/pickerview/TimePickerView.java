// Stand-in for Android-PickerView 3.2.7 (com.contrarywind:Android-PickerView, not served):
// com.bigkoo.pickerview.TimePickerView. Wheels for year, month, day, hour, minute and second (the
// ones setType leaves on are shown), kept within setRangDate (default 1900..2100); 确定 hands the
// chosen date to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final WheelView[] wheels = new WheelView[6];
    private final int[] lows = new int[6];
    private final Calendar startDate;
    private final Calendar endDate;

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private TimePickerView(Builder builder) {
        super(builder.context, builder.decorView);
        outSideCancelable = builder.outSideCancelable;
        startDate = builder.startDate;
        endDate = builder.endDate;
        addTitleBar("", builder.cancelColor, v -> builder.listener.onTimeSelect(getSelectedCalendar().getTime(), v));
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 6; i++) {
            WheelView wheel = new WheelView(context);
            wheel.setCyclic(false);
            wheel.setLabel(builder.labels[i]);
            wheel.isCenterLabel(builder.centerLabel);
            wheel.setTextSize(builder.contentSize);
            wheel.setDividerColor(builder.dividerColor);
            wheel.setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            wheel.setOnItemSelectedListener(index -> refresh(selectedValues()));
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        contentContainer.addView(row);
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) {
            values[i] = date.get(FIELDS[i]);
        }
        refresh(values);
    }

    private int[] selectedValues() {
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) {
            values[i] = lows[i] + wheels[i].getCurrentItem();
        }
        return values;
    }

    private Calendar getSelectedCalendar() {
        int[] values = selectedValues();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        for (int i = 0; i < 6; i++) {
            calendar.set(FIELDS[i], values[i]);
        }
        return calendar;
    }

    /** Rebuilds every wheel's range from the fields above it and selects the wanted values, clamped. */
    private void refresh(int[] wanted) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int low = i == 0 ? Integer.MIN_VALUE : calendar.getActualMinimum(FIELDS[i]);
            int high = i == 0 ? Integer.MAX_VALUE : calendar.getActualMaximum(FIELDS[i]);
            if (atStart) {
                low = Math.max(low, startDate.get(FIELDS[i]));
            }
            if (atEnd) {
                high = Math.min(high, endDate.get(FIELDS[i]));
            }
            int value = Math.max(low, Math.min(wanted[i], high));
            List<Integer> items = new ArrayList<>();
            for (int v = low; v <= high; v++) {
                items.add(FIELDS[i] == Calendar.MONTH ? v + 1 : v);
            }
            lows[i] = low;
            wheels[i].setAdapter(new ArrayWheelAdapter<>(items));
            wheels[i].setCurrentItem(value - low);
            calendar.set(FIELDS[i], value);
            atStart &= value == startDate.get(FIELDS[i]);
            atEnd &= value == endDate.get(FIELDS[i]);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private boolean outSideCancelable = true;
        private boolean centerLabel = true;
        private int cancelColor = 0xff057dff;
        private int contentSize = 18;
        private int dividerColor = 0xffd5d5d5;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private ViewGroup decorView;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
            startDate = Calendar.getInstance();
            startDate.clear();
            startDate.set(1900, Calendar.JANUARY, 1);
            endDate = Calendar.getInstance();
            endDate.clear();
            endDate.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public Builder isCenterLabel(boolean isCenterLabel) {
            centerLabel = isCenterLabel;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            if (startDate != null) {
                this.startDate = startDate;
            }
            if (endDate != null) {
                this.endDate = endDate;
            }
            return this;
        }

        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
