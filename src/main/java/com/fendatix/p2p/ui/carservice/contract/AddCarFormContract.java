/*
 * View callbacks for a car form: showAddCarInfo receives loaded car data, and onSubmitted reports
 * a finished submission.
 */
package com.fendatix.p2p.ui.carservice.contract;

import com.fendatix.lib.base.BaseView;
import com.fendatix.p2p.bean.AddCarInfoBean;

public interface AddCarFormContract {

    interface View2 extends BaseView {
        void showAddCarInfo(AddCarInfoBean data);

        void onSubmitted();
    }

}
