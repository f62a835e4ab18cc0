/*
 * Builds a row of inputCount equal-width text boxes separated by 1-pixel divider lines, sized to
 * the control's own measured width and height. Constructors read the styled attributes and
 * register a one-shot pre-draw listener. The first pre-draw captures the measured size and calls
 * initViews, which creates the boxes and hooks a touch listener that opens the keyboard through
 * keyboardUtil. getInputPwd joins whatever strings pwdList holds into one trimmed string.
 */
package com.fendatix.lib.widget.keyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendatix.lib.R;
import com.fendatix.lib.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：自定义支付密码控件
 */
public class PwdInputController extends LinearLayout {

    private Context context;
    private List<String> pwdList = new ArrayList<>();//密码列表，用来保存实时输入密码
    private int inputIndex = 0;
    private List<TextView> textViews;//密码框元素列表
    private KeyboardNumberUtil keyboardUtil;//键盘管理方法类
    private int lineColor = 0xffd7d7d7;//分割线颜色
    private int inputCount = 6;//密码输入个数
    private int textColor = 0xff000000;//密码文字颜色
    private float textSize = 14;//密码文字大小

    private int width = 0;//当前控件宽度
    private int height = 0;//当前控件高度

    private OnPwdInputListener onPwdInputListener;//密码输入监听方法

    /**
     * Skips initAttributes, so the field defaults apply: 6 boxes, the default colours, and text
     * size 14, which TextView.setTextSize reads as sp.
     */
    public PwdInputController(Context context) {
        super(context);
        this.context = context;
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    public PwdInputController(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(attrs);
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    public PwdInputController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(attrs);
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    /**
     * 初始化数据
     */
    private void initAttributes(AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PwdInputController);
        lineColor = array.getColor(R.styleable.PwdInputController_lineColor, lineColor);
        inputCount = array.getInteger(R.styleable.PwdInputController_inputCount, inputCount);
        textColor = array.getColor(R.styleable.PwdInputController_textColor, textColor);
        // getDimension gives pixels, which are converted to sp because TextView.setTextSize treats
        // its argument as sp. When the attribute is absent, the default 14 goes through the same
        // conversion.
        textSize = array.getDimension(R.styleable.PwdInputController_textSize, textSize);
        textSize = DensityUtils.pxToSp(context, textSize);
        array.recycle();
    }

    /**
     * 获取当前输入框密码
     */
    private String getInputPwd() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < pwdList.size(); i++) {
            builder.append(pwdList.get(i));
        }
        // Concatenates entries in list order and trims surrounding whitespace. An empty list gives
        // an empty string.
        return builder.toString().trim();
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        setOnTouchListener(touchListener);
        keyboardUtil.setListener(keyboardCallback);
        textViews = new ArrayList<>();//密码框元素列表
        //根据密码输入框个数初始化
        int textWidth = (width - (inputCount - 1)) / inputCount;//计算出文字宽度
        for (int i = 0; i < inputCount; i++) {
            TextView textView = new TextView(context);
            textView.setTextSize(textSize);
            textView.setTextColor(textColor);
            textView.setGravity(Gravity.CENTER);
            addView(textView, new LinearLayout.LayoutParams(textWidth, height));
            // A divider follows every box except the last.
            if(i<inputCount-1){
                View line = new View(context);
                line.setBackgroundColor(lineColor);
                addView(line, new LinearLayout.LayoutParams(1, height));
            }
            textViews.add(textView);
        }
    }

    /**
     * 密码输入监听方法
     */
    public void setOnPwdInputEvent(OnPwdInputListener listener) {
        this.onPwdInputListener = listener;
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!keyboardUtil.isShowing()) {
                keyboardUtil.show();
            }
            // The keyboard is shown on the first event of a touch, and returning true claims the
            // whole gesture.
            return true;
        }
    };

    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // The listener removes itself first so the boxes are added only once; without this,
            // every frame would append another set of children. Returning true lets this first
            // frame draw.
            getViewTreeObserver().removeOnPreDrawListener(this);
            width = getMeasuredWidth();
            height = getMeasuredHeight();
            initViews();
            return true;
        }
    };

    KeyboardNumberUtil.OnKeyboardHideListener keyboardCallback = new KeyboardNumberUtil.OnKeyboardHideListener() {

        @Override
        public void onHidden() {

        }

        @Override
        public void onHide() {

        }
    };

    public interface OnPwdInputListener {

    }

}
