/*
 * Lets the user review and edit driving-licence fields (plate, owner, engine number, VIN,
 * registration date) taken from a DrivingLicenseInBean, then routes the submission by owner name.
 * onCreate loads a working bean from the arguments or from saved state and keeps a clone of it as
 * a baseline, and initData copies the working bean into the views. Taps open input dialogs or a
 * date picker that write the text views and, except for the date, the working bean. submit
 * validates the text, compares the working bean with the baseline to get the changed flag, and
 * then either opens a further activity or asks the presenter to confirm. onLicenseSubmitted then
 * posts the resulting state on the event bus.
 */
package com.fendatix.p2p.ui.certification.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.request.RequestOptions;
import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.dialog.InputCommonDialog;
import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.util.DateUtils;
import com.fendatix.lib.util.EventBusUtils;
import com.fendatix.lib.widget.NoDoubleClickButton;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcFragment;
import com.fendatix.p2p.bean.AuthStateBean;
import com.fendatix.p2p.bean.CameraMemberRealAutBean;
import com.fendatix.p2p.bean.DrivingLicenseInBean;
import com.fendatix.p2p.bean.DrivingLicenseSubmitBean;
import com.fendatix.p2p.event.DrivingLicenseAuthInfo;
import com.fendatix.p2p.glide.GlideApp;
import com.fendatix.p2p.ui.certification.contract.CarAuthContract;
import com.fendatix.p2p.ui.certification.activity.BusiOtherSubmitActivity;
import com.fendatix.p2p.ui.certification.activity.IdcardOtherSubmitActivity;
import com.fendatix.p2p.ui.certification.presenter.CertificationPresenter2;

import java.util.Calendar;

public class CarSubmitAuthFragment extends BaseZcFragment<CertificationPresenter2> implements CarAuthContract.CarAuthView {
    @BindView(R.id.iv_car_had_auth)
    ImageView mIvCarHadAuth;
    @BindView(R.id.tv_car_number)
    TextView mTvCarno;
    @BindView(R.id.carno_layout)
    LinearLayout mCarnoLayout;
    @BindView(R.id.tv_owner)
    TextView mTvOwner;
    @BindView(R.id.owner_layout)
    LinearLayout mOwnerLayout;
    @BindView(R.id.tv_car_vin)
    TextView mTvCarVin;
    @BindView(R.id.car_vin_layout)
    LinearLayout mCarVinLayout;
    @BindView(R.id.tv_car_engine_no)
    TextView mTvCarEngineNo;
    @BindView(R.id.car_engine_no_layout)
    LinearLayout mCarEngineNoLayout;
    @BindView(R.id.tv_car_register_date)
    TextView mTvCarRegisterDate;
    @BindView(R.id.car_register_date_layout)
    LinearLayout mCarRegisterLayout;
    @BindView(R.id.btn_submit)
    NoDoubleClickButton mBtnSubmit;
    @BindView(R.id.had_auth_layout)
    LinearLayout mHadAuthLayout;
    /**
     * Image path from the arguments or from saved state; it is shown in the header image when
     * non-empty and passed along on submit.
     */
    private String photoPath;
    /**
     * drivingLicenseBean is the working copy that the dialogs change; originBean is a clone taken
     * in onCreate and never written here, so comparing the two tells whether the user edited
     * anything.
     */
    private DrivingLicenseInBean drivingLicenseBean, originBean;

    /**
     * The framework needs a public no-arg constructor to re-create the fragment; data arrives
     * through the arguments set in newInstance.
     */
    public CarSubmitAuthFragment() {

    }

