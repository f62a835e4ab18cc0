package com.fendatix.p2p.ui.friends.presenter;

import com.fendatix.lib.base.list.BaseListPresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.p2p.bean.InviteHistoryBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.ui.friends.view.InviteViews;

/**
 * Loads the invite history; the list is always shown as a single complete page.
 */
public class InviteHistoryPresenter extends BaseListPresenter<InviteViews.InviteHistoryView> {
    @Override
    public void loadData(int page, int size) {

        // A response without data counts as an error, so the view gets onLoadFailed rather than an
        // empty list.
        HttpSubscriber<BaseResponse<InviteHistoryBean>> rsp = new HttpSubscriber<BaseResponse<InviteHistoryBean>>() {
            @Override
            protected void _onNext(BaseResponse<InviteHistoryBean> result) {
                InviteHistoryBean data = result.getData();
                if (result.getData()!=null){
                    // No more pages whatever page and size were asked for, since the request
                    // ignores both.
                    view.onRefreshData(data.getList(), false);
                }else {
                    view.onLoadFailed();
                }
            }

            @Override
            protected void _onError(String message) {
                view.onLoadFailed();
            }

            @Override
            protected void _onCompleted() {
                view.hideLoading();
            }
        };
        // Subscription is registered with the base presenter so it can be released with the view.
        addSubscription(HttpManager.getApi().getInviteHistory(URLHelper.getInviteHistory()), rsp);
    }

}
