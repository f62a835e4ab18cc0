/*
 * Shows an authentication-state screen from fragment_auth_state, with a state image, two text
 * views and a submit button bound by ButterKnife. The base fragment drives it: getLayoutId
 * supplies the layout, initViews calls finishLoading, and taps on the submit button arrive in
 * onClick.
 */
package com.fendatix.p2p.ui.certification.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendatix.lib.widget.NoDoubleClickButton;
import com.fendatix.p2p.R;
import com.fendatix.p2p.base.BaseZcFragment;
import com.fendatix.p2p.ui.certification.presenter.CertificationPresenter2;

/**
 * The presenter type parameter is CertificationPresenter2, the same one CarNotAuthFragment uses.
 */
public class AuthSuccessFragment extends BaseZcFragment<CertificationPresenter2> {

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them from
     * saved state.
     */
    public AuthSuccessFragment() {
    }


    @BindView(R.id.iv_auth_state)
    ImageView mIvAuthState;
    @BindView(R.id.tv_auth_state_tips)
    TextView mTvAuthStateTips;
    @BindView(R.id.tv_auth_state_hint)
    TextView mTvAuthStateHint;
    @BindView(R.id.btn_submit)
    NoDoubleClickButton mBtnSubmit;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_auth_state;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initViews() {
        finishLoading();
    }

    private void finishLoading() {

    }

    /**
     * Only btn_submit is registered here. The binding class wraps this handler in a debouncing
     * listener, so rapid repeat taps reach onClick once.
     */
    @OnClick({R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
