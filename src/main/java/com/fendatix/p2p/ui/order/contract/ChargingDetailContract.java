/*
 * View that receives one order's charging detail bean after it has been loaded.
 */
package com.fendatix.p2p.ui.order.contract;

import com.fendatix.lib.base.BaseView;
import com.fendatix.p2p.bean.OrderChargingDetailBean;

public interface ChargingDetailContract {
    interface View2 extends BaseView {
        /**
         * @param bean 详情
         */
        void showChargingDetail(OrderChargingDetailBean bean);
    }
}
