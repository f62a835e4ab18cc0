package com.fendatix.p2p.ui.order.contract;

import com.fendatix.lib.base.BaseView;
import com.fendatix.p2p.bean.OwnerPayCancelBean;

public interface PayCancelContract {
    interface View2 extends BaseView {
        void finishLoading();
        /**
         * payType is passed along beside the pay-cancel detail bean.
         */
        void showPayCancel(int payType, OwnerPayCancelBean detail);
    }
}
