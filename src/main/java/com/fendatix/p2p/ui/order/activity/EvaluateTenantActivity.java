/*
 * Lets the user rate an order as good or bad, write a comment and submit it through the presenter.
 * Taps on the two rating labels swap their icons and colours. Typing updates a character counter.
 * The submit button sends the order id, a 0/1 rating and the trimmed text to the presenter. On
 * success, onSubmitted toasts, posts a result event and closes the screen. The order id comes from
 * the launching intent, or from saved state after recreation.
 */
package com.fendatix.p2p.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.util.DrawableUtils;
import com.fendatix.lib.util.EventBusUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.aspect.anno.NoFastClick;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.ui.order.contract.OrderCancelContract;
import com.fendatix.p2p.ui.order.presenter.OwnerEvaluationPresenter;

/**
 * 房客评价界面
 */
public class EvaluateTenantActivity extends BaseZcActivity<OwnerEvaluationPresenter>
                                        implements OrderCancelContract.View2 {

    @BindView(R.id.tv_good_evaluate)
    TextView mTvGoodEvaluate;
    @BindView(R.id.tv_bad_evaluate)
    TextView mTvBadEvaluate;
    @BindView(R.id.et_evaluate)
    EditText mEtEvaluate;
    @BindView(R.id.tv_input_count)
    TextView mTvInputCount;
    @BindView(R.id.input_layout)
    RelativeLayout mInputLayout;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    /**
     * Order the rating is submitted for. It is 0 when the intent carried no "orderId" extra, and
     * it is saved in onSaveInstanceState so it survives recreation.
     */
    private long orderId;

    /*****
     * 跳转逻辑
     *****/
    public static void start(Context context, long id) {
        // The extra key "orderId" must match the one read in onCreate.
        Intent intent = new Intent(context, EvaluateTenantActivity.class);
        intent.putExtra("orderId", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // A saved bundle means the activity is being recreated, so the id comes from the saved
        // state rather than the intent. Both reads come before super.onCreate, so orderId is
        // already set while the base class's onCreate runs.
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getLong("orderId");
        } else {
            orderId = getIntent().getLongExtra("orderId", 0);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        windowHelper.setTitle(R.string.evaluate_tenant_title);
    }

    @Override
    public void showLoading(String s) {
        // Loading is shown as a toast carrying the message, and hideLoading cancels it through
        // App.cancelToast.
        App.showToast(this, s);
    }

    @Override
    public void showToast(int resId) {
        FragmentToastHelper.show(this, resId);
    }

    @Override
    public void showToast(int resId, String msg) {
        FragmentToastHelper.show(this, resId, msg);
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    @Override
    public void showError(String msg, String msgCode) {
        // msgCode is ignored; only the message text is shown.
        showToast(msg);
    }

    @Override
    public void onSubmitted() {
        showToast("评价成功");
        // Posts a result event with code 23 on the event bus before finishing, so subscribers can
        // react to the submitted evaluation.
        EventBusUtils.post(new ResultHolder(23));
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate_tenant;
    }

    //监听输入字符数量
    @OnTextChanged(R.id.et_evaluate)
    public void textVerifyChanged(CharSequence s) {
        updateInputCount(s);
    }

    private void updateInputCount(CharSequence s) {
        // Counts trimmed characters, so leading and trailing spaces don't count. For example, "
        // abc " gives 3 and shows "3/1000" in black_7, while 1001 characters turn the counter
        // color_r1. Only the colour changes; submitEvaluate sends the text whatever its length.
        int length = s.toString().trim().length();
        //输入的字符超过指定间值，显示红色警告
        if (length > 1000) {
            mTvInputCount.setTextColor(resolveColor(R.color.color_r1));
        } else {
            mTvInputCount.setTextColor(resolveColor(R.color.black_7));
        }
        mTvInputCount.setText(String.valueOf(length) + "/1000");
    }

    @NoFastClick(ids = {R.id.tv_good_evaluate, R.id.tv_bad_evaluate, R.id.btn_submit})
    @OnClick({R.id.tv_good_evaluate, R.id.tv_bad_evaluate, R.id.btn_submit})
    public void onClick(View view) {
        //修改评价状态或提交评价
        switch (view.getId()) {
            case R.id.tv_good_evaluate:
                updateEvaluateState(true);
                break;
            case R.id.tv_bad_evaluate:
                updateEvaluateState(false);
                break;
            case R.id.btn_submit:
                submitEvaluate();
                break;
        }
    }

    /**
     * 切换好评/差评的显示状态
     */
    private void updateEvaluateState(boolean isGood) {
        // The two labels are always set to opposite states, and submitEvaluate later reads the
        // good label's text colour to recover which one was chosen.
        if (isGood) {
            DrawableUtils.setDrawable(mTvGoodEvaluate, R.drawable.icon_good);
            mTvGoodEvaluate.setTextColor(resolveColor(R.color.evalute_light_color));
            DrawableUtils.setDrawable(mTvBadEvaluate, R.drawable.icon_nogood_grey);
            mTvBadEvaluate.setTextColor(resolveColor(R.color.evalute_grey_color));
        } else {
            DrawableUtils.setDrawable(mTvGoodEvaluate, R.drawable.icon_good_grey);
            mTvGoodEvaluate.setTextColor(resolveColor(R.color.evalute_grey_color));
            DrawableUtils.setDrawable(mTvBadEvaluate, R.drawable.icon_nogood);
            mTvBadEvaluate.setTextColor(resolveColor(R.color.evalute_light_color));
        }
    }

    /**
     * 提交评价
     */
    private void submitEvaluate() {
        int evaluatePoint;
        // The rating is read back from the good label's colour rather than a stored flag. Grey
        // (bad chosen) sends 0, and any other colour, including the layout's initial one before
        // any tap, sends 1.
        if (mTvGoodEvaluate.getCurrentTextColor() == (resolveColor(R.color.evalute_grey_color))) {
            evaluatePoint = 0;
        } else {
            evaluatePoint = 1;
        }
        // The content is trimmed the same way the counter counts it.
        String evaluateContent = mEtEvaluate.getText().toString().trim();
        presenter.submitEvaluation(orderId, evaluatePoint, evaluateContent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("orderId", orderId);
    }
}
