/*
 * View for a compensation claim. It is told either that the reason list is empty or given the
 * reasons to show, and it learns when the claim is submitted.
 */
package com.fendatix.p2p.ui.order.contract;

import com.fendatix.lib.base.BaseView;
import com.fendatix.p2p.bean.CompensationReasonBean;

import java.util.List;

public interface CompensationContract {
    interface View2 extends BaseView {
        void onReasonsEmpty();

        void showCompensationReasons(List<CompensationReasonBean.ListBean> reasons);

        /**
         * The compensation claim was sent.
         */
        void onSubmitted();
    }
}
