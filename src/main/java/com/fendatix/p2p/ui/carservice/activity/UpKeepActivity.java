/*
 * Screen showing a car's maintenance status: current and expected OBD values, next service date
 * and a suggestion, loaded through UpKeepPresenter for the carId passed in the Intent. initViews
 * attaches the view to the presenter, and every onResume asks for the data again. The presenter
 * answers through showUpKeep, which stores the bean and fills the views. carId and the last bean
 * survive recreation through the saved state, and the button label set from isUpkeep decides
 * whether a tap opens HadUpKeepActivity.
 */
package com.fendatix.p2p.ui.carservice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.aspect.anno.NoFastClick;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.bean.UpKeepBean;
import com.fendatix.p2p.ui.carservice.contract.UpKeepContract;
import com.fendatix.p2p.ui.carservice.presenter.UpKeepPresenter;

/**
 * 对车保养
 */
public class UpKeepActivity extends BaseZcActivity<UpKeepPresenter> implements UpKeepContract.View2 {
    @BindView(R.id.maintain_tips_layout)
    LinearLayout mMaintainTipsLayout;
    @BindView(R.id.tv_current_mail)
    TextView mTvCurrentMail;
    @BindView(R.id.tv_next_mail)
    TextView mTvNextMail;
    @BindView(R.id.tv_next_date)
    TextView mTvNextDate;
    @BindView(R.id.tv_tips_mail)
    TextView mTvTipsMail;
    @BindView(R.id.tv_maintain_suggest)
    TextView mTvMaintainSuggest;
    @BindView(R.id.btn_maintain)
    Button mBtnMaintain;
    /**
     * 0 when the Intent carries no carId. It is passed unchanged to every loadUpKeep call.
     */
    private long carId;
    /**
     * Null until the presenter delivers data. onMaintainClicked relies on this to report that
     * loading failed.
     */
    private UpKeepBean upKeepBean;

    public static void start(Context context, long carId) {
        Intent intent = new Intent(context, UpKeepActivity.class);
        intent.putExtra("carId", carId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Restored before super.onCreate. After recreation the bean is still null if no load had
        // finished before the state was saved.
        if (savedInstanceState != null){
            carId = savedInstanceState.getLong("carId");
            upKeepBean = savedInstanceState.getParcelable("upKeepBean");
        }else {
            carId = getIntent().getLongExtra("carId", 0);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.upkeep_status_bar_bg;
    }

    @Override
    public void initViews() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        windowHelper.setTitle(R.string.upkeep_title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the load runs on every resume, the data is requested again when the user comes
        // back from HadUpKeepActivity.
        presenter.loadUpKeep(carId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_up_keep;
    }

    @NoFastClick(ids = R.id.btn_maintain)
    @OnClick({R.id.btn_maintain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_maintain:// 我已保养／暂无记录
                onMaintainClicked();
                break;
        }
    }

    /**
     * 我已保养／暂无记录
     */
    private void onMaintainClicked() {
        // Without loaded data there is nothing to pass on, so a load-failed toast is shown
        // instead.
        if (upKeepBean == null) {
            showToast(R.string.load_data_failed_tips);
            return;
        }
        // The label doubles as state. Only the text that showUpKeepInfo sets for a nonzero
        // isUpkeep opens HadUpKeepActivity; the label set for 0 does nothing on tap.
        if (TextUtils.equals("我已保养", mBtnMaintain.getText().toString())) {
            HadUpKeepActivity.start(this, upKeepBean.getIsUpkeep(), true);
        }
    }

    @Override
    public void onSubmitted() {

    }

    @Override
    public void showLoading(String msg) {
        // Loading is shown as a toast carrying the message, and hideLoading cancels it through
        // App.
        App.showToast(this, msg);
    }

    @Override
    public void showToast(int resId) {
        FragmentToastHelper.show(this, resId);
    }

    @Override
    public void showToast(int resId, String arg) {
        FragmentToastHelper.show(this, resId, arg);
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    @Override
    public void showError(String errorMsg, String errorCode) {
        // errorCode is ignored; only the message is shown.
        showToast(errorMsg);
    }

    @Override
    public void showUpKeep(UpKeepBean data) {
        // Stored before rendering, so the click handler and onSaveInstanceState see the latest
        // data.
        upKeepBean = data;
        showUpKeepInfo();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("carId", carId);
        // A null bean is stored as null and comes back as null in onCreate.
        outState.putParcelable("upKeepBean", upKeepBean);
    }

    /**
     * Each text view is overwritten only when the bean's value is non-empty. An empty value leaves
     * whatever the view showed before, such as the layout default or the previous load.
     */
    private void showUpKeepInfo() {
        //  0表示没有记录，否则表示有记录
        if (upKeepBean.getIsUpkeep() == 0) {
            mBtnMaintain.setText("暂无记录");
        } else {
            mBtnMaintain.setText("我已保养");
        }
        //  当前obd
        if (!TextUtils.isEmpty(upKeepBean.getCurrentObd())) {
            mTvCurrentMail.setText(upKeepBean.getCurrentObd());
        }
        //  下次保养时的obd
        if (!TextUtils.isEmpty(upKeepBean.getExpectObd())) {
            mTvNextMail.setText(upKeepBean.getExpectObd());
        }
        //  下次保养日期
        if (!TextUtils.isEmpty(upKeepBean.getExpectTime())) {
            mTvNextDate.setText(upKeepBean.getExpectTime());
        }
        // Shows the upkeep OBD value in the tips text, under the same non-empty rule.
        if (!TextUtils.isEmpty(upKeepBean.getUpKeepObd())) {
            mTvTipsMail.setText(upKeepBean.getUpKeepObd());
        }
        //  保养建议
        if (!TextUtils.isEmpty(upKeepBean.getUpKeepContent())) {
            mTvMaintainSuggest.setText(upKeepBean.getUpKeepContent());
        }
    }
}
