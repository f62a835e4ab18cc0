/*
 * Shows one violation record: start puts the record in the intent under "violation", and initData
 * reads it back and fills each text view, choosing the car type text and the colored status text
 * from the record's codes.
 */
package com.fendatix.p2p.ui.carservice.violation.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.fendatix.p2p.R;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.bean.ViolationBean;

/**
 * 违章详情：一条违章记录的各项内容
 */
public class ViolationDetailActivity extends BaseZcActivity {

    private ViolationBean.ListBean violation;

    public static void start(Context context, ViolationBean.ListBean violation) {
        Intent intent = new Intent(context, ViolationDetailActivity.class);
        intent.putExtra("violation", violation);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_violation_detail;
    }

    @Override
    public void initViews() {
        windowHelper.setTitle(R.string.violation_detail_title);
    }

    @Override
    public void initData() {
        violation = getIntent().getParcelableExtra("violation");
        // Without the extra, every field keeps the text the layout gives it.
        if (violation == null) {
            return;
        }
        setText(R.id.tv_car_number, violation.getCar());
        // Only flag 0 picks the owner text; every other value, such as 1, picks the tenant text.
        setText(R.id.tv_type_name, getString(violation.getFlag() == 0 ? R.string.violation_owner : R.string.violation_tenant));
        // 0、1 未处理，2 已处理（与列表一致，1 显示为待处理）
        String status;
        int statusColor;
        // Any status other than 1 or 2, for example 5, falls through to 未处理 with the not_handle
        // color.
        if (violation.getStatus() == 2) {
            status = "已处理";
            statusColor = R.color.had_handle;
        } else if (violation.getStatus() == 1) {
            status = "待处理";
            statusColor = R.color.wait_handle;
        } else {
            status = "未处理";
            statusColor = R.color.not_handle;
        }
        setText(R.id.tv_status, status);
        ((TextView) findViewById(R.id.tv_status)).setTextColor(resolveColor(statusColor));
        setText(R.id.tv_time, violation.getVTime());
        setText(R.id.tv_address, violation.getVAdd());
        setText(R.id.tv_cause, violation.getReason());
        setText(R.id.tv_score, violation.getScore() + "分");
        setText(R.id.tv_fine, violation.getMoney());
    }

    /**
     * The id must name a TextView in activity_violation_detail, since the found view is cast
     * before its text is set.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
