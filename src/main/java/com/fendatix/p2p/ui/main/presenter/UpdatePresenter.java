/*
 * Asks the server for upgrade information when the installed version name differs from the one
 * saved in PrefsHub, and passes any non-null result to the UpdateView.
 */
package com.fendatix.p2p.ui.main.presenter;

import android.text.TextUtils;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.lib.util.AppUtils;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.bean.UpdateBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.main.view.UpdateContract;

public class UpdatePresenter extends BasePresenter<UpdateContract.UpdateView> {

    public void checkUpdate() {
        String VERSION_NAME = AppUtils.getVersionName(App.getAppContext());
        // TextUtils.equals treats two nulls as equal. If nothing is saved (null) and the installed
        // name is known, the two differ and the request is sent. This method never writes the
        // saved name.
        if (!TextUtils.equals(PrefsHub.getVersionName(), VERSION_NAME)) {
            addSubscription(HttpManager
                    .getApi()
                    .appUpgrade(URLHelper.appUpgrade(AppUtils.getVersionName(App
                            .getAppContext()))), new HttpSubscriber<BaseResponse<UpdateBean>>() {
                @Override
                protected void _onNext(BaseResponse<UpdateBean> updateBeanBaseResponse) {
                    UpdateBean updateBean = updateBeanBaseResponse.getData();
                    if (null != updateBean) {
                        view.showUpdate(updateBean);
                    }
                }

                @Override
                protected void _onError(String message) {

                }

                @Override
                protected void _onCompleted() {

                }
            });
        }
    }

}
