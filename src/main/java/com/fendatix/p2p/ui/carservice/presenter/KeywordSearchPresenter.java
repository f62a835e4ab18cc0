/*
 * Searches sale listings by keyword near the location stored in PrefsHub, one page at a time, and
 * feeds the results to a paged list view. loadPage and loadData send the same request and handle
 * replies the same way. Page 0 refreshes the list, a higher page appends to it, and an invalid
 * reply or an error reports a failed load. They differ only in that loadPage shows and hides a
 * loading indicator while loadData does not. Neither does anything until setKeyword has given a
 * non-empty keyword.
 */
package com.fendatix.p2p.ui.carservice.presenter;

import android.text.TextUtils;

import com.fendatix.lib.base.list.BaseListPresenter;
import com.fendatix.lib.base.list.ListResponseHelper;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.lib.bean.PageResponse;
import com.fendatix.p2p.bean.SaleSearchBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.carservice.contract.PagedListContract;

public class KeywordSearchPresenter extends BaseListPresenter<PagedListContract.View2> {

    /**
     * A null or empty keyword blocks both loaders, so it must be set before loading.
     */
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    public void loadPage(final int page) {
        // An empty keyword means no request and no callback at all; the view is not told that the
        // load failed.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        this.view.showLoading("");
        // The first two location parts become the first two search arguments, so the array must
        // hold at least two entries.
        String[] location = PrefsHub.getReservedSlotParts();
        addSubscription(HttpManager.getApi().search(
                URLHelper.search(location[0], location[1], page, keyword)),
                new HttpSubscriber<BaseResponse<PageResponse<SaleSearchBean>>>() {
                    @Override protected void _onNext(BaseResponse<PageResponse<SaleSearchBean>> baseResponse) {
                        if (ListResponseHelper.isValid(baseResponse)) {
                            boolean hasNext = ListResponseHelper.hasMore(baseResponse);
                            // For example, page 0 calls onRefreshData and page 2 calls
                            // onLoadMoreData. Each call passes hasNext, which says whether another
                            // page follows.
                            if (page > 0) {
                                KeywordSearchPresenter.this.view.onLoadMoreData(ListResponseHelper.getList(baseResponse), hasNext);
                            } else {
                                KeywordSearchPresenter.this.view.onRefreshData(ListResponseHelper.getList(baseResponse), hasNext);
                            }

                        } else {
                            KeywordSearchPresenter.this.view.onLoadFailed();
                        }
                    }

                    @Override protected void _onError(String message) {
                        KeywordSearchPresenter.this.view.onLoadFailed();
                    }

                    @Override protected void _onCompleted() {
                        KeywordSearchPresenter.this.view.hideLoading();
                    }
                });
    }

    @Override
    public void loadData(final int page, int size) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        String[] location = PrefsHub.getReservedSlotParts();
        addSubscription(HttpManager.getApi().search(
                URLHelper.search(location[0], location[1], page, keyword)),
                new HttpSubscriber<BaseResponse<PageResponse<SaleSearchBean>>>() {
                    @Override protected void _onNext(BaseResponse<PageResponse<SaleSearchBean>> baseResponse) {
                        if (ListResponseHelper.isValid(baseResponse)) {
                            boolean hasNext = ListResponseHelper.hasMore(baseResponse);
                            if (page > 0) {
                                KeywordSearchPresenter.this.view.onLoadMoreData(ListResponseHelper.getList(baseResponse), hasNext);
                            } else {
                                KeywordSearchPresenter.this.view.onRefreshData(ListResponseHelper.getList(baseResponse), hasNext);
                            }

                        } else {
                            KeywordSearchPresenter.this.view.onLoadFailed();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        KeywordSearchPresenter.this.view.onLoadFailed();
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }
}
