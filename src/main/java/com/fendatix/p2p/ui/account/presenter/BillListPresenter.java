/*
 * Loads one page of bills of the type set by setBillType and passes it to the list view. loadData
 * builds the request from the stored token, billType, page and size. A valid response goes to
 * onRefreshData when page is 0 and to onLoadMoreData otherwise, with hasMore telling the view
 * whether more pages exist. An invalid response or a network error ends in onLoadFailed.
 */
package com.fendatix.p2p.ui.account.presenter;

import com.fendatix.lib.base.list.BaseListPresenter;
import com.fendatix.lib.base.list.ListResponseHelper;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.lib.bean.PageResponse;
import com.fendatix.p2p.bean.BillDetailBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.account.contract.ListContract;

/**
 * 账单列表
 */
public class BillListPresenter extends BaseListPresenter<ListContract.ListView2> {
  /**
   * Defaults to 0 until setBillType is called, so set it before the first loadData.
   */
  private int billType;

  /**
   * 设置请求账单类型
   */
  public void setBillType(int billType) {
    this.billType = billType;
  }

  @Override
  public void loadData(final int page, int size) {
    addSubscription(HttpManager.getApi().getBillList(URLHelper.getBillList(PrefsHub.getToken(), billType, page, size)),
        new HttpSubscriber<BaseResponse<PageResponse<BillDetailBean>>>() {
          @Override
          protected void _onNext(BaseResponse<PageResponse<BillDetailBean>> data) {
            // For example, page 0 counts as a refresh and page 1 or higher as a load-more, so
            // callers must start counting pages at 0.
            if (ListResponseHelper.isValid(data)) {
              final boolean more = ListResponseHelper.hasMore(data);
              // 判断是下拉刷新还是上拉加载，page为0表示第一次请求，加载为更多
              if (page > 0)
                view.onLoadMoreData(ListResponseHelper.getList(data), more);
              else
                view.onRefreshData(ListResponseHelper.getList(data), more);
            } else {
              view.onLoadFailed();
            }
          }

          @Override
          protected void _onError(String error) {
            view.showError(error, null);
            // Errors call onLoadFailed as well as showError, so the view gets a failure callback
            // on every failing path.
            view.onLoadFailed();
          }

          // Left empty because loadData never calls showLoading, so there is no loading state to
          // clear.
          @Override
          protected void _onCompleted() {

          }
        });
  }
}
