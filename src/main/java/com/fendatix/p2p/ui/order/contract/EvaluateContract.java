/*
 * Marker view for the evaluation screen; it adds nothing beyond the list view's members.
 */
package com.fendatix.p2p.ui.order.contract;

import com.fendatix.lib.base.list.BaseListView;

public interface EvaluateContract {

    /**
     * 车主评价界面
     */
    interface EvaluateView extends BaseListView {
    }
}
