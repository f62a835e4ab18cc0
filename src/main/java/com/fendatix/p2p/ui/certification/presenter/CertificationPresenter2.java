/*
 * Sends certification requests to the server and reports each outcome to the attached
 * CarAuthContract view. Each method shows the checking toast and builds its request through
 * URLHelper with the stored token. It then registers the request with addSubscription. The
 * subscriber calls one view callback on success, showError with the message on failure, and
 * hideLoading on completion. A view must be attached before any method is called, because the
 * toast goes through view at once.
 */
package com.fendatix.p2p.ui.certification.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.p2p.R;
import com.fendatix.p2p.bean.CameraMemberRealAutBean;
import com.fendatix.p2p.bean.DrivingLicenseInBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.certification.contract.CarAuthContract;

public class CertificationPresenter2 extends BasePresenter<CarAuthContract.CarAuthView> {

    public void loadCameraMemberAuth(String cameraNo) {
        view.showToast(R.string.checking);
        addSubscription(HttpManager.getApi().cameraMemberRealAut(URLHelper.cameraMemberRealAut(PrefsHub.getToken(), cameraNo)), new HttpSubscriber<BaseResponse< CameraMemberRealAutBean >>() {
            @Override
            protected void _onNext(BaseResponse< CameraMemberRealAutBean > response) {
                CameraMemberRealAutBean bean = response.getData();
                // A null data payload is treated as a failure. It shows load_data_failed_tips
                // instead of passing null to the view.
                if (bean != null) {
                    view.showCameraMemberAuth(bean);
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
                // hideLoading is called from _onCompleted, not from _onNext or _onError.
                view.hideLoading();
            }
        });
    }

    /**
     * All eleven values go to URLHelper in this order. The response body is not read, so any
     * successful response counts as submitted.
     */
    public void confirmRealNameAuth(String name, String idNum, String sex, String homeAddress, String birthday, String endDate,
                                     String startDate, String happen, String nationality, String photoUrl, int drivingId) {
        view.showToast(R.string.checking);
        addSubscription(HttpManager.getApi().
                confirmRealNameAuth(URLHelper.confirmRealNameAuth(PrefsHub.getToken(), name, idNum,
                        sex, homeAddress, birthday, endDate, startDate, happen, nationality, photoUrl, drivingId)), new HttpSubscriber<BaseResponse>() {
            @Override
            protected void _onNext(BaseResponse response) {
                view.onSubmitted();
            }

            @Override
            protected void _onError(String message) {
                view.showError(message,null);
            }

            @Override
            protected void _onCompleted() {
                view.hideLoading();
            }
        });
    }

    public void loadDrivingLicense(String photoUrl) {
        view.showToast(R.string.checking);
        // CarNotAuthFragment calls this with the URL returned from its image upload. The
        // fragment's showDrivingLicenseAuth then checks the bean's car and engine numbers.
        addSubscription(HttpManager.getApi().getDrivingLicenseIn(URLHelper.getDrivingLicenseIn(PrefsHub.getToken(), photoUrl)), new HttpSubscriber<BaseResponse<DrivingLicenseInBean>>() {
            @Override
            protected void _onNext(BaseResponse<DrivingLicenseInBean> response) {
                DrivingLicenseInBean bean = response.getData();
                // As in loadCameraMemberAuth, a null payload becomes the load_data_failed_tips
                // toast instead of a view call.
                if (bean != null) {
                    view.showDrivingLicenseAuth(bean);
                } else {
                    view.showToast(R.string.load_data_failed_tips, null);
                }
            }

            @Override
            protected void _onError(String message) {
                view.showError(message,null);
            }

            @Override
            protected void _onCompleted() {
                view.hideLoading();
            }
        });
    }

    public void confirmDrivingLicense(String vin, String engineNo, String carNo, String registerDate, String vehicleType,
                                      String name, String photoUrl, int flag, int subjection, String ownerIdCard,
                                      String ownerMobile, String enterpriseLicense, String enterpriseMobile) {
        view.showToast(R.string.checking);
        // Uses a raw HttpSubscriber, so _onNext receives an untyped BaseResponse. Success calls
        // onLicenseSubmitted without looking at the payload.
        addSubscription(HttpManager.getApi().confirmDrivingLicen(URLHelper.confirmDrivingLicen(PrefsHub.getToken(), vin, engineNo, carNo,
                registerDate, vehicleType, name, photoUrl, flag, subjection, ownerIdCard, ownerMobile, enterpriseLicense, enterpriseMobile)), new HttpSubscriber() {
            @Override
            protected void _onNext(BaseResponse response) {
                view.onLicenseSubmitted();
            }

            @Override
            protected void _onError(String message) {
                view.showError(message,null);
            }

            @Override
            protected void _onCompleted() {
                view.hideLoading();
            }
        });

    }
}
