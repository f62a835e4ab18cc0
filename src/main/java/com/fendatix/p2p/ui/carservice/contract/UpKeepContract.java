/*
 * View callbacks: showUpKeep receives an UpKeepBean to display, and onSubmitted signals that a
 * submission finished.
 */
package com.fendatix.p2p.ui.carservice.contract;

import com.fendatix.lib.base.BaseView;
import com.fendatix.p2p.bean.UpKeepBean;

public interface UpKeepContract {
    interface View2 extends BaseView {

        void showUpKeep(UpKeepBean upKeep);

        void onSubmitted();
    }
}
