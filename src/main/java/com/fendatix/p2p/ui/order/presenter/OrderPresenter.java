/*
 * Drives an order detail screen through an OrderDetailView. It loads the order, its evaluation
 * record and its cancel reasons, looks up a group id for two mobile numbers, and revokes a cancel
 * request. Each call builds its URL with URLHelper and registers the request via addSubscription;
 * the calls are independent and share no state beyond the view. Every call except the group lookup
 * shows a loading state first, reports failures through showError and hides loading on completion.
 * When a response carries data, the view is called only if that data is non-null, so an empty body
 * changes nothing but the loading state.
 */
package com.fendatix.p2p.ui.order.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.p2p.bean.EvaluateRecordBean;
import com.fendatix.p2p.bean.GroupIdBean;
import com.fendatix.p2p.bean.OrderDetailBean;
import com.fendatix.p2p.bean.OwnerCancelOrderReasonBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.ui.order.contract.OrderDetailContract;

public class OrderPresenter extends BasePresenter<OrderDetailContract.OrderDetailView> {

    public void loadOrderDetail(long orderId) {
        view.showLoading("");

        addSubscription(HttpManager.getApi().ownerOrderDetial(URLHelper.ownerOrderDetial(orderId)), new HttpSubscriber<BaseResponse<OrderDetailBean>>() {
            @Override
            protected void _onNext(BaseResponse<OrderDetailBean> t) {
                OrderDetailBean orderDetail = t.getData();
                // A null body skips showOrderDetail, but hideLoading still runs from the
                // completion callback.
                if (orderDetail != null) {
                    view.showOrderDetail(orderDetail);
                }
            }

            @Override
            protected void _onError(String message) {
                view.showError(message, null);
            }

            @Override
            protected void _onCompleted() {
                view.hideLoading();
            }
        });
    }

    /**
     * Runs silently: it shows no loading state and ignores both error and completion. A failed
     * lookup therefore never reaches the view, and showGroupId is the only callback this method
     * can make.
     */
    public void loadHxGroups(String userMobile, String offerMobile) {
        addSubscription(HttpManager.getApi().getHxGroups(URLHelper.getHxGroups(userMobile, offerMobile)), new HttpSubscriber<BaseResponse<GroupIdBean>>() {
            @Override
            protected void _onNext(BaseResponse<GroupIdBean> t) {
                GroupIdBean groupIdBean = t.getData();
                if (groupIdBean != null) {
                    view.showGroupId(groupIdBean);
                }
            }

            @Override
            protected void _onCompleted() {
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }

    /**
     * Follows the same show, check-non-null, error, hide pattern as loadOrderDetail, delivering to
     * showEvaluateRecord.
     */
    public void loadEvaluateRecord(long orderId){
        view.showLoading("");

        addSubscription(HttpManager.getApi().getEvaluateRecord(URLHelper.getEvaluateRecord(orderId)), new HttpSubscriber<BaseResponse<EvaluateRecordBean>>() {
            @Override
            protected void _onNext(BaseResponse<EvaluateRecordBean> t) {
                EvaluateRecordBean evaluateRecord = t.getData();
                if (evaluateRecord != null) {
                    view.showEvaluateRecord(evaluateRecord);
                }
            }

            @Override
            protected void _onError(String message) {
                view.showError(message, null);
            }

            @Override
            protected void _onCompleted() {
                view.hideLoading();
            }
        });
    }

    public void revokeCancelOrder(long orderId) {
        view.showLoading("");

        // Uses the raw BaseResponse type because the body is never read.
        addSubscription(HttpManager.getApi().ownerRevokeCancelOrder(URLHelper.ownerRevokeCancelOrder(orderId)), new HttpSubscriber<BaseResponse>() {
            @Override
            protected void _onNext(BaseResponse t) {
                // Success is signalled without inspecting the response content.
                view.onOrderActionDone();
            }

            @Override
            protected void _onError(String message) {
                view.showError(message, null);
            }

            @Override
            protected void _onCompleted() {
                view.hideLoading();
            }
        });
    }

    /**
     * Loads cancel-reason data for the order. The data goes to showCancelReason only when it is
     * non-null.
     */
    public void loadCancelOrderReason(long orderId) {
        view.showLoading("");
        addSubscription(HttpManager.getApi().ownerCancelOrderReason(URLHelper.ownerCancelOrderReason(orderId)), new HttpSubscriber<BaseResponse<OwnerCancelOrderReasonBean>>() {
            @Override
            protected void _onNext(BaseResponse<OwnerCancelOrderReasonBean> t) {
                OwnerCancelOrderReasonBean cancelOrderReasonBean = t.getData();
                if (cancelOrderReasonBean != null) {
                    view.showCancelReason(cancelOrderReasonBean);
                }
            }

            @Override
            protected void _onError(String message) {
                view.showError(message, null);
            }

            @Override
            protected void _onCompleted() {
                view.hideLoading();
            }
        });
    }

}
