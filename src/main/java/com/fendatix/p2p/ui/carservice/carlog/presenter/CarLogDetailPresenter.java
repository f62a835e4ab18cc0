/*
 * Loads the detail of one drive-log record for the attached view. loadDetail shows loading and
 * builds the request URL from the stored token and the record id. addSubscription registers the
 * request. A non-null payload goes to showCarLog, an error message goes to showError, and
 * completion hides the loading.
 */
package com.fendatix.p2p.ui.carservice.carlog.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.p2p.bean.CarLogDetailBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.carservice.carlog.contract.CarLogContract;

public class CarLogDetailPresenter extends BasePresenter<CarLogContract.CarLogView> {

    public void loadDetail(final long recordId) {

        view.showLoading("");

        addSubscription(HttpManager.getApi().getDriveDetial(URLHelper.getDriveDetial(PrefsHub.getToken(), recordId)),
                new HttpSubscriber<BaseResponse<CarLogDetailBean>>() {
                    @Override
                    protected void _onNext(BaseResponse<CarLogDetailBean> response) {
                        CarLogDetailBean detailBean = response.getData();
                        // A response whose data is null leaves the view unchanged, with no error
                        // shown.
                        if (detailBean != null) {
                            view.showCarLog(detailBean);
                        }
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
}
