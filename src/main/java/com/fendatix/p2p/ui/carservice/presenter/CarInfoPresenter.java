/*
 * Sends car-listing requests for the add-car form and reports the results to an
 * AddCarFormContract.View2. Each method shows loading, reads the token from PrefsHub, builds the
 * request with URLHelper and registers it through addSubscription with an HttpSubscriber. That
 * subscriber maps success to a view call, errors to showError with a null tag, and completion to
 * hideLoading. The view field comes from BasePresenter and has to be attached before either method
 * is called.
 */
package com.fendatix.p2p.ui.carservice.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.p2p.R;
import com.fendatix.p2p.bean.AddCarInfoBean;
import com.fendatix.p2p.bean.CarInfoSubmitBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.carservice.contract.AddCarFormContract;

/**
 * 调用接口获取车源数据
 */
public class CarInfoPresenter extends BasePresenter<AddCarFormContract.View2> {

    /**
     * Flattens the bean into URLHelper.releaseCar's positional arguments, so their order must
     * match that method's parameters; the return electricity value is turned into a string with
     * String.valueOf.
     */
    public void releaseCar(CarInfoSubmitBean bean) {
        view.showLoading("");
        String token= PrefsHub.getToken();
        addSubscription(
                HttpManager.getApi().releaseCar(URLHelper.releaseCar(
                        token,bean.getId(),bean.getPic(),bean.getGetAddress(),
                        bean.getGetLongitude(),bean.getGetLatitude(),bean.getRetAddress(),
                        bean.getRetLongitude(),bean.getRetLatitude(),bean.getRemark(),
                        bean.isRequire(),bean.getPhone(),bean.getEmergencyContact(),
                        bean.isSame(),bean.getTimes(),bean.getGetId(),bean.getRetId(),
                        bean.getCarConfigs(),bean.getOtherCarConfig(),bean.getCarRequires(),
                        bean.getOtherRequire(),bean.getStrongRiskCompany(),bean.getBussinessRiskCompany(),
                        bean.getStrongRiskPic(),bean.getBussinessRiskPic(),bean.getMinutePrice(),
                        String.valueOf(bean.getRetEle()))),
                new HttpSubscriber<BaseResponse>() {
                    @Override
                    protected void _onNext(BaseResponse response) {
                        // Any successful response counts as submitted; the response body is not
                        // inspected.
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

    /**
     * Fetches one car's details by id to fill the form.
     */
    public void getCarInfo(long id) {
        view.showLoading("");
        String token= PrefsHub.getToken();
        addSubscription(HttpManager.getApi().getPPCarInfo(URLHelper.getPPCarInfo(token, id)),
                new HttpSubscriber<BaseResponse<AddCarInfoBean>>() {

                    @Override
                    protected void _onNext(BaseResponse<AddCarInfoBean> response) {
                        AddCarInfoBean data = response.getData();
                        // A response without data shows the load-failed toast with a null tag
                        // instead of calling showAddCarInfo.
                        if (data != null) {
                            view.showAddCarInfo(data);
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
                        // Loading is hidden only here, on completion.
                        view.hideLoading();

                    }
                });
    }


}
