/*
 * Marker view for the order status list; it adds nothing beyond the list view's members.
 */
package com.fendatix.p2p.ui.order.contract;

import com.fendatix.lib.base.list.BaseListView;

public interface OrderStatusContract {

    /**
     * 车主端订单状态
     */
    interface OrderStatusView extends BaseListView {
    }

}
