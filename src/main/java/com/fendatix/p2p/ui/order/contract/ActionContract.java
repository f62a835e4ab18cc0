/*
 * View callback for order actions, reporting only that loading has finished.
 */
package com.fendatix.p2p.ui.order.contract;

import com.fendatix.lib.base.BaseView;

public interface ActionContract {
    interface View2 extends BaseView {
        void finishLoading();
    }
}
