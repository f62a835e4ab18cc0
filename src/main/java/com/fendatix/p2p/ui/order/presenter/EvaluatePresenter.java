/*
 * Pages through the evaluation records of the type set with setEvaluateType, answering
 * BaseListPresenter's loadData calls. Page 0 results replace the list through onRefreshData, and
 * later pages are appended through onLoadMoreData. An invalid response and a request error both
 * end in onLoadFailed. No loading indicator is shown here.
 */
package com.fendatix.p2p.ui.order.presenter;

import com.fendatix.lib.base.list.BaseListPresenter;
import com.fendatix.lib.base.list.ListResponseHelper;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.lib.bean.PageResponse;
import com.fendatix.p2p.bean.EvaluateRecordBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.ui.order.contract.EvaluateContract;

public class EvaluatePresenter extends BaseListPresenter<EvaluateContract.EvaluateView> {

    /**
     * Set it before loadData runs; until then it is 0, and 0 is sent.
     */
    private int evaluateType;

    public void setEvaluateType(int evaluateType) {
        this.evaluateType = evaluateType;
    }

    @Override
    public void loadData(int page, int pageSize) {
        addSubscription(HttpManager.getApi()
                        .evaluationList(URLHelper.evaluationList(page, pageSize, evaluateType)),
                new HttpSubscriber<BaseResponse<PageResponse<EvaluateRecordBean>>>() {

                    @Override
                    protected void _onNext(BaseResponse<PageResponse<EvaluateRecordBean>> t) {
                        if (ListResponseHelper.isValid(t)) {
                            // hasMore is taken from the response and tells the view whether
                            // another page can be asked for.
                            boolean hasMore = ListResponseHelper.hasMore(t);
                            // a page after the first one is appended to the list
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
                    protected void _onError(String msg) {
                        view.onLoadFailed();
                    }

                    // Nothing happens on completion, since no loading state was started.
                    @Override
                    protected void _onCompleted() {}
                });
    }
}
