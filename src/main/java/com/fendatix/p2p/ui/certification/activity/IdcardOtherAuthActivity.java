/*
 * Shows a notice that a given plate number is not the user's own vehicle and places an
 * identity-verification fragment under it. The plate number arrives as an intent extra and is kept
 * in the saved-instance bundle under the same key, so it survives recreation. It is restored
 * before the base onCreate runs, and initData later uses it to fill the notice and load the
 * fragment.
 */
package com.fendatix.p2p.ui.certification.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.fendatix.p2p.R;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.ui.certification.fragment.IdcardNotAuthFragment;

public class IdcardOtherAuthActivity extends BaseZcActivity {

    @BindView(R.id.tv_tips)
    TextView mTvTips;

    private String carNo;

    /**
     * The extra key "carNo" must match the key read in onCreate and written in
     * onSaveInstanceState.
     */
    public static void start(Context context, String carNo) {
        Intent intent = new Intent(context, IdcardOtherAuthActivity.class);
        intent.putExtra("carNo", carNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // After recreation the saved bundle takes priority over the launching intent.
        if (savedInstanceState != null) {
            carNo = savedInstanceState.getString("carNo");
        } else {
            carNo = getIntent().getStringExtra("carNo");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_idcard_other_auth;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        windowHelper.setTitle("身份认证");

        initContent();
    }

    // 显示提示并加载身份认证页面
    private void initContent() {
        // String concatenation prints the word null here if no plate number was passed.
        mTvTips.setText("检测到" + carNo + "不是您本人车辆，需验证真实车主信息");
        IdcardNotAuthFragment fragment = IdcardNotAuthFragment.newInstance(false);
        // replace swaps out whatever fragment is already in empty_container, so the container
        // holds only this fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.empty_container, fragment, "")
                .commit();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("carNo", carNo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
