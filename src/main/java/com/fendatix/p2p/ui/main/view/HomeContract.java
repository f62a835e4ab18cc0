/*
 * Declares the callbacks HomePresenter uses to push home page data, the banner, the message count
 * and the end of loading to the screen.
 */
package com.fendatix.p2p.ui.main.view;

import com.fendatix.lib.base.BaseView;
import com.fendatix.p2p.bean.BannerBean;
import com.fendatix.p2p.bean.HomePageBean;
import com.fendatix.p2p.bean.MessageCountBean;

public interface HomeContract {
    interface HomeView extends BaseView {
        void showHomePage(HomePageBean homePageBean);

        void showBanner(BannerBean bannerBean);

        void showMessageCount(MessageCountBean messageCountBean);

        void finishLoading();
    }
}
