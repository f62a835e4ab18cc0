/*
 * Shows the masked name, masked ID number and gender of a user whose real-name check is already
 * complete. initPresenter attaches this view to a RealNamePresenter, and initData asks that
 * presenter to load the info. The presenter's callback showRealNameInfo(RealNameInfoBean) stores
 * the bean and redraws the fields. Loading and error callbacks are shown as toasts.
 */
package com.fendatix.p2p.ui.certification.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.util.MaskUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcFragment;
import com.fendatix.p2p.bean.RealNameInfoBean;
import com.fendatix.p2p.ui.certification.contract.RealNameContract;
import com.fendatix.p2p.ui.certification.presenter.RealNamePresenter;

/**
 * Desc: 完成身份证认证的
 */
public class IdcardHadAuthFragment extends BaseZcFragment<RealNamePresenter> implements RealNameContract.RealNameView {

    @BindView(R.id.iv_idcard_had_auth)
    ImageView mIvIdcardHadAuth;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.name_layout)
    LinearLayout mNameLayout;
    @BindView(R.id.tv_idcard)
    TextView mTvIdcard;
    @BindView(R.id.idcard_layout)
    LinearLayout mIdcardLayout;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    @BindView(R.id.gender_layout)
    LinearLayout mGenderLayout;
    @BindView(R.id.had_auth_layout)
    LinearLayout mHadAuthLayout;


    /**
     * Latest bean delivered by the presenter. It is null until showRealNameInfo(RealNameInfoBean)
     * runs, and the private overload draws nothing while it is null.
     */
    private RealNameInfoBean realNameInfo;

    public IdcardHadAuthFragment() {}

    /**
     * The Bundle is empty, so getArguments() is non-null, but this class reads no keys from it.
     */
    public static IdcardHadAuthFragment newInstance() {
        IdcardHadAuthFragment fragment = new IdcardHadAuthFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_idcard_had_auth;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public void initPresenter() {
        presenter.attachView(this);
    }

    @Override public void initData() {
        presenter.loadRealNameInfo();
        // Draws at once in case realNameInfo is already set; otherwise the drawing happens when
        // the presenter's callback stores the bean.
        showRealNameInfo();
    }

    private void showRealNameInfo() {
        if (realNameInfo == null || realNameInfo.getResult() == null) {
            return;
        }
        RealNameInfoBean.ResultBean result = realNameInfo.getResult();
        // An empty name or ID number leaves the layout's own text in place, and non-empty ones are
        // masked before display. Gender is set unconditionally and without masking.
        if (!TextUtils.isEmpty(result.getName())) {
            mTvName.setText(MaskUtils.maskName(result.getName()));
        }
        if (!TextUtils.isEmpty(result.getIdCard())) {
            mTvIdcard.setText(MaskUtils.maskIdCard(result.getIdCard()));
        }
        mTvGender.setText(result.getSex());


        new RequestOptions().placeholder(R.drawable.image_default)
                            .error(R.drawable.image_default)
                            .fitCenter();
    }

    /**
     * The loading message appears as an App-level toast, and hideLoading cancels it through App.
     */
    @Override public void showLoading(String message) {

        App.showToast(getActivity(), message);
    }

    @Override public void hideLoading() {
        App.cancelToast();
    }

    /**
     * Only errorMsg reaches the toast; the message argument is not used.
     */
    @Override public void showError(String errorMsg, String message) {
        showToast(errorMsg);
    }

    @Override public void showRealNameInfo(RealNameInfoBean info) {
        this.realNameInfo = info;
        showRealNameInfo();
    }

    @Override public void showToast(int strRes) {
        FragmentToastHelper.show(this, strRes);
    }

    @Override public void showToast(int strRes, String args) {
        FragmentToastHelper.show(this, strRes, args);
    }
}
