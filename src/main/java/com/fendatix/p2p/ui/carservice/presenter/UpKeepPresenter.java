/*
 * Loads and submits car upkeep records for an UpKeepContract.View2 in the same way as the other
 * presenters: show loading, read the token from PrefsHub, build the request through URLHelper and
 * register it with addSubscription. Successes call showUpKeep or onSubmitted, errors go to
 * showError with a null tag, and completion hides loading.
 */
package com.fendatix.p2p.ui.carservice.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.p2p.bean.UpKeepBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.carservice.contract.UpKeepContract;

public class UpKeepPresenter extends BasePresenter<UpKeepContract.View2> {
    /**
     * Fetches the upkeep data for the given id and passes it to showUpKeep.
     */
    public void loadUpKeep(long id) {
        view.showLoading("");
        String token= PrefsHub.getToken();
        addSubscription(HttpManager.getApi().upKeep(URLHelper.upKeep(token,id)),
                new HttpSubscriber<BaseResponse<UpKeepBean>>() {
                    @Override
                    protected void _onNext(BaseResponse<UpKeepBean> response) {
                        UpKeepBean data = response.getData();
                        // Null data is skipped silently, with no view call and no toast, unlike
                        // CarInfoPresenter.getCarInfo.
                        if (data!=null){
                            view.showUpKeep(data);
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

    /**
     * Submits an upkeep entry; the date is passed as a string and mileage as a double, unchanged.
     */
    public void commonUpKeep(long carId, int status, String date, double mileage) {
        view.showLoading("");
        String token= PrefsHub.getToken();
        addSubscription(HttpManager.getApi().commonUpKeep(URLHelper.commonUpKeep(token,
                carId,status,date,mileage)),    new HttpSubscriber<BaseResponse>() {
                    @Override
                    protected void _onNext(BaseResponse response) {
                        // Success ignores the response body and only tells the view that the entry
                        // was submitted.
                        view.onSubmitted();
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
