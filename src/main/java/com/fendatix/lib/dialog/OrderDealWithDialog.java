/*
 * Shows a full-width notice pinned to the top of the screen, with title, content, detail and time
 * text and two buttons. All text is read from the arguments Bundle under the keys title, content,
 * detail, time, leftBtnText and rightBtnText, and getArguments() is used without a null check, so
 * arguments must be set before the view is created. onCreateView binds the views and copies that
 * text in, and onStart styles and sizes the window. Each button calls its optional listener and
 * then dismisses the fragment.
 */
package com.fendatix.lib.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.fendatix.lib.R;

/**
 * desc   : 订单处理提示
 */
public class OrderDealWithDialog extends DialogFragment implements View.OnClickListener {

    private static final String TAG = OrderDealWithDialog.class.getSimpleName();

    private TextView titleView;
    private TextView contentView;
    private TextView cancelView;
    private TextView accomplishView;
    private TextView timeView;
    private TextView detailView;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() == null) setShowsDialog(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature must be requested before content is attached, so this runs before
        // inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题
        View view = inflater.inflate(R.layout.view_order_dealwith, container, false);
        bindViews(view);
        bindData();
        return view;
    }

    private void bindViews(View view) {
        titleView = (TextView) view.findViewById(R.id.tv_title);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        accomplishView = (TextView) view.findViewById(R.id.tv_accomplish);
        timeView = (TextView) view.findViewById(R.id.tv_time);
        detailView = (TextView) view.findViewById(R.id.tv_order_detail);
        // Only the two buttons get click handlers; title, content, time and detail are
        // display-only.
        cancelView.setOnClickListener(this);
        accomplishView.setOnClickListener(this);
    }

    private void applyWindowStyle() {
        // The enter and exit animations come from the dialogAnimTop style.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnimTop;
        // 设置居于屏幕顶部
        getDialog().getWindow().setGravity(Gravity.TOP);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics dm = new DisplayMetrics();
        // The width is the full display width in pixels, while the height keeps the window's
        // current value.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //设置对话框大小
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    private void bindData() {
        String title = getArguments().getString("title");
        // A missing or empty title or detail hides its view. Empty content or time leaves whatever
        // text the layout already holds.
        if (TextUtils.isEmpty(title)) titleView.setVisibility(View.GONE);
        else titleView.setText(title);
        String content = getArguments().getString("content");
        if (!TextUtils.isEmpty(content)) contentView.setText(content);
        String detail = getArguments().getString("detail");
        if (TextUtils.isEmpty(detail)) detailView.setVisibility(View.GONE);
        else detailView.setText(detail);
        String time = getArguments().getString("time");
        if (!TextUtils.isEmpty(time)) timeView.setText(time);
        // Button labels fall back only on null, so an empty string shows an empty button, unlike
        // the isEmpty checks above.
        if (getArguments().getString("leftBtnText") == null)
            cancelView.setText("稍后重试");
        else cancelView.setText(getArguments().getString("leftBtnText"));
        if (getArguments().getString("rightBtnText") == null)
            accomplishView.setText("立即处理");
        else accomplishView.setText(getArguments().getString("rightBtnText"));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window styling is applied again on every start.
        applyWindowStyle();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            if (null != cancelListener) cancelListener.onCancel();
            dismiss();
        } else if (id == R.id.tv_accomplish) {
            // Both listeners are optional, and dismiss runs in either case.
            if (null != confirmListener) confirmListener.onConfirm();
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
     * Listeners are read only on click, so they can be set before or after show().
     */
    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void setOnCancelListener(OnCancelListener listener) {
        this.cancelListener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
