/*
 * loadData shows a loading state, requests the violation list with the stored token, and answers
 * the view in one of two ways: the list on success, or onLoadFailed when the response has no data
 * or the request fails. The loading state is hidden in _onCompleted.
 */
package com.fendatix.p2p.ui.carservice.violation.presenter;

import com.fendatix.lib.base.list.BaseListPresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.p2p.bean.ViolationBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.carservice.violation.contract.ViolationListContract;

/**
 * Loads the owner's violation records. The server answers the whole list at once, so the page and
 * size arguments are not sent and there is never a further page.
 */
public class ViolationListPresenter extends BaseListPresenter<ViolationListContract.ViolationListView> {

    @Override
    public void loadData(int page, int size) {
        view.showLoading("");
        addSubscription(HttpManager.getApi().getViolationList(URLHelper.getViolationList(PrefsHub.getToken())),
                new HttpSubscriber<BaseResponse<ViolationBean>>() {
                    @Override
                    protected void _onNext(BaseResponse<ViolationBean> response) {
                        ViolationBean data = response.getData();
                        // A response with null data counts as a failure, not as an empty list.
                        if (data != null) {
                            // false tells the list view there is no next page to load.
                            view.onRefreshData(data.getList(), false);
                        } else {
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
                });
    }
}
