package com.fendatix.p2p.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fendatix.lib.annotation.BindEventBus;
import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.p2p.R;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.bean.MeContentBean;
import com.fendatix.p2p.ui.my.contract.MeContract;
import com.fendatix.p2p.ui.my.presenter.UserInfoPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen. It keeps the signed-in user's profile, loaded on start and after each login.
 */
@BindEventBus
public class MainActivity extends BaseZcActivity<UserInfoPresenter> implements MeContract.MeView {

    private MeContentBean.ResultBean userInfo;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        presenter.loadUserInfo();
    }

    public MeContentBean.ResultBean getUserInfo() {
        return userInfo;
    }

    @Override
    public void showContent(MeContentBean.ResultBean result) {
        userInfo = result;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageHandle(ResultHolder event) {
        if (event.getCode() == 17) {
            presenter.loadUserInfo();
        } else if (event.getCode() == 18) {
            userInfo = null;
        }
    }
}
