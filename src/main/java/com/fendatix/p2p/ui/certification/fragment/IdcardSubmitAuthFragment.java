/*
 * Lets the user review and edit identity fields pre-filled from a parcelled
 * CameraMemberRealAutBean, shown next to a photo, and submit them through CertificationPresenter2.
 * newInstance puts the bean and photo path into the arguments, onCreate reads them back, and
 * initData fills the views and builds the birthday picker and gender dialog. Each field row opens
 * an input, wheel or date dialog whose callback writes straight into a TextView, so those
 * TextViews are the only place edited values live. submitAuth records in infoChanged whether
 * anything differs from the bean, and onSubmitted later reads that flag to pick the state it posts
 * on EventBus.
 */
package com.fendatix.p2p.ui.certification.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.request.RequestOptions;
import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.dialog.InputCommonDialog;
import com.fendatix.lib.dialog.WheelViewCommonDialog;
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
import com.fendatix.p2p.event.CameraMemberAuthInfo;
import com.fendatix.p2p.glide.GlideApp;
import com.fendatix.p2p.ui.certification.contract.CarAuthContract;
import com.fendatix.p2p.ui.certification.presenter.CertificationPresenter2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class IdcardSubmitAuthFragment extends BaseZcFragment<CertificationPresenter2> implements CarAuthContract.CarAuthView {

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
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.address_layout)
    RelativeLayout mAddressLayout;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.birthday_layout)
    LinearLayout mBirthdayLayout;
    @BindView(R.id.btn_submit)
    NoDoubleClickButton mBtnSubmit;

    /**
     * Order matters: index 0 is "女" and index 1 is "男", matching the index that setupGenderDialog
     * computes from the current gender.
     */
    private ArrayList<String> genderItems = new ArrayList<>(Arrays.asList("女", "男"));
    private TimePickerView birthdayPicker;

    /**
     * Read from the arguments in onCreate; it may be null, in which case no photo is loaded.
     */
    private String photoPath;
    /**
     * Read from the arguments in onCreate; when null, fields start empty, the picker starts at
     * today and every submission counts as changed.
     */
    private CameraMemberRealAutBean cameraMemberAuth;

    private WheelViewCommonDialog genderDialog;
    /**
     * Set by each submitAuth and read later by onSubmitted, so it reflects only the most recent
     * submission.
     */
    private boolean infoChanged = false;

    /**
     * Arguments are kept by the framework when the fragment is recreated; onCreate reads them back
     * with the same two keys.
     */
    public static IdcardSubmitAuthFragment newInstance(final CameraMemberRealAutBean cameraMemberAuth, final String photoPath) {
        IdcardSubmitAuthFragment fragment = new IdcardSubmitAuthFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("cameraMemberRealAuth", cameraMemberAuth);
        bundle.putString("photo", photoPath);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraMemberAuth = getArguments().getParcelable("cameraMemberRealAuth");
        photoPath = getArguments().getString("photo");
    }

    /**
     * One handler serves all six targets, dispatched on view ID; name, ID number and address share
     * showInputDialog with their current text as the default, differing only in the title and the
     * last argument.
     */
    @OnClick({R.id.birthday_layout, R.id.btn_submit, R.id.gender_layout, R.id.address_layout, R.id.idcard_layout, R.id.name_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.name_layout:
                showInputDialog(mTvName, getString(R.string.authinfo_name), mTvName.getText().toString(), 0);
                break;
            case R.id.idcard_layout:
                showInputDialog(mTvIdcard, getString(R.string.authinfo_idcard), mTvIdcard.getText().toString(), 1);
                break;
            case R.id.gender_layout:
                showGenderDialog();
                break;
            case R.id.address_layout:
                showInputDialog(mTvAddress, getString(R.string.authinfo_address), mTvAddress.getText().toString(), 0);
                break;
            case R.id.birthday_layout:
                showBirthdayPicker();
                break;
            case R.id.btn_submit:
                submitAuth();
                break;
        }
    }

    /**
     * Checks name, ID number, gender and address in that order and stops with a toast at the first
     * empty one; birthday is not checked and is sent as whatever text it holds.
     */
    private void submitAuth() {
        if (TextUtils.isEmpty(mTvName.getText().toString())) {
            showToast("请输入姓名~");
            return;
        }
        if (TextUtils.isEmpty(mTvIdcard.getText().toString())) {
            showToast("请输入身份证号~");
            return;
        }
        if (TextUtils.isEmpty(mTvGender.getText().toString())) {
            showToast("请输入性别~");
            return;
        }
        if (TextUtils.isEmpty(mTvAddress.getText().toString())) {
            showToast("请输入地址~");
            return;
        }
        // Must be computed before the presenter call so that onSubmitted sees the flag for this
        // submission.
        infoChanged = isInfoChanged(cameraMemberAuth);
        // Nationality comes only from the bean and is sent as "" when there is no bean or its
        // value is empty; the last argument is 1 if any field differs from the bean, otherwise 0.
        presenter.confirmRealNameAuth(
                mTvName.getText().toString(),
                mTvIdcard.getText().toString(),
                mTvGender.getText().toString(),
                mTvAddress.getText().toString(),
                mTvBirthday.getText().toString(),
                "1", "1", "1",
                cameraMemberAuth != null && !TextUtils.isEmpty(cameraMemberAuth.getNationality()) ? cameraMemberAuth.getNationality() : "",
                photoPath, infoChanged ? 1 : 0
        );
    }

    /**
     * Compares each displayed text with the bean field using TextUtils.equals and returns true at
     * the first mismatch, or at once when there is no bean. TextView.setText(null) shows "", so a
     * null bean field reads back as "" and compares unequal: a bean birthday of null leaves
     * mTvBirthday at "", and "" versus null returns true even though the user changed nothing.
     */
    private boolean isInfoChanged(CameraMemberRealAutBean cameraMember) {
        if (cameraMember == null) {
            return true;
        }
        if (!TextUtils.equals(mTvName.getText().toString(), cameraMember.getName())) {
            return true;
        }
        if (!TextUtils.equals(mTvIdcard.getText().toString(), cameraMember.getIdCard())) {
            return true;
        }
        if (!TextUtils.equals(mTvGender.getText().toString(), cameraMember.getSex())) {
            return true;
        }
        if (!TextUtils.equals(mTvAddress.getText().toString(), cameraMember.getAddress())) {
            return true;
        }
        if (!TextUtils.equals(mTvBirthday.getText().toString(), cameraMember.getBirthday())) {
            return true;
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_idcard_submit_auth;
    }

    @Override
    public void initViews() {
        // Attaches this fragment as the presenter's view so presenter callbacks such as
        // onSubmitted and showToast reach it.
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        fillViews();
    }

    /**
     * Texts and the photo are filled only when a bean exists, and the photo only when a path was
     * given, with image_default shown while loading and on failure. The picker and gender dialog
     * are set up in every case, with "女" as the default selection when there is no bean.
     */
    private void fillViews() {
        if (cameraMemberAuth != null) {
            mTvName.setText(cameraMemberAuth.getName());
            mTvIdcard.setText(cameraMemberAuth.getIdCard());
            mTvGender.setText(cameraMemberAuth.getSex());
            mTvAddress.setText(cameraMemberAuth.getAddress());
            mTvBirthday.setText(cameraMemberAuth.getBirthday());
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.image_default)
                    .error(R.drawable.image_default)
                    .fitCenter();
            if (!TextUtils.isEmpty(photoPath)) {
                // Using the application context ties the Glide request to the application
                // lifecycle rather than to the activity's.
                GlideApp.with(activity.getApplicationContext())
                        .load(photoPath)
                        .apply(requestOptions)
                        .into(mIvIdcardHadAuth);
            }
        }

        setupBirthdayPicker();

        if (cameraMemberAuth != null) {
            setupGenderDialog(cameraMemberAuth.getSex());
        } else {
            setupGenderDialog("女");
        }
    }

    /**
     * The picker's start date is the bean's birthday parsed as yyyy-MM-dd, or today when there is
     * no bean. It is built only once, so later calls keep the first date. Picking a date writes it
     * back into mTvBirthday as yyyy-MM-dd.
     */
    private void setupBirthdayPicker() {
        Calendar calendar;
        if (cameraMemberAuth != null) {
            calendar = DateUtils.parseCalendar(cameraMemberAuth.getBirthday(), "yyyy-MM-dd");
        } else {
            calendar = Calendar.getInstance();
        }
        if (birthdayPicker == null) {
            birthdayPicker = new TimePickerView.Builder(getActivity(), (date, v) -> mTvBirthday.setText(DateUtils.formatTime(date.getTime(), "yyyy-MM-dd")))
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("年", "月", "日", "", "", "")
                    .isCenterLabel(false)
                    .setCancelColor(R.color.sel_pickview_cancel_color)
                    .setDividerColor(resolveColor(R.color.global_line_color))
                    .setContentSize(21)
                    .setDate(calendar)
                    .setDecorView(null)
                    .build();
        }
    }

    private void setupGenderDialog(String gender) {
        // "女" selects index 0, and any other value, including null or "男", selects index 1. The
        // listener writes the chosen item text into mTvGender.
        genderDialog = WheelViewCommonDialog.newInstance(TextUtils.equals("女", gender) ? 0 : 1, genderItems);
        genderDialog.setOnValueSelectListener((s, selectId) -> mTvGender.setText(s));
    }

    /**
     * Does nothing if fillViews has not yet built the dialog; showBirthdayPicker guards the picker
     * the same way.
     */
    private void showGenderDialog() {
        if (genderDialog != null) {
            genderDialog.show(getChildFragmentManager(), WheelViewCommonDialog.TAG);
        }
    }

    private void showBirthdayPicker() {
        if (birthdayPicker != null) {
            birthdayPicker.show();
        }
    }

    /**
     * Builds a new dialog on each click, prefilled with the field's current text. The confirm
     * callback ignores null, empty and whitespace-only input and leaves the field unchanged. Any
     * other input is stored untrimmed, so " abc " keeps its spaces and will differ from a bean
     * value of "abc" in isInfoChanged.
     */
    private void showInputDialog(final TextView targetView, String title, String oldValue, int inputType) {
        InputCommonDialog dialog = InputCommonDialog.newInstance(title, oldValue, "取消", "确定", true, inputType);
        dialog.setConfirmListener(s -> {
            if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(s.trim())) {
                targetView.setText(s);
            }
        });
        dialog.show(getChildFragmentManager(), InputCommonDialog.TAG);
    }

    @Override
    public void showToast(int res) {
        FragmentToastHelper.show(this, res);
    }

    @Override
    public void showToast(int code, String msg) {
        FragmentToastHelper.show(this, code, msg);
    }

    @Override
    public void showError(String result, String msg) {
        showToast(result);
    }

    @Override
    public void onLicenseSubmitted() {
        //nothing to do
    }


    @Override
    public void showCameraMemberAuth(CameraMemberRealAutBean cameraMemberRealAuth) {
        //nothing to do
    }

    @Override
    public void showDrivingLicenseAuth(DrivingLicenseInBean drivingLicense) {
        //nothing to do
    }

    /**
     * Loading is shown as a toast through App rather than a progress dialog, and hideLoading
     * cancels that toast.
     */
    @Override
    public void showLoading(String msg) {
        App.showToast(getActivity(), msg);
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    /**
     * Relies on infoChanged from the preceding submitAuth. It fills an AuthStateBean for the
     * chosen branch and posts it in a ResultHolder tagged 35, with the other slots of
     * CameraMemberAuthInfo set to null and "".
     */
    @Override
    public void onSubmitted() {
        AuthStateBean authState = new AuthStateBean();
        final int authState_;
        // Edited info waits for review (1); unchanged info is accepted directly (2)
        if (infoChanged) {
            authState_ = 1;
            authState.setAuthStateImgId(R.drawable.icon_auth_waiting);
            authState.setAuthStateTips(getString(R.string.authstate_idcard_waiting_tips));
            authState.setAuthStateHint(getString(R.string.authstate_idcard_waiting_hint));
            authState.setOperatorMsg(getString(R.string.authstate_idcard_waiting_operator));
        } else {
            authState_ = 2;
            authState.setAuthStateImgId(R.drawable.icon_auth_success);
            authState.setAuthStateTips(getString(R.string.authstate_idcard_success_tips));
            authState.setAuthStateHint(getString(R.string.authstate_idcard_success_hint));
            authState.setOperatorMsg(getString(R.string.authstate_idcard_success_operator));
        }
        EventBusUtils.post(new ResultHolder(35, new CameraMemberAuthInfo(null, authState, "", authState_)));
    }
}
