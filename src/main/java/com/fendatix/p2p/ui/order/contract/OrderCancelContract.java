/*
 * View for order cancellation, told when the cancellation has been submitted.
 */
package com.fendatix.p2p.ui.order.contract;

import com.fendatix.lib.base.BaseView;

public interface OrderCancelContract {
    interface View2 extends BaseView {
        void onSubmitted();
    }
}
