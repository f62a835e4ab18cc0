/*
 * Handles two requests for the system message screen, both using the token stored in PrefsHub: a
 * paged message list and a mark-all-read update. List results go to the BaseListPresenter view
 * callbacks. The read-all result goes to MessageReadView.showReadResult with the server's message
 * text.
 */
package com.fendatix.p2p.ui.messagecenter.presenter;

import com.fendatix.lib.base.list.BaseListPresenter;
import com.fendatix.lib.base.list.ListResponseHelper;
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
        view.showLoading("");
        addSubscription(HttpManager.getApi().updateMsgStatus(URLHelper.updateMsgStatus(PrefsHub.getToken())),
                new HttpSubscriber() {
                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        // The view shows the response's message text, not any data, after all
                        // messages are marked read.
                        view.showReadResult(baseResponse.getMessage());
                    }

                    @Override
                    protected void _onError(String message) {
                        view.showError(message, null);
                    }

                    @Override
                    protected void _onCompleted() {
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void loadData(final int page, int count) {
        addSubscription(HttpManager.getApi().msgList(URLHelper.msgList(PrefsHub.getToken(), page, count)), new HttpSubscriber<BaseResponse<PageResponse<MessageBean>>>() {
            @Override
            protected void _onNext(BaseResponse<PageResponse<MessageBean>> baseResponse) {
                if (ListResponseHelper.isValid(baseResponse)) {
                    boolean more = ListResponseHelper.hasMore(baseResponse);
                    // Page 0 means a refresh that replaces the list, and any higher page is
                    // appended. For example, page 2 with count 20 calls onLoadMoreData, with more
                    // taken from ListResponseHelper.hasMore.
                    if (page > 0) {
                        view.onLoadMoreData(ListResponseHelper.getList(baseResponse), more);
                    } else {
                        view.onRefreshData(ListResponseHelper.getList(baseResponse), more);
                    }
                } else {
                    // An invalid response and a request error both end in onLoadFailed, so the
                    // view cannot tell them apart.
                    view.onLoadFailed();
                }
            }

            @Override
            protected void _onError(String message) {
                view.onLoadFailed();
            }

            @Override
            protected void _onCompleted() {

            }
        });
    }
}
