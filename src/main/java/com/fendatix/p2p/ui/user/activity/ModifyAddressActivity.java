/*
 * Screen for editing a detailed address. It opens with the address passed in the intent and keeps
 * a live length counter out of 50. The submit button is enabled only while the field has text, and
 * submitting hands the trimmed text to ExtraInfoPresenter.updateExtraInfo. When the presenter
 * reports success through onAddressSaved, the screen shows the message, closes and posts the new
 * address on the event bus. Loading and errors are shown as toasts.
 */
package com.fendatix.p2p.ui.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.util.EventBusUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.aspect.anno.NoFastClick;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.event.TypedTextHolder;
import com.fendatix.p2p.ui.user.contract.UserAddressView;
import com.fendatix.p2p.ui.user.profile.ExtraInfoPresenter;

public class ModifyAddressActivity extends BaseZcActivity<ExtraInfoPresenter> implements UserAddressView.UserAddressCallback {

    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.tv_input_count)
    TextView mTvInputCount;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    /**
     * Holds the address from the intent or saved state, not the text being edited.
     */
    private String address;
    @BindView(R.id.scrollview)
    ScrollView mScrollview;

    /**
     * Passes the address under the same "detailAddress" key that initData and the saved state
     * read.
     */
    public static void start(Context context, String address) {
        Intent intent = new Intent(context, ModifyAddressActivity.class);
        intent.putExtra("detailAddress", address);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initData also assigns address from the intent, whatever was restored here.
        if (savedInstanceState != null) {
            address = savedInstanceState.getString("detailAddress");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_address;
    }

    @Override
    public void initViews() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        windowHelper.setTitle(R.string.user_modify_address_title);
        address = getIntent().getStringExtra("detailAddress");

        // A null or empty address leaves the field blank and the counter as the layout set it.
        // Otherwise the cursor goes to the end and the counter shows, for example, a 12-character
        // address as "12/50".
        if (!TextUtils.isEmpty(address)) {
            mEtAddress.setText(address);
            mEtAddress.setSelection(address.length());
            mTvInputCount.setText(address.length() + "/" + 50);
        }

        setSubmitEnabled(!TextUtils.isEmpty(address));

        mEtAddress.addTextChangedListener(textWatcher);

        // Returning false lets the EditText still handle the touch after the scroll is scheduled.
        mEtAddress.setOnTouchListener((v, event) -> {
            scrollToBottom();
            return false;
        });
    }

    private void scrollToBottom() {
        // Runs 300 ms after the touch and scrolls by the ScrollView's own height.
        mEtAddress.postDelayed(() -> mScrollview.scrollTo(0, mScrollview.getHeight()), 300);
    }

    @NoFastClick(ids = {R.id.btn_submit})
    @OnClick({
            R.id.btn_submit
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void submit() {
        String addressNew = mEtAddress.getText().toString();
        // Only an empty field is refused; the text that is sent is trimmed.
        if (TextUtils.isEmpty(addressNew)) {
            showToast("详细地址不能为空");
            return;
        }
        presenter.updateExtraInfo(addressNew.trim());
    }

    private void setSubmitEnabled(boolean enabel) {
        if (enabel) {
            mBtnSubmit.setEnabled(true);
        } else {
            mBtnSubmit.setEnabled(false);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The counter caps at "50/50": 53 characters still show "50/50", while 20 show
            // "20/50".
            if (mEtAddress.getText().length() > 50) {
                mTvInputCount.setText("50/50");
            } else {
                mTvInputCount.setText(mEtAddress.getText().length() + "/50");
            }
            setSubmitEnabled(mEtAddress.getText().length() > 0);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the address field, which can differ from the edited text.
        outState.putString("detailAddress", address);
    }

    @Override
    public void showLoading(String msg) {
        App.showToast(this, msg);
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    @Override
    public void showError(String msg, String detail) {
        showToast(msg);
    }

    @Override
    public void onAddressSaved(String msg) {
        //修改地址成功
        showToast(msg);
        // finish returns before the activity is destroyed, so the field is still read below as it
        // stands.
        finish();
        EventBusUtils.post(new ResultHolder(38, new TypedTextHolder(4, mEtAddress.getText().toString().trim())));
    }

    @Override
    public void showToast(int resId) {
        FragmentToastHelper.show(this, resId);
    }

    @Override
    public void showToast(int resId, String msg) {
        FragmentToastHelper.show(this, resId, msg);
    }

}
