/*
 * Checks the server for a newer app version and passes any update info to the attached view. It
 * first compares the stored version name with the installed one. When they match, no request is
 * made. Otherwise it shows loading and sends the request with the current version name, and the
 * subscriber's callbacks send data, errors and completion back to the view.
 */
package com.fendatix.p2p.ui.about.presenter;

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
import com.fendatix.p2p.ui.about.contract.AboutContract;

public class UpgradePresenter extends BasePresenter<AboutContract.AboutView> {
    public void checkUpdate() {
        String versionName = AppUtils.getVersionName(App.getContext());
        if (TextUtils.equals(PrefsHub.getVersionName(), versionName)) {//检测过了
            //检测过就不再检测
            return;
        }
        // Loading appears only after the early return, so a skipped check shows nothing at all.
        view.showLoading("");
        addSubscription(HttpManager.getApi().appUpgrade(URLHelper.appUpgrade(AppUtils.getVersionName(App.getContext()))), new HttpSubscriber<BaseResponse<UpdateBean>>() {
            @Override
            protected void _onNext(BaseResponse<UpdateBean> updateBeanBaseResponse) {
                UpdateBean data = updateBeanBaseResponse.getData();
                // A null payload means no update, and the view hears nothing; only a returned
                // UpdateBean reaches showUpdateInfo.
                if (data != null) {//有版本更新
                    view.showUpdateInfo(data);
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
