/*
 * Loads the list of insurance companies and passes it to the view, with a loading indicator shown
 * during the request.
 */
package com.fendatix.p2p.ui.carservice.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.lib.util.EmptyUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.bean.InsurancesCompanyBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.ui.carservice.contract.InsuranceContract;

public class InsurancesPresenter extends
        BasePresenter<InsuranceContract.View2> {

    public void loadInsurances() {
        view.showLoading("");
        // getInsurances takes no user or car id, so every call asks for the same list.
        addSubscription(
                HttpManager.getApi().getInsurances(URLHelper.getInsurances()),
                new HttpSubscriber<BaseResponse<InsurancesCompanyBean>>() {
                    @Override
                    protected void _onNext(BaseResponse<InsurancesCompanyBean> tR) {
                        InsurancesCompanyBean bean = tR.getData();
                        // There are three outcomes. Null data shows a failure toast, and a
                        // non-empty list is shown. An empty list does nothing, so the view keeps
                        // whatever it showed before.
                        if (bean != null) {
                            if (EmptyUtils.isNotEmpty(bean.getList())) {
                                view.showInsurances(bean.getList());
                            }
                        } else {
                            view.showToast(
                                    R.string.load_data_failed_tips, null
                            );
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        view.showError(message, null);
                    }

                    @Override
                    protected void _onCompleted() {
                        // The indicator is hidden only here, not in _onError.
                        view.hideLoading();
                    }
                }
        );
    }
}
