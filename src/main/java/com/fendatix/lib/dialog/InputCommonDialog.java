/*
 * Shows a centred text-entry DialogFragment. newInstance writes the title, initial text, button
 * labels, cancelability and input mode into the arguments Bundle. onCreateView inflates the
 * layout, routes the clear, cancel and confirm views to onClick, and reads that Bundle back into
 * the views through setupViews. onStart then sizes the window to 70% of the screen width, and
 * onResume toggles the soft keyboard after a short delay. Confirming passes the current text to
 * the listener set through setConfirmListener, and then the fragment is dismissed.
 */
package com.fendatix.lib.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendatix.lib.R;

/**
 * desc   : 输入框
 */

public class InputCommonDialog extends DialogFragment implements View.OnClickListener {

    public static final String TAG = InputCommonDialog.class.getSimpleName();

    private TextView titleView;
    private EditText editText;
    private ImageView clearView;
    private TextView cancelView;
    private View divider;
    private TextView accomplishView;
    private InputFilter[] filters;
    private String title;
    private String content;
    private String leftBtnText;
    private String rightBtnText;
    /**
     * Filled from the arguments in setupViews during onCreateView and applied to the dialog later,
     * in configureWindow from onStart.
     */
    private boolean cancelable;
    private int inputType = 0;

    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;

    /**
     * Delegates with input type 0, which puts no key or length limits on the field.
     */
    public static InputCommonDialog newInstance(String title, String content, String leftBtnText, String rightBtnText, boolean isCancel) {
        //int default 0 类型, 可随意输入
        return newInstance(title, content, leftBtnText, rightBtnText, isCancel, 0);
    }

    public static InputCommonDialog newInstance(String title, String content, String leftBtnText, String rightBtnText, boolean isCancel, int type) {
        InputCommonDialog dialog = new InputCommonDialog();
        Bundle bundle = new Bundle();
        // These keys must match the ones setupViews reads back; an absent "type" reads as 0.
        bundle.putString("mTitle", title);
        bundle.putString("mContent", content);
        bundle.putString("mLeftBtnText", leftBtnText);
        bundle.putString("mRightBtnText", rightBtnText);
        bundle.putBoolean("mIsCancel", isCancel);
        bundle.putInt("type",type);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no Dialog, setShowsDialog(false) makes the DialogFragment behave as a plain
        // fragment instead of placing its view in a dialog.
        if (getDialog() == null) setShowsDialog(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature must be requested before content is attached to the dialog, which is
        // why this comes before anything else in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题
        View itemView = inflater.inflate(R.layout.dialog_input, container, false);
        // Views must be bound before listeners are attached and before setupViews fills them, or
        // those calls would hit null fields.
        bindViews(itemView);
        bindListeners();
        setupViews();
        return itemView;
    }

    private void bindViews(View view) {
        titleView = (TextView) view.findViewById(R.id.tv_title);
        editText = (EditText) view.findViewById(R.id.et_content);
        clearView = (ImageView) view.findViewById(R.id.iv_clear);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        divider = view.findViewById(R.id.divider);
        accomplishView = (TextView) view.findViewById(R.id.tv_accomplish);
    }

    private void bindListeners() {
        clearView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        accomplishView.setOnClickListener(this);
    }

    private void configureWindow() {
        getDialog().setCancelable(cancelable);
        //设置对话框大小
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // ColorDrawable(0) is fully transparent, so only the inflated layout draws anything.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));    // 透明背景
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        // Width is 70% of the screen, truncated, so a 1080-pixel-wide screen gives 756. The height
        // keeps the window's current value.
        getDialog().getWindow().setLayout((int) (width * 0.7), getDialog().getWindow().getAttributes().height);
    }

    private void setupViews() {
        title = getArguments().getString("mTitle");
        if (TextUtils.isEmpty(title)) titleView.setVisibility(View.GONE);
        else titleView.setText(title);

        inputType = getArguments().getInt("type");
//        0 = 可随意输入; 1 = 身份证 ;2 = 电话
        if (1 == inputType) {
            // Type 1 accepts digits and x/X up to 18 characters, type 2 digits up to 11, and type
            // 3 digits up to 20. Any other value leaves the field unrestricted.
            editText.setKeyListener(DigitsKeyListener.getInstance("1234567890xX"));
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        } else if (2 == inputType) {
            editText.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else if (3 == inputType) {
            editText.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
        // setFilters replaces the whole array, so non-null filters override the length limit
        // chosen above instead of adding to it.
        if (filters != null) editText.setFilters(filters);

        content = getArguments().getString("mContent");
        if (!TextUtils.isEmpty(content)) {
            editText.setText(content);
            // Places the cursor after the prefilled text.
            editText.setSelection(content.length());
        }

        // The watcher is added after the initial setText, so prefilled text does not trigger it,
        // and the clear button keeps its layout visibility until the first edit.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //editText为空字符串，则清空按钮不可见
                if (s.toString() != null && !TextUtils.equals(s.toString(), ""))
                    clearView.setVisibility(View.VISIBLE);
                else clearView.setVisibility(View.GONE);
            }
        });

        leftBtnText = getArguments().getString("mLeftBtnText");
        // With no left label, the cancel view and its divider are both hidden, leaving the confirm
        // button alone.
        if (TextUtils.isEmpty(leftBtnText)) {
            cancelView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            cancelView.setText(leftBtnText);
            divider.setVisibility(View.VISIBLE);
        }

        rightBtnText = getArguments().getString("mRightBtnText");
        if (TextUtils.isEmpty(rightBtnText)) accomplishView.setVisibility(View.GONE);
        else accomplishView.setText(rightBtnText);

        // Defaults to false when the key is absent. When false, both back-press and outside-touch
        // dismissal are switched off.
        cancelable = getArguments().getBoolean("mIsCancel", false);
        if (!cancelable) {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
    }

    /**
     * 点击外部是否可取消
     */
    public InputCommonDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        // Works only once the fragment's Dialog exists, as it does when setupViews calls it from
        // onCreateView.
        getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so gravity, background and size are applied again each time the
        // fragment returns to the foreground.
        configureWindow();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 需要进行检测判断，弹窗过程中用户会跳转页面
        editText.postDelayed(() -> {
            if (getContext() == null) return;
            InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's current state rather than forcing it open.
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }, 300);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_clear) {
            // Clearing the text fires the watcher, which hides the clear button.
            editText.setText("");
        } else if (id == R.id.tv_cancel) {    // 取消
            if (null != cancelListener) cancelListener.onCancel();
            dismiss();
        } else if (id == R.id.tv_accomplish) {    // 确定
            if (null != confirmListener)
                confirmListener.onConfirm(editText.getText().toString());
            dismiss();
        }
    }

    @Override
    public void show(FragmentManager manager, String TAG) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, TAG); // 将自己添加到Activity中
        ft.commitAllowingStateLoss();
    }

    /**
     * 取消监听接口
     */
    public interface OnCancelListener {
        void onCancel();
    }

    public static interface OnConfirmListener {
        void onConfirm(String value);
    }

    /**
     * The listener is read only on click, so it can be set before or after show(); the method
     * returns this for chaining.
     */
    public InputCommonDialog setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }
}
