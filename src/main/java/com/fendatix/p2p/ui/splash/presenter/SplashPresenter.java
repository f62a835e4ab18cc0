package com.fendatix.p2p.ui.splash.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.splash.contract.SplashContract;

/**
 * 欢迎页
 */

public class SplashPresenter extends BasePresenter<SplashContract.SplashView> {

    public SplashPresenter() {
    }

    /**
     * Needs a view attached first, because view is used without a null check. The first run goes
     * to the guide, later runs to the splash fade.
     */
    public void start() {
        if (PrefsHub.isFirstIn()) {
            view.showGuide();
        } else {
            view.playSplashAnimation();
        }
    }

}
