/*
 * Declares the one callback through which RealNamePresenter hands loaded real-name details to its
 * view.
 */
package com.fendatix.p2p.ui.certification.contract;

import com.fendatix.lib.base.BaseView;
import com.fendatix.p2p.bean.RealNameInfoBean;

/**
 * View contract of RealNamePresenter.
 */
public interface RealNameContract {

    interface RealNameView extends BaseView {
        void showRealNameInfo(RealNameInfoBean bean);
    }
}
