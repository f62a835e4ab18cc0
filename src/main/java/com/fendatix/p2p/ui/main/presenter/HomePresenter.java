/*
 * Fetches three pieces of home-screen data over HTTP and hands each non-null payload to the
 * HomeView. The message count and home page requests carry the stored token, while the banner
 * request does not. Each request is registered through addSubscription. Only the home page request
 * reports errors and completion to the view; errors on the other two are dropped.
 */
package com.fendatix.p2p.ui.main.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.p2p.bean.BannerBean;
import com.fendatix.p2p.bean.HomePageBean;
import com.fendatix.p2p.bean.MessageCountBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.main.view.HomeContract;

public class HomePresenter extends BasePresenter<HomeContract.HomeView> {

    /**
     * 获取消息数量
     */
    public void loadMessageCount() {
        addSubscription(HttpManager.getApi()
                .msgCount(URLHelper.msgCount(PrefsHub.getToken())), new HttpSubscriber<BaseResponse<MessageCountBean>>() {

            @Override
            protected void _onNext(BaseResponse<MessageCountBean> messageCount) {
                // A response with null data is skipped, so the view is not called at all.
                MessageCountBean messageCountBean = messageCount.getData();
                if (messageCountBean != null) {
                    view.showMessageCount(messageCountBean);
                }
            }

            // Errors from the count request are ignored, and nothing is sent to the view.
            @Override
            protected void _onError(String message) {
            }

            @Override
            protected void _onCompleted() {

            }
        });
    }

    /**
     * 获取首页信息
     */
    public void loadHomePage() {
        addSubscription(HttpManager.getApi()
                .homePage(URLHelper.homePage(PrefsHub.getToken())), new HttpSubscriber<BaseResponse<HomePageBean>>() {

            @Override
            protected void _onNext(BaseResponse<HomePageBean> homePage) {
                HomePageBean homePageBean = homePage.getData();
                if (homePageBean != null) {
                    view.showHomePage(homePageBean);
                }
            }

            @Override
            protected void _onError(String error) {
                // The error text comes straight from the subscriber, and the second argument is
                // passed as null.
                view.showError(error, null);
            }

            @Override
            protected void _onCompleted() {
                // This is the only place the presenter calls finishLoading.
                view.finishLoading();
            }
        });
    }

    /**
     * 获取首页Banner信息
     */
    public void loadBanner() {
        // Unlike the other two calls, this URL is built without the token.
        addSubscription(HttpManager.getApi()
                .activeHome(URLHelper.activeHome()), new HttpSubscriber<BaseResponse<BannerBean>>() {

            @Override
            protected void _onNext(BaseResponse<BannerBean> banner) {
                BannerBean bannerBean = banner.getData();
                if (null != bannerBean) {
                    view.showBanner(bannerBean);
                }
            }

            @Override
            protected void _onError(String error) {
            }

            @Override
            protected void _onCompleted() {

            }
        });
    }

}
