/*
 * Lists the user's invite history on top of the shared list activity base. The presenter is
 * attached in initViews and an InviteHistoryAdapter is created in initAdapter. Refreshed pages
 * arrive in onRefreshData, which fills the adapter, ends the refresh and picks the empty or
 * content state. Loading shows the message as an app-wide toast and hideLoading cancels it, while
 * errors show the message as a toast.
 */
package com.fendatix.p2p.ui.friends.activity;

import android.content.Context;
import android.content.Intent;

import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcListActivity;
import com.fendatix.p2p.bean.InviteHistoryBean;
import com.fendatix.p2p.ui.friends.adapter.InviteHistoryAdapter;
import com.fendatix.p2p.ui.friends.presenter.InviteHistoryPresenter;
import com.fendatix.p2p.ui.friends.view.InviteViews;

import java.util.ArrayList;
import java.util.List;

/**
 * 车主邀请历史
 */
public class InviteHistoryActivity extends BaseZcListActivity<InviteHistoryPresenter, InviteHistoryAdapter> implements InviteViews.InviteHistoryView {

    /**
     * This list is never used here; onRefreshData uses its own parameter of the same name.
     */
    private List<InviteHistoryBean.ListInviteHistoryBean> histories = new ArrayList<>();

    /**
     * Opened from the invite screen's right title text.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InviteHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        presenter.attachView(this);
    }

    @Override
    public void initAdapter() {
        adapter = new InviteHistoryAdapter(this);
    }

    @Override
    public void initData() {
        windowHelper.setTitle("邀请好友");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_history;
    }

    @Override
    public void showLoading(String msg) {
        App.showToast(this, msg);
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    @Override
    public void showError(String msg, String extra) {
        showToast(msg);
    }

    @SuppressWarnings("unchecked") @Override
    public void onRefreshData(List histories, boolean hasMore) {
        // A null page is replaced by an empty list, so the adapter still gets data and the empty
        // state can show.
        if (histories == null) {
            histories = new ArrayList();
        }
        adapter.setData(histories);
        refreshLayout.finishRefresh();
        // When hasMore is false, the footer is set to its no-more-data state.
        if (!hasMore) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.setEnableLoadMore(false);
        }

        // Checked after setData, so a page with zero items shows the empty view.
        if (adapter.getCount() == 0) {
            statusLayout.showEmpty();
        } else {
            statusLayout.showContent();
        }
    }

    @Override
    public void onLoadMoreData(List histories, boolean hasMore) {
    }
}
