/*
 * Declares the trip-detail view role: BaseView plus showCarLog, which receives the loaded record.
 */
package com.fendatix.p2p.ui.carservice.carlog.contract;

import com.fendatix.lib.base.BaseView;
import com.fendatix.p2p.bean.CarLogDetailBean;

public interface CarLogContract {
    interface CarLogView extends BaseView {
        void showCarLog(CarLogDetailBean detailBean);
    }
}
