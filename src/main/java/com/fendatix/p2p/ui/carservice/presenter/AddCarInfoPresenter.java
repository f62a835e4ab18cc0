/*
 * Fetches one car's details for the user id held in PrefsHub and passes them to the view. A
 * loading indicator is shown while the request runs. The subscriber then shows the data, a failure
 * toast or the error message.
 */
package com.fendatix.p2p.ui.carservice.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.p2p.R;
import com.fendatix.p2p.bean.AddCarInfoBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.carservice.contract.AddCarInfoContract;

public class AddCarInfoPresenter extends
        BasePresenter<AddCarInfoContract.View2> {

    public void loadCarInfo(long carId) {
        // The indicator is hidden only in _onCompleted; _onError does not call hideLoading itself.
        view.showLoading("");
        addSubscription(
                HttpManager.getApi().getPPCarInfo(
                        URLHelper.getPPCarInfo(PrefsHub.getReservedUserSlotA(), carId)
                ),
                new HttpSubscriber<BaseResponse<AddCarInfoBean>>() {
                    @Override
                    protected void _onNext(BaseResponse<AddCarInfoBean> bean) {
                        AddCarInfoBean carInfoBean = bean.getData();
                        // A reply with no data counts as a failed load and shows a toast instead
                        // of an error.
                        if (carInfoBean != null) {
                            view.showAddCarInfo(carInfoBean);
                        } else {
                            view.showToast(
                                    R.string.load_data_failed_tips, null
                            );
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // The second argument is null because this request has no tag to send back
                        // with the error.
                        view.showError(
                                message, null
                        );
                    }

                    @Override
                    protected void _onCompleted() {
                        view.hideLoading();
                    }
                }
        );
    }

}
