/*
 * Shows the identity-verification screen and swaps its content fragment as the verification state
 * changes. The user bean comes in as a parcelable intent extra, and onSaveInstanceState saves it
 * under the same key. initData picks the first fragment from the bean's real-name state.
 * onEventIdcardAuth later replaces that fragment in the same container when a code 35 result is
 * posted. For statuses 1 and 2 it also posts a code 38 result that carries a state text.
 */
package com.fendatix.p2p.ui.certification.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.fendatix.lib.annotation.BindEventBus;
import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.util.EventBusUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.base.BaseZcFragment;
import com.fendatix.p2p.bean.MeContentBean;
import com.fendatix.p2p.event.CameraMemberAuthInfo;
import com.fendatix.p2p.event.TypedTextHolder;
import com.fendatix.p2p.ui.certification.fragment.IdcardAuthStateFragment;
import com.fendatix.p2p.ui.certification.fragment.IdcardHadAuthFragment;
import com.fendatix.p2p.ui.certification.fragment.IdcardNotAuthFragment;
import com.fendatix.p2p.ui.certification.fragment.IdcardSubmitAuthFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class AuthInfoActivity extends BaseZcActivity {
    /**
     * User bean whose real-name state picks the first fragment; it is kept across recreation under
     * the "userInfo" key.
     */
    private MeContentBean.ResultBean userInfo;

    /**
     * Puts the bean under the "userInfo" extra, the same key initData reads back.
     */
    public static void start(Context context, MeContentBean.ResultBean user) {
        Intent starter = new Intent(context, AuthInfoActivity.class);
        starter.putExtra("userInfo", user);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The field is restored ahead of super.onCreate, so it is already set while the base
        // class's onCreate runs.
        if (savedInstanceState != null) {
            userInfo = savedInstanceState.getParcelable("userInfo");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        windowHelper.setTitle(R.string.authinfo_title);
        userInfo = getIntent().getParcelableExtra("userInfo");
        showAuthFragment();
    }

    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_info;
    }

    /**
     * States "0" and "3" both show the not-verified fragment (created with true), and "1" shows
     * the verified one. Any other value, including null, leaves the container as it is.
     */
    private void showAuthFragment() {
        BaseZcFragment fragment = null;
        String authState = userInfo.getIsRealNameAuth();
        if (TextUtils.equals("0", authState) || TextUtils.equals("3", authState)) {
            fragment = IdcardNotAuthFragment.newInstance(true);
        } else if (TextUtils.equals("1", authState)) {
            fragment = IdcardHadAuthFragment.newInstance();
        }
        if (fragment != null) {
            // replace removes whatever fragment sits in empty_container, so only one state
            // fragment is shown at a time; the tag is empty.
            getSupportFragmentManager().beginTransaction().replace(R.id.empty_container, fragment, "").commit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("userInfo", userInfo);
    }


    /**
     * EventBus matches on the erased ResultHolder type, so every ResultHolder posted while this
     * activity is registered arrives here; only code 35 carries a CameraMemberAuthInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventIdcardAuth(ResultHolder<CameraMemberAuthInfo> holder) {
        // A null holder or any code other than 35 is dropped, and only past this guard is the
        // value read as CameraMemberAuthInfo.
        if (holder == null || holder.getCode() != 35) {
            return;
        }
        BaseZcFragment fragment = null;
        CameraMemberAuthInfo authInfo = holder.getValue();
        int state = authInfo.getStatus();
        // Status 0 shows the submit fragment with the camera info and label. Statuses 1 and 2 both
        // show the state fragment but post different texts under code 38: "2" for status 1 and "1"
        // for status 2. Any other status changes nothing.
        if (state == 0) {
            fragment = IdcardSubmitAuthFragment.newInstance(authInfo.getCameraInfo(), authInfo.getLabel());
        } else if (1 == state) {
            fragment = IdcardAuthStateFragment.newInstance(authInfo.getAuthState());
            EventBusUtils.post(new ResultHolder<>(38, new TypedTextHolder(0, "2")));
        } else if (2 == state) {
            fragment = IdcardAuthStateFragment.newInstance(authInfo.getAuthState());
            EventBusUtils.post(new ResultHolder<>(38, new TypedTextHolder(0, "1")));
        }

        if (fragment != null) {
            // Uses the same container as showAuthFragment, so the event result replaces the
            // initial fragment.
            getSupportFragmentManager().beginTransaction().replace(R.id.empty_container, fragment, "").commit();
        }
    }

}