    /**
     * @param bean  行驶证信息bean对象
     * @param photo 行驶证头像路径
     */
    public static CarSubmitAuthFragment newInstance(DrivingLicenseInBean bean, String photo) {
        // onCreate reads the arguments back under the same keys, "drivingLicenseInBean" and
        // "photo".
        CarSubmitAuthFragment fragment = new CarSubmitAuthFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("drivingLicenseInBean", bean);
        bundle.putString("photo", photo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_submit_auth;
    }

    @Override
    public void initViews() {
        // Registers this fragment as the presenter's view so presenter callbacks such as
        // onLicenseSubmitted reach it.
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        // With no bean the fields keep their layout defaults, and submit later stops right after
        // validation.
        if (drivingLicenseBean != null) {
            showBeanInfo();
        }
    }

    private void showBeanInfo() {
        mTvCarno.setText(drivingLicenseBean.getCarNo());
        mTvOwner.setText(drivingLicenseBean.getName());
        mTvCarEngineNo.setText(drivingLicenseBean.getEngineNo());
        mTvCarRegisterDate.setText(drivingLicenseBean.getRegisterDate());
        mTvCarVin.setText(drivingLicenseBean.getVin());
        RequestOptions options = new RequestOptions();
        // The placeholder and the error image are the same drawable, so a failed load looks like
        // one that has not finished.
        options.placeholder(R.drawable.image_default).error(R.drawable.image_default).fitCenter();
        if (!TextUtils.isEmpty(photoPath)) {
            // Loads with the application context, so the Glide request is tied to the application
            // rather than to this fragment's lifecycle.
            GlideApp.with(activity.getApplicationContext()).load(photoPath).apply(options).into(mIvCarHadAuth);
        }
    }

    @Override
    public void showLoading(String message) {
        // Loading is shown as a toast rather than a dialog, and hideLoading cancels it through
        // App.
        App.showToast(getActivity(), message);
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    @Override
    public void showError(String errorMsg, String title) {
        // The title argument is ignored; only the message is shown.
        showToast(errorMsg);
    }

    @OnClick({R.id.btn_submit, R.id.car_register_date_layout, R.id.owner_layout,
            R.id.car_engine_no_layout, R.id.car_vin_layout, R.id.carno_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.car_register_date_layout:
                showDatePicker();
                break;
            case R.id.owner_layout:
                // Each dialog starts with the field's current text, so an empty field opens an
                // empty dialog.
                showInputDialog(mTvOwner, getString(R.string.authinfo_owner), mTvOwner.getText().toString(), 1);
                break;
            case R.id.car_engine_no_layout:
                showInputDialog(mTvCarEngineNo, getString(R.string.authinfo_car_engine_no),
                        mTvCarEngineNo.getText().toString(), 2);
                break;
            case R.id.car_vin_layout:
                showInputDialog(mTvCarVin, getString(R.string.authinfo_car_vin),
                        mTvCarVin.getText().toString(), 3);
                break;
            case R.id.carno_layout:
                showInputDialog(mTvCarno, getString(R.string.authinfo_carno),
                        mTvCarno.getText().toString(), 0);
                break;
            case R.id.btn_submit:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * 选择行驶证注册日期
     */
    private void showDatePicker() {
        // The picker starts at the bean's registration date parsed as yyyy-MM-dd, or at today when
        // there is no bean. The chosen date goes only to the text view, not the bean, so changing
        // only the date leaves isBeanUnchanged true.
        final Calendar selectedDate = drivingLicenseBean == null ? Calendar.getInstance() :
                DateUtils.parseCalendar(drivingLicenseBean.getRegisterDate(), "yyyy-MM-dd");
        // The boolean array shows the year, month and day wheels and hides hour, minute and
        // second; the label array follows the same order.
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(),
                (date, v) -> mTvCarRegisterDate.setText(DateUtils.formatTime(date.getTime(), "yyyy-MM-dd")))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setCancelColor(R.color.sel_pickview_cancel_color)
                .setDividerColor(resolveColor(R.color.global_line_color))
                .setContentSize(21)
                .setDate(selectedDate)
                .setDecorView(null).build();
        //时间选择器
        pvTime.show();
    }

    /**
     * 显示输入弹框
     *
     * @param view    需要设置内容的view
     * @param title   信息title
     * @param content 弹框内容
     * @param tag     0车牌号,1车主,2发动机号,3车架号
     */
    private void showInputDialog(final TextView view, String title, String content, final int tag) {
        InputCommonDialog dialog = InputCommonDialog.newInstance(title, content,
                "取消", "确定", true);
        dialog.setConfirmListener(new InputCommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String input) {
                //输入合法性验证
                if (TextUtils.isEmpty(input) || TextUtils.isEmpty(input.trim())) {
                    return;
                }
                // The view is updated before the bean check, so without a bean the screen still
                // changes but nothing feeds the change comparison.
                view.setText(input);
                if (drivingLicenseBean == null) {
                    return;
                }
                // An owner edit (tag 1) also changes the name that submit later uses to choose its
                // route.
                switch (tag) {
                    case 0:
                        drivingLicenseBean.setCarNo(input);
                        break;
                    case 1:
                        drivingLicenseBean.setName(input);
                        break;
                    case 2:
                        drivingLicenseBean.setEngineNo(input);
                        break;
                    case 3:
                        drivingLicenseBean.setVin(input);
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show(getChildFragmentManager(), InputCommonDialog.TAG);
    }

    private void submit() {
        // The checks run in a fixed order and stop at the first empty field, so only one toast
        // appears; whitespace-only text counts as filled, because TextUtils.isEmpty does not trim.
        if (TextUtils.isEmpty(mTvCarno.getText().toString())) {
            showToast("请输入车牌号~");
            return;
        } else if (TextUtils.isEmpty(mTvOwner.getText().toString())) {
            showToast("请输入所有人~");
            return;
        } else if (TextUtils.isEmpty(mTvCarEngineNo.getText().toString())) {
            showToast("请输入发动机号~");
            return;
        } else if (TextUtils.isEmpty(mTvCarRegisterDate.getText().toString())) {
            showToast("请输入注册日期~");
            return;
        } else if (TextUtils.isEmpty(mTvCarVin.getText().toString())) {
            showToast("请输入车辆识别码~");
            return;
        }
        // This runs before the null check; with a null bean isBeanUnchanged gives true, but the
        // method returns on the next test anyway.
        int flag = isBeanUnchanged() ? 1 : 0;   //0表示行驶证信息有修改,1表示无修改
        if (drivingLicenseBean == null) {
            return;
        }
        // Routing uses the bean's name rather than the owner text view; the dialog writes both, so
        // they agree after an edit. An empty name ends submission with no message.
        String owner = drivingLicenseBean.getName();
        if (TextUtils.isEmpty(owner)) {
            return;
        }
        DrivingLicenseSubmitBean drivingLicenseSubmitBean = new DrivingLicenseSubmitBean();
        drivingLicenseSubmitBean.setVin(mTvCarVin.getText().toString());
        drivingLicenseSubmitBean.setEngineNo(mTvCarEngineNo.getText().toString());
        drivingLicenseSubmitBean.setCarNo(mTvCarno.getText().toString());
        drivingLicenseSubmitBean.setPhone(photoPath);
        drivingLicenseSubmitBean.setRegisterDate(mTvCarRegisterDate.getText().toString());
        drivingLicenseSubmitBean.setVehicleType(drivingLicenseBean.getVehicleType());
        drivingLicenseSubmitBean.setName(mTvOwner.getText().toString());
        drivingLicenseSubmitBean.setFlag(flag);
        // A name longer than five characters is treated as a company. For example, a six-character
        // name gives subjection 2 and opens BusiOtherSubmitActivity, while a three-character name
        // falls through to the personal checks.
        if (owner.length() > 5) {   //企业
            drivingLicenseSubmitBean.setSubjection(2);
            BusiOtherSubmitActivity.start(getActivity(), drivingLicenseSubmitBean);
        } else {
            //个人车辆所属人姓名与上传的身份证姓名不一致
            if (!TextUtils.equals(owner, drivingLicenseBean.getRealName())) {
                drivingLicenseSubmitBean.setSubjection(1);
                IdcardOtherSubmitActivity.start(getActivity(), drivingLicenseSubmitBean);
            } else if (TextUtils.equals(owner, drivingLicenseBean.getRealName())) {
                //车主即是本人
                drivingLicenseSubmitBean.setSubjection(0);
                //行驶证姓名与身份证姓名一致,直接提交
                if (TextUtils.equals(drivingLicenseBean.getName(), drivingLicenseBean.getRealName())) {
                    presenter.confirmDrivingLicense(mTvCarVin.getText().toString(), mTvCarEngineNo.getText().toString(),
                            mTvCarno.getText().toString(), mTvCarRegisterDate.getText().toString(), drivingLicenseSubmitBean
                                    .getVehicleType(), mTvOwner.getText().toString(), photoPath, flag, 0, "", "", "", "");
                }
            }
        }
    }

    private boolean isBeanUnchanged() {
        // If either bean is missing, the data counts as unchanged; otherwise
        // DrivingLicenseInBean.equals decides. For example, after a VIN edit equals returns false,
        // so submit sends flag 0 and onLicenseSubmitted posts the waiting state.
        return drivingLicenseBean == null || originBean == null || drivingLicenseBean.equals(originBean);
    }

    /**
     * This screen takes no action on this callback, nor on the two display callbacks below.
     */
    @Override
    public void onSubmitted() {

    }

    @Override
    public void showToast(int descText) {
        FragmentToastHelper.show(this, descText);
    }

    @Override
    public void showToast(int resId, String errorDesc) {
        FragmentToastHelper.show(this, resId, errorDesc);
    }

    @Override
    public void showDrivingLicenseAuth(DrivingLicenseInBean drivingLicenseInBean) {

    }

    @Override
    public void showCameraMemberAuth(CameraMemberRealAutBean cameraMemberRealAutBean) {

    }

    @Override
    public void onLicenseSubmitted() {
        // Edited data posts the waiting state (type 1); unchanged data posts the success state
        // (type 2), as event 36 on the event bus.
        AuthStateBean authStateBean = new AuthStateBean();
        int type;  //1,车辆待认证,2,车辆认证成功
        // Uses the same comparison as submit, so the posted state matches the flag that was sent,
        // provided the beans did not change in between.
        if (!isBeanUnchanged()) {
            authStateBean.setAuthStateImgId(R.drawable.icon_auth_waiting);
            authStateBean.setAuthStateTips(getString(R.string.authstate_car_waiting_tips));
            authStateBean.setAuthStateHint(getString(R.string.authstate_car_waiting_hint));
            authStateBean.setOperatorMsg(getString(R.string.authstate_car_waiting_operator));
            type = 1;
        } else {
            authStateBean.setAuthStateImgId(R.drawable.icon_auth_success);
            authStateBean.setAuthStateTips(getString(R.string.authstate_car_success_tips));
            authStateBean.setAuthStateHint(getString(R.string.authstate_car_success_hint));
            authStateBean.setOperatorMsg(getString(R.string.authstate_car_success_operator));
            type = 2;
        }
        // The posted info carries a null bean and an empty string; only the state bean and the
        // type are filled in.
        EventBusUtils.post(new ResultHolder(36,
                new DrivingLicenseAuthInfo(null, authStateBean, "", type)));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both beans are saved, so edits survive re-creation and the baseline stays the original
        // rather than the edited copy.
        outState.putParcelable("drivingLicenseInBean", drivingLicenseBean);
        outState.putParcelable("originBean", originBean);
        outState.putString("photo", photoPath);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When restoring, saved state takes the place of the arguments; otherwise the arguments
        // are read, which assumes the fragment was built through newInstance.
        if (savedInstanceState != null) {
            drivingLicenseBean = savedInstanceState.getParcelable("drivingLicenseInBean");
            originBean = savedInstanceState.getParcelable("originBean");
            photoPath = savedInstanceState.getString("photo");
        } else {
            drivingLicenseBean = getArguments().getParcelable("drivingLicenseInBean");
            if (drivingLicenseBean != null) {
                //clone drivingLicenseBean
                originBean = drivingLicenseBean.clone();
            }
            photoPath = getArguments().getString("photo");
        }
    }
}
