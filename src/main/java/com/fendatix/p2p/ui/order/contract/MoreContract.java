/*
 * View callback that signals when the "more" action is done.
 */
package com.fendatix.p2p.ui.order.contract;

import com.fendatix.lib.base.BaseView;

public interface MoreContract {
    interface View2 extends BaseView {
        void onMoreDone();
    }
}
