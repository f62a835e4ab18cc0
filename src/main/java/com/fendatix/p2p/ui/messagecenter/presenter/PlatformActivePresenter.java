package com.fendatix.p2p.ui.messagecenter.presenter;

import com.fendatix.lib.base.list.BaseListPresenter;
import com.fendatix.lib.base.list.PageResultHelper;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.lib.bean.PageResponse;
import com.fendatix.p2p.bean.PlatformActiveBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.ui.messagecenter.contract.MessageListContract;

public class PlatformActivePresenter extends BaseListPresenter<MessageListContract.MessageListView> {

    @Override
    public void loadPage(final int page, int count) {
        addSubscription(HttpManager.getApi().platformActive(URLHelper.platformActive(page, count)), new HttpSubscriber<BaseResponse<PageResponse<PlatformActiveBean>>>() {
            @Override
            protected void _onNext(BaseResponse<PageResponse<PlatformActiveBean>> baseResponse) {
                if (PageResultHelper.isValid(baseResponse)) {
                    boolean more = PageResultHelper.hasMore(baseResponse);
                    if (page > 0) {
                        mView.showMoreData(PageResultHelper.getList(baseResponse), more);
                    } else {
                        mView.showData(PageResultHelper.getList(baseResponse), more);
                    }
                } else {
                    mView.showLoadFailed();
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showLoadFailed();
            }

            @Override
            protected void _onCompleted() {

            }
        });
    }
}
