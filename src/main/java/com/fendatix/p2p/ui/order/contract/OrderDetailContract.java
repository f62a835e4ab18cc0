/*
 * Contract for the owner's order detail screen. Its view receives the order detail, the group id,
 * the cancel reason and the evaluation record as separate beans, each delivered to its own method,
 * and is told when an order action is done.
 */
package com.fendatix.p2p.ui.order.contract;

import com.fendatix.lib.base.BaseView;
import com.fendatix.p2p.bean.EvaluateRecordBean;
import com.fendatix.p2p.bean.GroupIdBean;
import com.fendatix.p2p.bean.OrderDetailBean;
import com.fendatix.p2p.bean.OwnerCancelOrderReasonBean;

public interface OrderDetailContract {

    /**
     * 车主端订单详情界面
     */
    interface OrderDetailView extends BaseView {

        void showOrderDetail(OrderDetailBean orderDetailBean);

        void showGroupId(GroupIdBean groupIdBean);

        void showCancelReason(OwnerCancelOrderReasonBean ownerCancelOrderReasonBean);

        void showEvaluateRecord(EvaluateRecordBean evaluateRecordBean);

        void onOrderActionDone();
    }
}
