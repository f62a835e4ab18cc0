/*
 * A ViewFlipper that pages between its child views vertically. On construction it reads the
 * VerticalMarqueeStyle attributes into fields, sets the flip interval, and installs the
 * vertical_marquee_in and vertical_marquee_out animations for entering and leaving. The notices
 * list and the item click listener are held for callers through their setters and getters.
 */
package com.fendatix.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.fendatix.lib.R;
import com.fendatix.lib.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：上下翻页功能控件
 */
public class VerticalMarquee extends ViewFlipper {

    private Context context;
    private List<String> notices;//上下翻页建议列表
    private boolean hasAnimDuration = false; // 是否自定义了动画时间
    private int flipInterval = 2000; // 翻页间隔时间
    private int animDuration = 500; // 动画时间
    private int textSize = 14; // 文本的大小, 单位：sp, 用于设置滚动文字的大小
    private int textColor = 0xffffffff; // 文本颜色, 用于设置滚动文字的颜色, 布局中有指定的时, 布局优先
    private boolean singleLine = false; // 滚动时是否为单行显示
    private int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL; // 布局显示方式，居左、居中、居右

    /**
     * Passes null attributes, so no layout attribute values reach init.
     */
    public VerticalMarquee(Context context) {
        this(context, null);
    }

    public VerticalMarquee(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        // notices is still null during construction, so getNotices returns an empty list rather
        // than null before any setNotices call.
        if (notices == null) {
            notices = new ArrayList<>();
        }
        // 获取自定义属性
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VerticalMarqueeStyle, defStyleAttr,
                0);

        // 获取切换速度数据
        flipInterval = typedArray.getInteger(R.styleable.VerticalMarqueeStyle_vmInterval, flipInterval);

        // 获取动画时间属性
        hasAnimDuration = typedArray.hasValue(R.styleable.VerticalMarqueeStyle_vmAnimDuration);

        // 是否为单行
        singleLine = typedArray.getBoolean(R.styleable.VerticalMarqueeStyle_vmSingleLine, false);

        // 获取动画属性
        animDuration = typedArray.getInteger(R.styleable.VerticalMarqueeStyle_vmAnimDuration, animDuration);

        // 获取字体大小
        if (typedArray.hasValue(R.styleable.VerticalMarqueeStyle_vmTextSize)) {
            // getDimension returns pixels, so the value goes through DensityUtils.pxToSp to keep
            // the field in sp, and each int cast drops any fraction.
            textSize = (int) typedArray.getDimension(R.styleable.VerticalMarqueeStyle_vmTextSize, textSize);
            textSize = (int) DensityUtils.pxToSp(context, textSize);
        }

        // 获取字体颜色
        textColor = typedArray.getColor(R.styleable.VerticalMarqueeStyle_vmTextColor, textColor);

        //获取显示模式
        int gravityMode = typedArray.getInt(R.styleable.VerticalMarqueeStyle_vmGravity, 0);
        // Value 1 chooses centred and 2 right-aligned. The value 0 is the default when the
        // attribute is missing, and it and any other value keep the left, vertically centred
        // default.
        switch (gravityMode) {
            case 1:
                gravity = Gravity.CENTER;
                break;
            case 2:
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
        }

        // 释放
        typedArray.recycle();

        setFlipInterval(flipInterval);
        // 使用默认的动画
        Animation animIn = AnimationUtils.loadAnimation(this.context, R.anim.vertical_marquee_in);
        // animDuration is always read but only applied when the attribute was present. Otherwise
        // each animation keeps the duration set in its anim resource.
        if (hasAnimDuration) {
            animIn.setDuration(animDuration);
        }
        setInAnimation(animIn);
        Animation animOut = AnimationUtils.loadAnimation(this.context, R.anim.vertical_marquee_out);
        if (hasAnimDuration) {
            animOut.setDuration(animDuration);
        }
        setOutAnimation(animOut);
    }

    /**
     * 获取当前文字的位置
     */
    public int getPosition() {

        // Each child view must carry an Integer tag. The cast unboxes it, so a missing tag throws
        // NullPointerException and a tag of another type throws ClassCastException.
        return (int) getCurrentView().getTag();
    }

    /**
     * 获取滚动消息
     */
    public List<String> getNotices() {
        return notices;
    }

    /**
     * 设置滚动消息
     *
     * @param notices 上下翻页建议列表
     */
    public void setNotices(List<String> notices) {
        // Stores the caller's list itself, so later changes to that list show through getNotices.
        this.notices = notices;
    }

    /**
     * 设置点击监听方法
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

    }

    private OnItemClickListener onItemClickListener;

}
