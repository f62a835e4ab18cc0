/*
 * Collects the real owner's ID card and mobile number for a vehicle whose driving licence is not
 * in the user's name, then submits everything through the presenter. One licence bean is passed in
 * by intent and saved across recreation. The phone dialog and the code-33 event handler write into
 * it, and submit reads it. Submit needs both fields. When the presenter reports
 * onLicenseSubmitted, the page opens the wait-state screen, posts a code-36 event and closes.
 */
package com.fendatix.p2p.ui.certification.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
public class IdcardOtherSubmitActivity extends BaseZcActivity<CertificationPresenter2> implements CarAuthContract.CarAuthView {

    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_idcard_tips)
    TextView mTvIdcardTips;
    @BindView(R.id.idcard_layout)
    LinearLayout mIdcardLayout;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_real_tips)
    TextView mTvRealTips;
    @BindView(R.id.phone_layout)
    LinearLayout mPhoneLayout;
    @BindView(R.id.btn_submit)
    NoDoubleClickButton mBtnSubmit;

    /**
     * Holds all submission state. Dialog and event callbacks mutate it in place, and
     * onSaveInstanceState saves it whole.
     */
    private DrivingLicenseSubmitBean licenseBean;

    /**
     * 启动
     *
     * @param context
     * @param licenseBean 行驶证数据
     */
    public static void start(Context context, DrivingLicenseSubmitBean licenseBean) {
        Intent intent = new Intent(context, IdcardOtherSubmitActivity.class);
        intent.putExtra("bean", licenseBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state wins over the intent extra, so edits made before recreation are kept.
        if (savedInstanceState != null) {
            licenseBean = savedInstanceState.getParcelable("bean");
        } else {
            licenseBean = getIntent().getParcelableExtra("bean");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_idcard_other_submit;
    }

    @Override
    public void initViews() {
        // Attaching here lets the presenter call back into this view, for example through
        // onLicenseSubmitted.
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        windowHelper.setTitle("身份认证");

        showTips();
    }

    private void showTips() {
        // Requires licenseBean to be non-null. An activity started without the "bean" extra would
        // throw here.
        mTvTips.setText("检测到" + licenseBean.getCarNo() + "不是您本人车辆，需验证真实车主信息");
        mTvRealTips.setText("请填写" + licenseBean.getName() + "的真实信息");
    }

    @OnClick({R.id.idcard_layout, R.id.phone_layout, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.idcard_layout:    //打开身份认证
                openIdcardAuth();
                break;
            case R.id.phone_layout:     //弹出手机号输入框
                showPhoneInputDialog();
                break;
            case R.id.btn_submit:       //提交
                submit();
                break;
        }
    }

    /**
     * 进入身份认证
     */
    public void openIdcardAuth() {
        // Only the plate number is handed over. This page sets ownerIdCard solely from code-33
        // events in onEventReceived.
        IdcardOtherAuthActivity.start(this, licenseBean.getCarNo());
    }

    /**
     * 车主手机号
     */
    public void showPhoneInputDialog() {
        // The dialog is prefilled with the owner mobile, and only a confirmed input is stored.
        final InputCommonDialog dialog =
                InputCommonDialog.newInstance("车主手机号", licenseBean.getOwnerMobile(),
                        "取消", "确定", true, 2);
        dialog.setConfirmListener(input -> {
            // Whitespace-only input leaves both the label and the bean unchanged. Accepted input
            // is stored untrimmed, so " 12 " is saved with its spaces.
            if (!TextUtils.isEmpty(input) && !TextUtils.isEmpty(input.trim())) {
                mTvPhone.setText(input);
                licenseBean.setOwnerMobile(input);
            }
        });
        dialog.show(getSupportFragmentManager(), InputCommonDialog.TAG);
    }

    /**
     * 提交审核
     */
    public void submit() {
        // The ID card is checked first, so when both fields are missing only the ID-card toast
        // appears.
        if (TextUtils.isEmpty(licenseBean.getOwnerIdCard())) {
            showToast("请上传身份证");
            return;
        }
        if (TextUtils.isEmpty(licenseBean.getOwnerMobile())) {
            showToast("请输入车主手机号");
            return;
        }
        // Sends the whole licence plus owner ID and mobile; the last two arguments are always
        // empty strings.
        presenter.confirmDrivingLicense(licenseBean.getVin(),
                licenseBean.getEngineNo(), licenseBean.getCarNo(),
                licenseBean.getRegisterDate(), licenseBean.getVehicleType(),
                licenseBean.getName(), licenseBean.getPhone(),
                licenseBean.getFlag(), licenseBean.getSubjection(),
                licenseBean.getOwnerIdCard(), licenseBean.getOwnerMobile(),
                "", "");
    }

    //Toast显示
    @Override
    public void showLoading(String state) {
        // Despite the name, the state text is shown as a toast, not a loading dialog.
        App.showToast(this, state);
    }

    //隐藏加载框
    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    @Override
    public void showError(String msg, String message) {
        // Only the first argument reaches the user; the second is ignored.
        showToast(msg);
    }


    @Override
    public void onSubmitted() {
    }


    /**
     * 打开等待状态界面，发送事件通知后关闭本页面
     */
    @Override
    public void onLicenseSubmitted() {
        // After the licence is submitted the user goes to the wait-state page; event code 36 with
        // status 3 tells subscribers, and this page closes.
        AddCarWaitStateActivity.start(this);
        EventBusUtils.post(new ResultHolder<>(
                36,
                new DrivingLicenseAuthInfo(null, null, "", 3)));
        // Finishing after the post means this page no longer exists once the wait-state screen is
        // up.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(ResultHolder<TitleHolder> event) {
        // A null event or one of another code is ignored; a code-33 one whose value is null throws
        // at getTitle.
        if (event == null || event.getCode() != 33) {
            return;
        }
        final TitleHolder holder = event.getValue();
        // The holder's title becomes the owner ID card that submit checks for emptiness.
        mTvIdcardTips.setText("已上传");
        licenseBean.setOwnerIdCard(holder.getTitle());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the mutated bean so the ID card and mobile entered so far survive recreation.
        outState.putParcelable("bean", licenseBean);
    }

    @Override
    public void showToast(int messageId) {
        FragmentToastHelper.show(this, messageId);
    }

    @Override
    public void showToast(int code, String msg) {
        FragmentToastHelper.show(this, code, msg);
    }


    /**
     * No-op; this page reacts only to the licence submission callback.
     */
    @Override
    public void showCameraMemberAuth(CameraMemberRealAutBean authBean) {
    }

    @Override
    public void showDrivingLicenseAuth(DrivingLicenseInBean licenseIn) {

    }
}
