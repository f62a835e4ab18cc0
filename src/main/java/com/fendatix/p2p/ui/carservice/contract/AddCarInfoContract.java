/*
 * View contract with one callback that receives loaded AddCarInfoBean data, on top of BaseView.
 */
package com.fendatix.p2p.ui.carservice.contract;

import com.fendatix.lib.base.BaseView;
import com.fendatix.p2p.bean.AddCarInfoBean;

public interface AddCarInfoContract {
    interface View2 extends BaseView {
        void showAddCarInfo(AddCarInfoBean data);
    }
}
