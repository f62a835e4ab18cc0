/*
 * Shows a waiting page by placing IdcardAuthStateFragment in empty_container with an AuthStateBean
 * built from the waiting icon and three strings.
 */
package com.fendatix.p2p.ui.certification.activity;

import android.content.Context;
import android.content.Intent;

import com.fendatix.p2p.R;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.bean.AuthStateBean;
import com.fendatix.p2p.ui.certification.fragment.IdcardAuthStateFragment;

/**
 * The page shown after the proof for a company-owned car or another person's car is submitted:
 * the car waits for review. Its button closes it.
 */
public class AddCarWaitStateActivity extends BaseZcActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddCarWaitStateActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_car_wait_state;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        windowHelper.setBackTitleRes(R.string.addcar_title);
        // The fragment is added only when the container is empty, so a recreated activity keeps
        // the restored fragment instead of stacking a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.empty_container) == null) {
            // The bean takes its icon, tips, hint and button text in that order, all from the car
            // waiting resources.
            AuthStateBean waiting = new AuthStateBean(R.drawable.icon_auth_waiting,
                    getString(R.string.authstate_car_waiting_tips),
                    getString(R.string.authstate_car_waiting_hint),
                    getString(R.string.authstate_car_waiting_operator));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.empty_container, IdcardAuthStateFragment.newInstance(waiting), "")
                    .commit();
        }
    }
}
