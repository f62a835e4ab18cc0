/*
 * Loads platform items page by page, without a token, and delivers them to MessageListView using
 * the same refresh and load-more split as MessageListPresenter.
 */
package com.fendatix.p2p.ui.messagecenter.presenter;

import com.fendatix.lib.base.list.BaseListPresenter;
import com.fendatix.lib.base.list.ListResponseHelper;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.lib.bean.PageResponse;
import com.fendatix.p2p.bean.PlatformActiveBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.ui.messagecenter.contract.MessageListContract;

public class PlatformActivePresenter extends BaseListPresenter<MessageListContract.MessageListView> {

    @Override
    public void loadData(final int page, int count) {
        addSubscription(HttpManager.getApi().platformActive(URLHelper.platformActive(page, count)), new HttpSubscriber<BaseResponse<PageResponse<PlatformActiveBean>>>() {
            @Override
            protected void _onNext(BaseResponse<PageResponse<PlatformActiveBean>> baseResponse) {
                if (ListResponseHelper.isValid(baseResponse)) {
                    boolean more = ListResponseHelper.hasMore(baseResponse);
                    // Page 0 refreshes the list and later pages append; the more flag from hasMore
                    // tells the view whether to keep offering load-more.
                    if (page > 0) {
                        view.onLoadMoreData(ListResponseHelper.getList(baseResponse), more);
                    } else {
                        view.onRefreshData(ListResponseHelper.getList(baseResponse), more);
                    }
                } else {
                    // Invalid responses and request errors both report onLoadFailed.
                    view.onLoadFailed();
                }
            }

            @Override
            protected void _onError(String message) {
                view.onLoadFailed();
            }

            // Nothing happens on completion because this presenter shows no loading indicator for
            // list loads.
            @Override
            protected void _onCompleted() {

            }
        });
    }
}
