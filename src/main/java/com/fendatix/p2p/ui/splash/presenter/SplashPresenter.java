package com.fendatix.p2p.ui.splash.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.p2p.ui.splash.contract.SplashContract;

/**
 * 欢迎页
 */

public class SplashPresenter extends BasePresenter<SplashContract.SplashView> {

    public SplashPresenter() {
    }

    /**
     * Needs a view attached first, because mView is used without a null check.
     */
    public void start() {
        mView.startSplash();
    }

}
