/*
 * View contract with a single callback that receives an OwnerProfitBean to display.
 */
package com.fendatix.p2p.ui.carservice.contract;

import com.fendatix.lib.base.BaseView;
import com.fendatix.p2p.bean.OwnerProfitBean;

public interface OwnerProfitContract {
    interface View2 extends BaseView {
        void showOwnerProfit(OwnerProfitBean ownerProfit);
    }
}
