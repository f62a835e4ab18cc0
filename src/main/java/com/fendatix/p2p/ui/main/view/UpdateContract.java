/*
 * Declares the single callback UpdatePresenter uses to show upgrade information.
 */
package com.fendatix.p2p.ui.main.view;

import com.fendatix.lib.base.BaseView;
import com.fendatix.p2p.bean.UpdateBean;

public interface UpdateContract {
    interface UpdateView extends BaseView {

        void showUpdate(UpdateBean updateBean);
    }
}
