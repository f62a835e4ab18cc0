/*
 * Declares the view callback through which update-check results reach the About screen.
 */
package com.fendatix.p2p.ui.about.contract;

import com.fendatix.lib.base.BaseView;
import com.fendatix.p2p.bean.UpdateBean;

public interface AboutContract {

    interface AboutView extends BaseView {
        void showUpdateInfo(UpdateBean response);
    }
}
