/*
 * View contract whose one callback receives a list of the InsurancesCompanyBean ListBean entries
 * to display.
 */
package com.fendatix.p2p.ui.carservice.contract;

import com.fendatix.lib.base.BaseView;
import com.fendatix.p2p.bean.InsurancesCompanyBean;

import java.util.List;

public interface InsuranceContract {
    interface View2 extends BaseView {
        void showInsurances(List<InsurancesCompanyBean.ListBean> data);
    }
}
