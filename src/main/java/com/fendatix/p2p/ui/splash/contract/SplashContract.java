package com.fendatix.p2p.ui.splash.contract;

import com.fendatix.lib.base.BaseView;

public interface SplashContract {

    interface SplashView extends BaseView {

        /**
         * Leaves the splash screen for the welcome guide.
         */
        void showGuide();

        /**
         * Starts the splash fade. Leaving for the main screen follows the fade's end.
         */
        void playSplashAnimation();
    }
}
