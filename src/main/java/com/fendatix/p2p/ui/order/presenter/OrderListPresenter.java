/*
 * Loads a paged owner order list, filtered by the status stored in this presenter, and feeds each
 * page to an OrderStatusView. setStatus must be called before loading, because both loaders read
 * the status field when they build the URL. loadOrderList and loadData issue the same request and
 * deliver results the same way. They differ only in that loadOrderList shows and hides a loading
 * indicator, while loadData, the BaseListPresenter override, does not. An invalid response and a
 * network error both end in onLoadFailed.
 */
package com.fendatix.p2p.ui.order.presenter;

import com.fendatix.lib.base.list.BaseListPresenter;
import com.fendatix.lib.base.list.ListResponseHelper;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.lib.bean.PageResponse;
import com.fendatix.p2p.bean.OrderDetailBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.ui.order.contract.OrderStatusContract;

public class OrderListPresenter extends BaseListPresenter<OrderStatusContract.OrderStatusView> {

    /**
     * Status filter sent with every list request. It is an int field, so it is 0 until setStatus
     * is called.
     */
    private int status;

    public void setStatus(int status) {
        this.status = status;
    }

    public void loadOrderList(int page, int size) {
        view.showLoading("");
        addSubscription(HttpManager.getApi().ownerOrderList(URLHelper.ownerOrderList(status, page)), new HttpSubscriber<BaseResponse<PageResponse<OrderDetailBean>>>() {
            @Override
            protected void _onNext(BaseResponse<PageResponse<OrderDetailBean>> t) {
                // ListResponseHelper decides whether the response is valid and whether more pages
                // follow. Only a valid response reaches the view as data.
                if (ListResponseHelper.isValid(t)) {
                    boolean hasMore = ListResponseHelper.hasMore(t);
                    // Page 0 replaces the list through onRefreshData; any higher page appends through
                    // onLoadMoreData.
                    if (page > 0) {
                        view.onLoadMoreData(ListResponseHelper.getList(t), hasMore);
                    } else {
                        view.onRefreshData(ListResponseHelper.getList(t), hasMore);
                    }
                } else {
                    view.onLoadFailed();
                }
            }

            @Override
            protected void _onError(String message) {
                view.onLoadFailed();
            }

            @Override
            protected void _onCompleted() {
                view.hideLoading();
            }
        });
    }

    @Override
    public void loadData(int page, int size) {
        // Same request and page split as loadOrderList: page 0 refreshes the list, and page 1 or
        // higher appends to it.
        addSubscription(HttpManager.getApi().ownerOrderList(URLHelper.ownerOrderList(status, page)), new HttpSubscriber<BaseResponse<PageResponse<OrderDetailBean>>>() {
            @Override
            protected void _onNext(BaseResponse<PageResponse<OrderDetailBean>> t) {
                if (ListResponseHelper.isValid(t)) {
                    boolean hasMore = ListResponseHelper.hasMore(t);
                    if (page > 0) {
                        view.onLoadMoreData(ListResponseHelper.getList(t), hasMore);
                    } else {
                        view.onRefreshData(ListResponseHelper.getList(t), hasMore);
                    }
                } else {
                    view.onLoadFailed();
                }
            }

            @Override
            protected void _onError(String message) {
                view.onLoadFailed();
            }

            // Left empty because loadData never calls showLoading, so there is no indicator to
            // hide.
            @Override
            protected void _onCompleted() {
            }
        });
    }
}
