package com.fendatix.p2p.ui.main;

import android.content.Context;
import android.content.Intent;

import com.fendatix.p2p.R;
import com.fendatix.p2p.base.BaseZcActivity;

/**
 * 爱车共享暂未开放: opened by HomeFragment's share button while the home page marks sharing as
 * hidden for the user's car. It only explains that; the back arrow closes it.
 */
public class ShowActivity extends BaseZcActivity {

    /**
     * This takes no extras; the page only explains and has nothing to load.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ShowActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        // Only the title is set; the back arrow comes with the back-title style.
        windowHelper.setBackTitleRes(R.string.show_title);
    }
}
