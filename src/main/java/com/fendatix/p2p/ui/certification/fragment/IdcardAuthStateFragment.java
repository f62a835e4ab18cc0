/*
 * Shows a finished verification state taken from an AuthStateBean: the image, tip, hint and button
 * label all come from the bean passed to newInstance. onCreate reads the bean from the arguments,
 * initData copies it into the views, and the button closes the host activity.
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
import com.fendatix.p2p.bean.AuthStateBean;
import com.fendatix.p2p.ui.certification.presenter.CertificationPresenter2;

/**
 * 认证状态展示
 */
public class IdcardAuthStateFragment extends BaseZcFragment<CertificationPresenter2> {
    @BindView(R.id.iv_auth_state)
    ImageView mIvAuthState;
    @BindView(R.id.tv_auth_state_tips)
    TextView mTvAuthStateTips;
    @BindView(R.id.tv_auth_state_hint)
    TextView mTvAuthStateHint;
    @BindView(R.id.btn_submit)
    NoDoubleClickButton mBtnSubmit;
    /**
     * Read from the arguments in onCreate; it may be null, and then the views keep their layout
     * defaults.
     */
    private AuthStateBean authStateBean;

    public IdcardAuthStateFragment() {
    }

    public static IdcardAuthStateFragment newInstance(AuthStateBean bean) {
        IdcardAuthStateFragment fragment = new IdcardAuthStateFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("authStateBean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_auth_state;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        showAuthState();
    }

    private void showAuthState() {
        if (authStateBean != null) {
            mIvAuthState.setImageResource(authStateBean.getAuthStateImgId());
            mTvAuthStateTips.setText(authStateBean.getAuthStateTips());
            mTvAuthStateHint.setText(authStateBean.getAuthStateHint());
            mBtnSubmit.setText(authStateBean.getOperatorMsg());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments on every creation; the framework keeps arguments across re-creation,
        // so no saved state is needed. This assumes the fragment was built through newInstance.
        authStateBean = getArguments().getParcelable("authStateBean");
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Finishing the host activity removes this fragment along with it; the button's
                // label is the bean's operator message.
                getActivity().finish();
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
