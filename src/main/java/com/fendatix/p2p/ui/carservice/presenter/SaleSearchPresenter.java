/*
 * Runs a paged keyword search near the location stored in PrefsHub and passes each page to a
 * record list view. Page 0 refreshes the list, later pages append to it, and invalid replies or
 * errors report a failed load. The request is sent even when the keyword is null or empty, because
 * loadData does not check it.
 */
package com.fendatix.p2p.ui.carservice.presenter;

import com.fendatix.lib.base.list.BaseListPresenter;
import com.fendatix.lib.base.list.ListResponseHelper;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.lib.bean.PageResponse;
import com.fendatix.p2p.bean.SaleSearchBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.carservice.contract.RecordListContract;

public class SaleSearchPresenter extends BaseListPresenter<RecordListContract.View2> {

    /**
     * loadData never calls showLoading. This flag only decides whether _onCompleted calls
     * hideLoading, and nothing here resets it after a load.
     */
    private boolean loading;

    private String keyword;

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void loadData(int page, int size) {
        // location[0] and location[1] are read without a check, so the stored parts must hold at
        // least two entries.
        String[] location = PrefsHub.getReservedSlotParts();
        addSubscription(HttpManager.getApi().search(
                URLHelper.search(location[0], location[1], page, keyword)),
                new HttpSubscriber<BaseResponse<PageResponse<SaleSearchBean>>>() {
                    @Override protected void _onNext(BaseResponse<PageResponse<SaleSearchBean>> baseResponse) {
                        if (ListResponseHelper.isValid(baseResponse)) {
                            boolean hasNext = ListResponseHelper.hasMore(baseResponse);
                            // For example, page 0 replaces the list and page 1 appends to it.
                            // hasNext tells the view whether another load may follow.
                            if (page > 0) {
                                SaleSearchPresenter.this.view.onLoadMoreData(ListResponseHelper.getList(baseResponse), hasNext);
                            } else {
                                SaleSearchPresenter.this.view.onRefreshData(ListResponseHelper.getList(baseResponse), hasNext);
                            }

                        } else {
                            SaleSearchPresenter.this.view.onLoadFailed();
                        }
                    }

                    @Override protected void _onError(String message) {
                        SaleSearchPresenter.this.view.onLoadFailed();
                    }

                    @Override
                    protected void _onCompleted() {
                        if (SaleSearchPresenter.this.loading) {
                            SaleSearchPresenter.this.view.hideLoading();
                        }
                    }
                });
    }
}
