/*
 * View that displays the platform's handling result for an order.
 */
package com.fendatix.p2p.ui.order.contract;

import com.fendatix.lib.base.BaseView;
import com.fendatix.p2p.bean.PlatformDealBean;

public interface PlatformDealContract {
    interface View2 extends BaseView {

        void showPlatformDeal(PlatformDealBean platformDealBean);
    }
}
