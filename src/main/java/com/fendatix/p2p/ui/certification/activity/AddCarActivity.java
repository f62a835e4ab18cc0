package com.fendatix.p2p.ui.certification.activity;

import android.content.Context;
import android.content.Intent;

import com.fendatix.lib.annotation.BindEventBus;
import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.p2p.R;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.base.BaseZcFragment;
import com.fendatix.p2p.bean.MeContentBean;
import com.fendatix.p2p.event.DrivingLicenseAuthInfo;
import com.fendatix.p2p.ui.certification.fragment.CarNotAuthFragment;
import com.fendatix.p2p.ui.certification.fragment.CarSubmitAuthFragment;
import com.fendatix.p2p.ui.certification.fragment.IdcardAuthStateFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Adds a car by its driving licence: the licence photo (CarNotAuthFragment), then the recognised
 * fields to check and submit (CarSubmitAuthFragment), then the auth state. The fragments move the
 * flow on through event 36.
 */
@BindEventBus
public class AddCarActivity extends BaseZcActivity {

    public static void start(Context context, MeContentBean.ResultBean userInfo) {
        Intent starter = new Intent(context, AddCarActivity.class);
        starter.putExtra("userInfo", userInfo);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_car;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        windowHelper.setBackTitleRes(R.string.addcar_title);
        // A recreated activity keeps the fragment the system restored.
        if (getSupportFragmentManager().findFragmentById(R.id.empty_container) == null) {
            // A fresh start always begins at the photo step.
            showFragment(CarNotAuthFragment.newInstance());
        }
    }

    private void showFragment(BaseZcFragment fragment) {
        // replace keeps a single step in empty_container, so each step removes the one before it.
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_container, fragment, "").commit();
    }

    /**
     * Event 36: status 0 carries the recognised licence and the uploaded photo (label), 1 and 2 the
     * waiting or success state of the submitted licence, 3 a submit made from another screen,
     * which shows its own waiting page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCarAuth(ResultHolder<DrivingLicenseAuthInfo> holder) {
        // Generic types are erased, so every ResultHolder posted on the bus arrives here; only the
        // code 36 check keeps other events out. A null holder or value is ignored.
        if (holder == null || holder.getCode() != 36 || holder.getValue() == null) {
            return;
        }
        DrivingLicenseAuthInfo authInfo = holder.getValue();
        switch (authInfo.getStatus()) {
            case 0:
                // This moves from the photo step to the check-and-submit step, carrying what was
                // read and the uploaded photo.
                showFragment(CarSubmitAuthFragment.newInstance(authInfo.getLicenseInfo(), authInfo.getLabel()));
                break;
            case 1:
            case 2:
                // Waiting and success share one fragment, which shows whichever state authInfo
                // carries.
                showFragment(IdcardAuthStateFragment.newInstance(authInfo.getAuthState()));
                break;
            case 3:
                // The other screen shows its own waiting page, so this flow just closes.
                finish();
                break;
            // Unknown statuses leave the current step as it is.
            default:
                break;
        }
    }
}
