// Stand-in for Android-PickerView 3.2.7 (com.contrarywind:Android-PickerView, not served):
// com.bigkoo.pickerview.OptionsPickerView. Up to three linked wheels (the second lists
// options2Items[first], the third options3Items[first][second]); 确定 hands the three indexes to
// the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView[] wheels = new WheelView[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private OptionsPickerView(Builder builder) {
        super(builder.context, null);
        addTitleBar(builder.title, builder.cancelColor, v -> builder.listener.onOptionsSelect(
                wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem(), v));
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            WheelView wheel = new WheelView(context);
            wheel.setCyclic(false);
            wheel.setTextSize(builder.contentTextSize);
            wheel.setDividerColor(builder.dividerColor);
            wheel.setTextColorCenter(builder.textColorCenter);
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        wheels[0].setOnItemSelectedListener(index -> link());
        wheels[1].setOnItemSelectedListener(index -> link());
        contentContainer.addView(row);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheels[0].setAdapter(new ArrayWheelAdapter<>(options1Items));
        wheels[0].setCurrentItem(0);
        link();
    }

    /** Fills the second and third wheels for the current selection above them, keeping their index where it fits. */
    private void link() {
        int first = wheels[0].getCurrentItem();
        List<T> second = options2Items != null && first < options2Items.size()
                ? options2Items.get(first) : new ArrayList<T>();
        wheels[1].setVisibility(options2Items != null ? View.VISIBLE : View.GONE);
        wheels[1].setAdapter(new ArrayWheelAdapter<>(second));
        wheels[1].setCurrentItem(wheels[1].getCurrentItem());
        int secondIndex = wheels[1].getCurrentItem();
        List<T> third = options3Items != null && first < options3Items.size()
                && secondIndex < options3Items.get(first).size()
                ? options3Items.get(first).get(secondIndex) : new ArrayList<T>();
        wheels[2].setVisibility(options3Items != null ? View.VISIBLE : View.GONE);
        wheels[2].setAdapter(new ArrayWheelAdapter<>(third));
        wheels[2].setCurrentItem(wheels[2].getCurrentItem());
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";
        private int cancelColor = 0xff057dff;
        private int dividerColor = 0xffd5d5d5;
        private int textColorCenter = 0xff2a2a2a;
        private int contentTextSize = 18;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
