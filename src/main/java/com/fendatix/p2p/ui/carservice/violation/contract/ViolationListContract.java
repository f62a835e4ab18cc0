package com.fendatix.p2p.ui.carservice.violation.contract;

import com.fendatix.lib.base.list.BaseListView;

/**
 * View contract of the violation list.
 */
public interface ViolationListContract {
    /**
     * The list view of violation records; showBackground is its one call beyond BaseListView.
     */
    interface ViolationListView extends BaseListView {
        void showBackground();
    }
}
