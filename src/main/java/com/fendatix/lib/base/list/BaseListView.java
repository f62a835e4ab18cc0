package com.fendatix.lib.base.list;

import com.fendatix.lib.base.BaseView;

import java.util.List;

/**
 * What a list presenter asks of its paged list view.
 */
public interface BaseListView extends BaseView {

    /**
     * The first page, replacing what the list shows.
     */
    void onRefreshData(List<?> list, boolean hasMore);

    /**
     * A further page, appended to the list.
     */
    void onLoadMoreData(List<?> list, boolean hasMore);

    /**
     * A page could not be loaded; the view ends its refresh or load-more state.
     */
    void onLoadFailed();
}
