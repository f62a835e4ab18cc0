/*
 * A centered dialog fragment that asks the user to accept two service agreements before
 * confirming. onCreateView inflates the layout, and ButterKnife binds its views and sends its
 * clicks to onClick. onStart then sizes the window to 70% of the screen width, clears its
 * background and applies the cancelable flag. Tapping either protocol text opens a web page titled
 * for that agreement, using a URL from the app config. Confirming needs the agreement box checked;
 * it then saves the tips box state through PrefsHub, notifies the optional listener and dismisses.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.SimpleWebActivity;
import com.fendatix.p2p.sharedpre.PrefsHub;

public class TSignDialog extends DialogFragment {

    /**
     * The class's simple name, usable as the tag passed to show.
     */
    public static final String TAG = TSignDialog.class.getSimpleName();

    /**
     * Applied in configureWindow. It starts false and nothing in this class changes it, so the
     * user cannot cancel the dialog by pressing back or tapping outside it.
     */
    private boolean cancelable = false;

    /**
     * Optional callback run after a confirmed click. When it is null, confirming only saves the
     * preference and dismisses.
     */
    private OnSureClickListener listener;

    @BindView(R.id.ck_agreement)
    CheckBox mCkAgreement;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.tv_protocol2)
    TextView mTvProtocol2;
    @BindView(R.id.ck_tips)
    CheckBox mCkTips;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.btn_sure)
    Button mBtnSure;

    /**
     * Attaches an empty arguments Bundle; no values are passed in.
     */
    public static TSignDialog newInstance() {
        TSignDialog fragment = new TSignDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this one
     * must stay.
     */
    public TSignDialog() {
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
        // A window feature must be requested before content is set, so this comes before
        // inflation. Unlike in onActivityCreated, getDialog is not checked for null here.
        getDialog().requestWindowFeature(STYLE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_tsign, container, false);
        // Fills the @BindView fields and routes clicks on both protocol texts and the button to
        // onClick.
        ButterKnife.bind(this, view);

        initViews();

        return view;
    }

    private void initViews() {

    }

    /**
     * Called from onStart, once the dialog window exists. For example, on a 1080-pixel-wide screen
     * the width becomes (int)(0.7*1080) = 756 pixels, while the height keeps the window's current
     * attribute value.
     */
    private void configureWindow() {
        getDialog().setCancelable(cancelable);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Colour 0 is fully transparent, so only the layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        getDialog().getWindow().setLayout((int) (0.7 * dm.widthPixels), getDialog().getWindow().getAttributes().height);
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

    @OnClick({R.id.tv_protocol, R.id.tv_protocol2, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_protocol:
                SimpleWebActivity.start(getActivity(), "E签宝服务协议", App.getConfig().eSignProtocolUrl);
                break;
            case R.id.tv_protocol2:
                SimpleWebActivity.start(getActivity(), "CFCA数字证书服务协议", App.getConfig().cfcaProtocolUrl);
                break;
            case R.id.btn_sure:
                // If the agreement box is unticked, the click does nothing: no preference is
                // written and the dialog stays open.
                if (!mCkAgreement.isChecked()) {
                    break;
                }
                if (mCkTips.isChecked()) {
                    // Stores "1" for a ticked tips box and "0" otherwise. This runs before the
                    // listener, so the listener already sees the new value.
                    PrefsHub.setTsign("1");
                } else {
                    PrefsHub.setTsign("0");
                }

                if (listener != null) {
                    listener.onSureClick();
                }

                // Dismisses only after the listener returns.
                dismiss();

                break;
        }
    }

    public void setOnSureClickListener(OnSureClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the confirm button; it fires only when the agreement box is ticked.
     */
    public interface OnSureClickListener {

        void onSureClick();

    }
}
