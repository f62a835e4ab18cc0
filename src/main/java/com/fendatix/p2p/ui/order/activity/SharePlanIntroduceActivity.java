/*
 * Shows an explanation page for idle-time sharing, and its submit button moves on to the next step
 * of the sharing flow. Which step comes next depends on the long-rental flag given at start, which
 * is kept across recreation through saved state. The activity also receives EventBus results on
 * the main thread and closes itself when one arrives with code 25, so posting such a result
 * dismisses it.
 */
package com.fendatix.p2p.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendatix.lib.annotation.BindEventBus;
import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.p2p.R;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.ui.carservice.activity.SharePlanCarInfoActivity;
import com.fendatix.p2p.ui.carservice.activity.SharePlanInsuranceActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描    述：闲时共享说明
 */

@BindEventBus
public class SharePlanIntroduceActivity extends BaseZcActivity {
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    private boolean isLongRental;

    public static void start(Context context, boolean isLongRental) {
        Intent intent = new Intent(context, SharePlanIntroduceActivity.class);
        intent.putExtra("isLongRental", isLongRental);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state takes priority over the Intent; when neither holds the flag, it is false.
        if (savedInstanceState != null) {
            isLongRental = savedInstanceState.getBoolean("isLongRental");
        } else {
            isLongRental = getIntent().getBooleanExtra("isLongRental", false);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isLongRental", isLongRental);
    }

    @Override

    public void initViews() {

    }

    @Override
    public void initData() {
        windowHelper.setTitle("闲时共享说明");
    }

    @OnClick({R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Long rental goes straight to the car info screen; otherwise the insurance screen
                // comes first.
                if (isLongRental) {
                    SharePlanCarInfoActivity.start(this, null, 1);
                } else {
                    SharePlanInsuranceActivity.start(this);
                }
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_share_plan_introduce;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(ResultHolder result) {
        // Null events are ignored, and any code other than 25 leaves the screen open.
        if (result == null) {
            return;
        }
        if (25 == result.getCode()) {
            finish();
        }
    }
}
