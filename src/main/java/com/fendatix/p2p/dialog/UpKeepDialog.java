/*
 * A centered dialog fragment with a background image, a close icon and two answer texts. It
 * reports the chosen answer through an optional listener. onCreateView inflates the layout and
 * binds its views and clicks with ButterKnife; onStart then clears the window background and sets
 * the width to wrap content. Every click handled in onClick ends by dismissing the dialog, and the
 * close icon skips the listener. This class never calls setCancelable, so the dialog keeps its
 * default cancel behaviour.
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
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendatix.lib.widget.NoDoubleClickTextView;
import com.fendatix.p2p.R;

public class UpKeepDialog extends DialogFragment {

    /**
     * The class's simple name, usable as the tag passed to show.
     */
    public static final String TAG = UpKeepDialog.class.getSimpleName();

    /**
     * Optional receiver for the two answers. When it is null, those clicks only dismiss the
     * dialog.
     */
    private OnUpkeepClickListener listener;

    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_not_upkeep)
    NoDoubleClickTextView mTvNotUpkeep;
    @BindView(R.id.tv_had_upkeep)
    NoDoubleClickTextView mTvHadUpkeep;

    /**
     * Attaches an empty arguments Bundle; no values are passed in.
     */
    public static UpKeepDialog newInstance() {
        UpKeepDialog fragment = new UpKeepDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public UpKeepDialog() {
        super();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the fragment is running without a dialog, turning showsDialog off keeps the base
        // class from treating the view as dialog content.
        if (getDialog() == null) {
            setShowsDialog(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before content is set, and this assumes a dialog
        // exists.
        getDialog().requestWindowFeature(STYLE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_upkeep, container, false);
        ButterKnife.bind(this, view);

        initViews();

        return view;
    }

    private void initViews() {

    }

    /**
     * Runs from onStart, after the dialog window has been created.
     */
    private void configureWindow() {
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The width wraps the layout, and the height keeps the window's current attribute value.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onStart() {
        super.onStart();
        configureWindow();
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.iv_close, R.id.tv_not_upkeep, R.id.tv_had_upkeep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Closes without telling the listener.
                dismiss();
                break;
            case R.id.tv_not_upkeep:
                // The listener is called before dismiss, while the fragment is still attached.
                if (listener != null) {
                    listener.onNotUpkeepClick();
                }
                dismiss();
                break;
            case R.id.tv_had_upkeep:
                if (listener != null) {
                    listener.onHadUpkeepClick();
                }
                dismiss();
                break;
        }
    }

    public void setOnUpkeepClickListener(OnUpkeepClickListener listener) {
        this.listener = listener;
    }

    /**
     * One callback for each answer text; the close icon has none.
     */
    public interface OnUpkeepClickListener {

        void onNotUpkeepClick();

        void onHadUpkeepClick();

    }
}
