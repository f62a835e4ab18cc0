/*
 * Makes each tab of a support TabLayout as wide as its text and spaces the tabs by a dp margin on
 * both sides. The work is posted to run later on the view's message queue. It reads each tab's
 * private mTextView through reflection.
 */
package com.fendatix.lib.util;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * TAB 设置工具
 * 设置 Tab padding
 */

public class TabLayoutUtil {


    /**
     * 设置 tab padding 类似于 indicator padding 同时 兼容 多文字场景 设置 padding
     *
     * @param tabLayout tab 容器
     * @param padding   单位 DP
     */
    public static void setTabPadding(final TabLayout tabLayout, final int padding) {

        tabLayout.post(() -> {
            try {

                //拿到tabLayout的mTabStrip属性
                LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                // The dp value is converted to pixels once and used as both the left and right
                // margin of every tab.
                int paddingPx = DensityUtils.dp2px(tabLayout.getContext(), padding);
                for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                    View tabView = mTabStrip.getChildAt(i);

                    //拿到tabView的mTextView属性
                    Field textViewField = tabView.getClass().getDeclaredField("mTextView");
                    // The field is private, so it must be made accessible before reading. If the
                    // tab class has no such field, NoSuchFieldException ends the loop, and tabs
                    // already processed keep their changes.
                    textViewField.setAccessible(true);

                    TextView mTextView = (TextView) textViewField.get(tabView);
                    //tab 宽度与文字一致,所以测量mTextView的宽度
                    tabView.setPadding(0, 0, 0, 0);
                    int width = mTextView.getWidth();
                    if (width == 0) {
                        // A width of 0 means the text view has not been laid out. measure(0, 0)
                        // uses two UNSPECIFIED specs, so the measured width is the full width the
                        // text wants.
                        mTextView.measure(0, 0);
                        width = mTextView.getMeasuredWidth();
                    }
                    //设置tab左右间距
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = width;
                    params.leftMargin = paddingPx;
                    params.rightMargin = paddingPx;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }

            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        });
    }
}
