/*
 * Shows a completion screen titled "出租设置". It takes no extras and loads no data, and its one
 * action, the submit button, closes it.
 */
package com.fendatix.p2p.ui.carservice.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.fendatix.p2p.R;
import com.fendatix.p2p.base.BaseZcActivity;

public class SharePlanCompleteActivity extends BaseZcActivity {

    public static void startSharePlanComplete(Context context) {
        Intent intent = new Intent(context, SharePlanCompleteActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_plan_complete;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // Passes the flag as false with no left-side click listener; only the title text is
        // supplied here.
        windowHelper.setTitleWithLeft(false, null, "出租设置");
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                finish();
                break;
            default:
                break;
        }
    }
}
