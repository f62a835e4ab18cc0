package com.fendatix.p2p.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fendatix.lib.base.list.BaseListPresenter;
import com.fendatix.lib.base.list.BaseListView;
import com.fendatix.lib.base.list.adapter.BaseRecyclerAdapter;
import com.fendatix.p2p.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import ezy.ui.layout.LoadingLayout;

/**
 * Activity base of a paged list. The layout of {@link #getLayoutId()} holds the views of
 * include_refresh_list (recycler_view in refresh_layout in status_layout). The list is set up
 * when the layout is set, before {@link #initViews()} and {@link #initData()}; page 0 is loaded
 * after them. Pulling down loads page 0, pulling up the next page; the presenter answers through
 * {@link BaseListView}.
 */
public abstract class BaseZcListActivity<P extends BaseListPresenter, A extends BaseRecyclerAdapter>
        extends BaseZcActivity<P> implements BaseListView {

    protected static final int PAGE_SIZE = 20;

    protected A adapter;
    protected RecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;
    protected LoadingLayout statusLayout;
    private int page;

    /**
     * Creates {@link #adapter}.
     */
    public abstract void initAdapter();

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }

    /**
     * Runs each time a layout is set: the three views are looked up in that layout, then the
     * adapter is made and wired. initAdapter must come before initListView, because initListView
     * hands adapter to the RecyclerView.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        recyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        statusLayout = findViewById(R.id.status_layout);
        initAdapter();
        initListView();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // refreshLayout is only assigned in setContentView, so the layout must already be set when
        // super.onCreate returns. autoRefresh fires the refresh listener, which asks for page 0.
        refreshLayout.autoRefresh();
    }

    /**
     * Shows the adapter in the list and joins pull-to-refresh and load-more to the presenter.
     */
    protected void initListView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> presenter.loadData(0, PAGE_SIZE));
        // page only moves when onLoadMoreData runs. For example, after page 2 has arrived, pulling
        // up asks for page 3 with size 20.
        refreshLayout.setOnLoadMoreListener(layout -> presenter.loadData(page + 1, PAGE_SIZE));
    }

    public int getPage() {
        return page;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onRefreshData(List<?> list, boolean hasMore) {
        // A refresh always answers page 0, so the next load-more asks for page 1.
        page = 0;
        adapter.setData(list);
        refreshLayout.finishRefresh();
        // This clears or sets the no-more state. Without it, an earlier
        // finishLoadMoreWithNoMoreData would keep load-more off after a refresh.
        refreshLayout.setNoMoreData(!hasMore);
        if (adapter.getCount() == 0) {
            statusLayout.showEmpty();
        } else {
            statusLayout.showContent();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLoadMoreData(List<?> list, boolean hasMore) {
        // Counts this answer as page + 1, even when list is null or empty.
        page++;
        // setData replaces the content, so the old items are copied first and the new page is put
        // after them.
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        if (list != null) {
            items.addAll(list);
        }
        adapter.setData(items);
        if (hasMore) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onLoadFailed() {
        // Ends whichever of the two loads was running. The error view only replaces an empty list;
        // items already loaded stay shown.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (adapter.getCount() == 0) {
            statusLayout.showError();
        }
    }
}
