package com.fendatix.lib.base.list;

import com.fendatix.lib.base.BasePresenter;

/**
 * Presenter of a paged list.
 */
public abstract class BaseListPresenter<V extends BaseListView> extends BasePresenter<V> {

    /**
     * Loads one page and hands it to the view: page 0 through onRefreshData, later pages through
     * onLoadMoreData, a failure through onLoadFailed.
     */
    public abstract void loadData(int page, int size);
}
