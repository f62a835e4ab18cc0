/*
 * Presents a notice dialog with two buttons; either one saves the "不再提示" checkbox state and then
 * closes the dialog. ButterKnife binds the views in onCreateView. onStart makes the dialog
 * non-cancelable and sizes it to 70% of the screen width, and show adds it with a commit that
 * tolerates state loss. Callers may register a cancel listener and a confirm listener, which
 * onClick calls after saving the preference.
 */
package com.fendatix.p2p.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendatix.p2p.R;
import com.fendatix.p2p.sharedpre.PrefsHub;

/**
 * 出租说明弹框：取消和完成都会关闭弹框，勾选“不再提示”后不再弹出
 */
public class RentInfoDialog extends DialogFragment {

    /**
     * The simple class name, usable as the fragment tag passed to show.
     */
    public static final String TAG = RentInfoDialog.class.getSimpleName();

    private OnCancelListener cancelListener;

    private OnConfirmListener confirmListener;

    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.tv_accomplish)
    TextView mTvAccomplish;
    @BindView(R.id.ck_tips)
    CheckBox mCkTips;

    public static RentInfoDialog newInstance() {
        RentInfoDialog fragment = new RentInfoDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public RentInfoDialog() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(STYLE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_rent_info, container, false);
        // Binds the @BindView fields to this view; they are null until this runs, and onClick
        // reads mCkTips.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Back presses and outside taps do not close the dialog; one of its two buttons must.
        getDialog().setCancelable(false);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // For example, a 1080-pixel-wide display gives (int)(0.7 × 1080) = 756 pixels; the height
        // passed is the window's current height attribute, so the height is left as it was.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout((int) (0.7 * dm.widthPixels), getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Replaces DialogFragment.show so the add goes through commitAllowingStateLoss, which does
        // not throw when called after the host has saved its state; such an add can be lost if
        // that saved state is restored later.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_accomplish})
    public void onClick(View view) {
        // The "不再提示" choice is stored before either listener runs, whichever button is tapped.
        boolean noMoreTips = mCkTips.isChecked();
        // Saved as the string "1" when ticked and "0" otherwise, so cancelling with the box ticked
        // still saves "1".
        PrefsHub.setRentInfo(noMoreTips ? "1" : "0");
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Both listeners are optional; with none set, a tap only saves the choice and
                // closes the dialog.
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                break;
            case R.id.tv_accomplish:
                if (confirmListener != null) {
                    confirmListener.onConfirm(noMoreTips);
                }
                break;
        }
        // Runs after the listener for either button, so a listener still sees the dialog attached.
        dismiss();
    }

    public void setOnCancelListener(OnCancelListener listener) {
        this.cancelListener = listener;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public interface OnCancelListener {

        void onCancel();

    }

    public interface OnConfirmListener {

        /**
         * @param noMoreTips whether "不再提示" was ticked
         */
        void onConfirm(boolean noMoreTips);

    }
}
