/*
 * Collects the missing company details for a vehicle registered to someone else, then submits the
 * whole driving-licence record. A DrivingLicenseSubmitBean comes from the intent extra or from
 * saved state and is updated in place. The phone dialog writes the landline number into it, and a
 * code 33 event from BusiOtherAuthActivity writes the uploaded licence URL. submitAuth checks that
 * both are set before passing every bean field to the presenter. When onLicenseSubmitted fires, it
 * opens the waiting screen, posts a code 36 event and finishes.
 */
package com.fendatix.p2p.ui.certification.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendatix.lib.annotation.BindEventBus;
import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.dialog.InputCommonDialog;
import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.util.EventBusUtils;
import com.fendatix.lib.widget.NoDoubleClickButton;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.bean.CameraMemberRealAutBean;
import com.fendatix.p2p.bean.DrivingLicenseInBean;
import com.fendatix.p2p.bean.DrivingLicenseSubmitBean;
import com.fendatix.p2p.event.DrivingLicenseAuthInfo;
import com.fendatix.p2p.event.TitleHolder;
import com.fendatix.p2p.ui.certification.contract.CarAuthContract;
import com.fendatix.p2p.ui.certification.presenter.CertificationPresenter2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class BusiOtherSubmitActivity extends BaseZcActivity<CertificationPresenter2> implements CarAuthContract.CarAuthView {
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_license_tips)
    TextView mTvLicenseTips;
    @BindView(R.id.license_layout)
    LinearLayout mLicenseLayout;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.phone_layout)
    LinearLayout mPhoneLayout;
    @BindView(R.id.tv_real_tips)
    TextView mTvRealTips;
    @BindView(R.id.btn_submit)
    NoDoubleClickButton mBtnSubmit;

    /**
     * Holds every value that gets submitted. The phone dialog and the upload event change it, and
     * it is saved again in onSaveInstanceState so those edits survive recreation.
     */
    private DrivingLicenseSubmitBean submitBean;

    public static void start(Context context, DrivingLicenseSubmitBean bean) {
        Intent intent = new Intent(context, BusiOtherSubmitActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state takes priority over the intent, so edits made before recreation are not
        // replaced by the original extra.
        if (savedInstanceState != null) {
            submitBean = savedInstanceState.getParcelable("bean");
        } else {
            submitBean = getIntent().getParcelableExtra("bean");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        windowHelper.setTitle("身份认证");
        showFillTips();
    }

    private void showFillTips() {
        mTvTips.setText("检测到" + submitBean.getCarNo() + "不是您本人车辆，需验证真实车主信息");
        mTvRealTips.setText("请填写" + submitBean.getName() + "的真实信息");
    }

    /**
     * tv_phone and phone_layout both open the phone dialog, so a tap on the text or on its row
     * behaves the same.
     */
    @OnClick({R.id.license_layout, R.id.tv_phone, R.id.phone_layout, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.license_layout:
                startCarAuth();
                break;
            case R.id.phone_layout:
            case R.id.tv_phone:
                showPhoneDialog();
                break;
            case R.id.btn_submit:
                submitAuth();
                break;
            default:
        }
    }

    public void startCarAuth() {
        // Opens the upload screen for this car. Its result comes back through onEventReceived
        // rather than through an activity result.
        BusiOtherAuthActivity.start(this, submitBean.getCarNo());
    }

    public void showPhoneDialog() {
        // The dialog is prefilled with the current number and opens with a phone input type.
        InputCommonDialog dialog = InputCommonDialog.newInstance("企业座机号", submitBean.getEnterpriseMobile(),
            "取消", "确定", true, InputType.TYPE_CLASS_PHONE);
        dialog.setConfirmListener(value -> {
            // Empty or whitespace-only input is ignored, so the previous number stays in both the
            // view and the bean; any other input is stored untrimmed.
            if (TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim())) {
                return;
            }
            mTvPhone.setText(value);
            submitBean.setEnterpriseMobile(value);
        });
        dialog.show(getSupportFragmentManager(), InputCommonDialog.TAG);
    }

    public void submitAuth() {
        // The licence is checked before the phone number, so when both are missing only the
        // licence toast appears.
        if (TextUtils.isEmpty(submitBean.getEnterpriseLicense())) {
            showToast("请上传营业执照");
            return;
        }
        if (TextUtils.isEmpty(submitBean.getEnterpriseMobile())) {
            showToast("请输入企业座机号");
            return;
        }

        // The arguments follow the presenter's parameter order, with two empty strings placed
        // between the subjection and the licence URL.
        presenter.confirmDrivingLicense(submitBean.getVin(), submitBean.getEngineNo(),
            submitBean.getCarNo(), submitBean.getRegisterDate(), submitBean.getVehicleType(),
            submitBean.getName(), submitBean.getPhone(), submitBean.getFlag(),
            submitBean.getSubjection(), "", "",submitBean.getEnterpriseLicense(),submitBean.getEnterpriseMobile());
    }

    @Override
    public void showLoading(String content) {
        App.showToast(this, content);
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    @Override
    public void showToast(@StringRes int resId) {
        FragmentToastHelper.show(this, resId);
    }

    @Override
    public void showToast(@StringRes int resId, String result) {
        FragmentToastHelper.show(this, resId, result);
    }

    @Override
    public void showError(String title, String msg) {
        showToast(title);
    }

    @Override
    public void onSubmitted() {

    }

    @Override
    public void onLicenseSubmitted() {
        // Opens the waiting screen first, then posts code 36 with a DrivingLicenseAuthInfo whose
        // last value is 3, then closes this screen.
        AddCarWaitStateActivity.start(this);
        EventBusUtils.post(new ResultHolder<>(36, new DrivingLicenseAuthInfo(null, null, "", 3)));
        finish();
    }

    @Override
    public void showDrivingLicenseAuth(DrivingLicenseInBean result) {

    }

    @Override
    public void showCameraMemberAuth(CameraMemberRealAutBean result) {

    }


    /**
     * EventBus matches on the erased ResultHolder type, so any ResultHolder posted while
     * registered is delivered here; only code 33 carries the uploaded licence.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(ResultHolder<TitleHolder> holder) {
        if (holder == null || holder.getCode() != 33) {
            return;
        }
        TitleHolder value = holder.getValue();
        // Marks the licence as uploaded and keeps its URL, which is what submitAuth's first check
        // requires.
        mTvLicenseTips.setText("已上传");
        submitBean.setEnterpriseLicense(value.getTitle());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes back the edited bean, not the original extra, so onCreate restores the user's
        // changes.
        outState.putParcelable("bean", submitBean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_busi_other_submit;
    }
}
