/*
 * A ViewPager subclass offering only the constructors for code and XML inflation; everything else
 * is ViewPager's own behaviour.
 */
package com.fendatix.lib.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 说明：订单列表等页面使用的ViewPager; it adds nothing to ViewPager
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
