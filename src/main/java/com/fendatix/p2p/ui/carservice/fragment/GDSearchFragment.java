/*
 * Shows AMap POI search results for a keyword in one city as a paged list, and returns the picked
 * item to the host activity. Refresh goes through startSearch, which queries page 0, and load-more
 * goes through onLoadMore, which queries the next page. searchPoi runs the query asynchronously.
 * onPoiResult then uses the returned page count to replace the list, append to it, or mark the
 * end. page, keyword and pageCount are the state these calls share.
 */
package com.fendatix.p2p.ui.carservice.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.fendatix.lib.util.StringUtil;
import com.fendatix.p2p.R;
import com.fendatix.p2p.base.BaseZcListFragment;
import com.fendatix.p2p.ui.carservice.adapter.GDSearchAdapter;
import com.fendatix.p2p.ui.carservice.presenter.EmptyListPresenter;
import com.fendatix.p2p.ui.carservice.contract.PagedListView;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 显示高德地图搜索的结果列表
 */

public class GDSearchFragment extends BaseZcListFragment<EmptyListPresenter, GDSearchAdapter> implements
        PagedListView {

    /**
     * 当前页码,默认 0
     */
    private int page = 0;
    /**
     * 搜索结果总页数,默认20
     */
    private int pageCount = 20;
    /**
     * 当前选择的城市code
     */
    private String cityCode = "";
    /**
     * 搜索内容
     */
    private String keyword = "";

    /**
     * Use this factory: when there is no saved state, onCreate reads cityCode from the arguments
     * it sets.
     */
    public static GDSearchFragment newInstance(String cityCode) {
        GDSearchFragment fragment = new GDSearchFragment();
        Bundle args = new Bundle();
        args.putString("cityCode", cityCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gd_search;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            cityCode = savedInstanceState.getString("cityCode");
        } else {
            cityCode = getArguments().getString("cityCode");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initAdapter() {
        adapter = new GDSearchAdapter(getActivity());
        // Picking a row returns that row's PoiItem to the caller under the extra "result" with
        // RESULT_OK, then closes the host activity.
        adapter.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("result", adapter.getItem(position));
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        });
    }

    @Override
    public void initViews() {
        initListView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableAutoLoadMore(true);

        // Pull-to-refresh starts over from the first page.
        refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> {
            setPage(0);
            startSearch();
        });
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) layout -> {
            onLoadMore();
        });
        //默认内容为空,展示兜底
        onRefreshData(new ArrayList<PoiItem>(), false);
    }

    /**
     * * 显示搜索结果
     */
    public void searchPoi(final int page, String keyword) {
        this.page = page;
        this.keyword = keyword;
        // The query is limited to the three listed POI categories inside cityCode, and its page
        // size comes from the base class's PAGE_SIZE.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "商务住宅|餐饮服务|生活服务", cityCode);
        query.setPageSize(PAGE_SIZE);
        query.setPageNum(page);

        PoiSearch poiSearch = new PoiSearch(activity, query);
        // The listener uses the final page parameter, not the field, so each result is handled
        // against the page that requested it.
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    onPoiResult(page, poiResult);
                } else {
                    onLoadFailed();
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
                //无需实现
            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * The page count returned by the search replaces pageCount.
     */
    public void onPoiResult(int page, PoiResult poiResult) {
        pageCount = poiResult.getPageCount();
        // A page count of 0 means no pages. A null POI list counts as a failure, page 0 clears the
        // list, and a later page replaces the list with what came back and marks the end.
        if (pageCount == 0) {
            if (poiResult.getPois() == null) {
                onLoadFailed();
            } else {
                if (page == 0) {
                    onRefreshData(new ArrayList<PoiItem>(), false);
                } else {
                    onRefreshData(poiResult.getPois(), false);
                }
            }
        } else {
            // The last page index is pageCount - 1. For example, with pageCount 3, page 1 gives
            // hasMore true and page 2 gives hasMore false, which stops further load-more.
            boolean noMoreData = page >= pageCount - 1 ? true : false;
            if (page == 0) {
                onRefreshData(poiResult.getPois(), !noMoreData);
            } else {
                onLoadMoreData(poiResult.getPois(), !noMoreData);
            }
        }
    }

    public void showBackground() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String toast) {

    }

    @Override
    public void showError(String msg, String errorCode) {
    }

    /**
     * * 开始搜索
     */
    public void startSearch() {
        // With no keyword nothing is queried. The refresh is closed, and an empty list is marked
        // as having no more data so load-more stops.
        if (StringUtil.isEmpty(keyword)) {
            refreshLayout.finishRefresh();
            if (adapter.isEmpty()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            return;
        }
        // A new search always restarts from page 0, and pageCount goes back to its default until
        // the first result arrives.
        page = 0;
        pageCount = 20;
        searchPoi(page, keyword);
    }

    /**
     * * 加载更多
     */
    public void onLoadMore() {
        if (StringUtil.isEmpty(keyword)) {
            if (adapter.isEmpty()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
            return;
        }
        // The field advances before the query, so the next page is requested; startSearch later
        // sets it back to 0.
        page++;
        searchPoi(page, keyword);
    }

    public void resetSearch(int page, String keyword) {
        // The auto refresh reaches startSearch, which sets page back to 0, so only the keyword
        // stored here carries through to the query.
        this.page = page;
        this.keyword = keyword;
        // With no layout yet, only the fields are set, and no search starts until a refresh
        // happens.
        if (refreshLayout != null) {
            // The refresh is triggered after 200 ms instead of immediately, and it runs only once
            // the layout exists; it then drives startSearch through the refresh listener.
            refreshLayout.postDelayed(() -> {
                refreshLayout.autoRefresh();
            }, 200);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only cityCode is saved; the keyword, page and results are not restored.
        outState.putString("cityCode", cityCode);
    }
}
