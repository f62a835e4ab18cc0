/*
 * Shows a paged list of platform items and opens an item's link in a web page when it is tapped.
 * The base list fragment supplies the presenter and the recyclerView. initPresenter attaches this
 * view so PlatformActivePresenter can push refresh, load-more and failure results back, and
 * initAdapter wires up the click handling.
 */
package com.fendatix.p2p.ui.messagecenter.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcListFragment;
import com.fendatix.p2p.base.SimpleWebActivity;
import com.fendatix.p2p.bean.PlatformActiveBean;
import com.fendatix.p2p.ui.messagecenter.adapter.PlatformActiveAdapter;
import com.fendatix.p2p.ui.messagecenter.contract.MessageListContract;
import com.fendatix.p2p.ui.messagecenter.presenter.PlatformActivePresenter;

public class PlatformActiveFragment extends BaseZcListFragment<PlatformActivePresenter, PlatformActiveAdapter> implements MessageListContract.MessageListView {
    public static PlatformActiveFragment newInstance() {
        PlatformActiveFragment fragment = new PlatformActiveFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    /**
     * Loading is shown as a toast with the given text, and hideLoading cancels that toast instead
     * of closing a dialog.
     */
    @Override
    public void showLoading(String msg) {
        App.showToast(getActivity(), msg);
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    @Override
    public void showError(String msg, String type) {
        showToast(msg);
    }

    @Override
    public void initAdapter() {
        adapter = new PlatformActiveAdapter(getActivity());
        // A tap on an item whose link is null or empty does nothing; otherwise SimpleWebActivity
        // opens with an empty title and the item's link as the URL.
        adapter.setOnItemClickListener((parent, view, position, id) -> {
            PlatformActiveBean bean = adapter.getItem(position);
            if (!TextUtils.isEmpty(bean.getLink())) {
                SimpleWebActivity.start(getActivity(), "", bean.getLink());
            }
        });
    }

    @Override
    public void initViews() {
        recyclerView.setBackgroundColor(resolveColor(R.color.global_back_black_color));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_platform_active;
    }
}
