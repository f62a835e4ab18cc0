/*
 * Loads one message's detail for the given token and id and hands it to the MessageDetailContract
 * view, showing a loading indicator while the request runs.
 */
package com.fendatix.p2p.ui.messagecenter.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.p2p.R;
import com.fendatix.p2p.bean.MessageDetailBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.ui.messagecenter.contract.MessageDetailContract;

public class MessageDetailPresenter extends BasePresenter<MessageDetailContract.MessageDetailView> {
    public void loadDetail(String token, long messageId) {
        view.showLoading("");
        addSubscription(HttpManager.getApi().msgDetail(URLHelper.msgDetail(token, messageId)),
                new HttpSubscriber<BaseResponse<MessageDetailBean>>() {
                    @Override
                    protected void _onNext(BaseResponse<MessageDetailBean> baseResponse) {
                        MessageDetailBean data = baseResponse.getData();
                        // A response without data counts as a failed load: it shows the
                        // load_data_failed_tips string and does not call showDetail.
                        if (data != null) {
                            view.showDetail(data);
                        } else {
                            view.showToast(R.string.load_data_failed_tips, null);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        view.showError(message, null);
                    }

                    @Override
                    protected void _onCompleted() {
                        // The loading indicator is hidden only here, on completion; _onError
                        // reports the message and does nothing else.
                        view.hideLoading();
                    }
                });
    }
}
