/*
 * Presenter for a welcome view that adds nothing to BasePresenter beyond an empty constructor.
 */
package com.fendatix.p2p.ui.splash.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.p2p.ui.splash.contract.WelcomeView;

/**
 * 欢迎页
 */

public class SplashAltPresenter extends BasePresenter<WelcomeView> {

    public SplashAltPresenter() {
    }

}
