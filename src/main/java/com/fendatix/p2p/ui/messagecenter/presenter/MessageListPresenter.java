package com.fendatix.p2p.ui.messagecenter.presenter;

import com.fendatix.lib.base.list.BaseListPresenter;
import com.fendatix.lib.base.list.PageResultHelper;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.lib.bean.PageResponse;
import com.fendatix.p2p.bean.MessageBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.messagecenter.contract.MessageReadContract;

public class MessageListPresenter extends BaseListPresenter<MessageReadContract.MessageReadView> {

    public void markAllRead() {
        mView.showLoading("");
        addSubscription(HttpManager.getApi().updateMsgStatus(URLHelper.updateMsgStatus(PrefsHub.getToken())),
                new HttpSubscriber() {
                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        mView.showReadResult(baseResponse.getMessage());
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showError(message, null);
                    }

                    @Override
                    protected void _onCompleted() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void loadPage(final int page, int count) {
        addSubscription(HttpManager.getApi().msgList(URLHelper.msgList(PrefsHub.getToken(), page, count)), new HttpSubscriber<BaseResponse<PageResponse<MessageBean>>>() {
            @Override
            protected void _onNext(BaseResponse<PageResponse<MessageBean>> baseResponse) {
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
