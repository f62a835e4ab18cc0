/*
 * Sends a car control command for one car to the server and reports the outcome to the attached
 * view. Loading is shown before the request. On success the command, the server's message and its
 * data go to onCommandResult. On error the error text goes to showError, and hideLoading is called
 * from the completion callback.
 */
package com.fendatix.p2p.ui.control.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.p2p.bean.CarControlBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.control.contract.CarControlContract;

public class ControlCarPresenter extends BasePresenter<CarControlContract.CommandCallback> {

    /**
     * 控车命令
     *
     * @param carId   车id
     * @param command 控车指令
     */
    public void controlCar(final long carId, final int command) {
        view.showLoading("");
        // The request URL is built from the stored login token plus the car id and command.
        addSubscription(HttpManager.getApi().ownerControlCar(URLHelper.ownerControlCar(PrefsHub.getToken(), carId, command)), new HttpSubscriber<BaseResponse<CarControlBean>>() {
            @Override
            protected void _onNext(BaseResponse<CarControlBean> response) {
                // The command is handed back so the view can tell which command this result
                // answers.
                view.onCommandResult(command, response.getMessage(), response.getData());
            }

            @Override
            protected void _onError(String error) {
                view.showError(error, null);
            }

            @Override
            protected void _onCompleted() {
                view.hideLoading();
            }
        });
    }


}
