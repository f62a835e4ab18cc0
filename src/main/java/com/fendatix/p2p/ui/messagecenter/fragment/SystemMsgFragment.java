/*
 * Lists system messages and opens each one in a detail screen. Tapping a row marks it read in the
 * adapter, then starts SystemMsgDetailActivity with the message id. When MessageCenterActivity
 * reports a read-all request through onReadAll, MessageListPresenter sends it, and showReadResult
 * marks every row read and shows the returned message.
 */
package com.fendatix.p2p.ui.messagecenter.fragment;

import android.os.Bundle;

import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcListFragment;
import com.fendatix.p2p.bean.MessageBean;
import com.fendatix.p2p.ui.messagecenter.activity.MessageCenterActivity;
import com.fendatix.p2p.ui.messagecenter.activity.SystemMsgDetailActivity;
import com.fendatix.p2p.ui.messagecenter.adapter.SystemMsgAdapter;
import com.fendatix.p2p.ui.messagecenter.contract.MessageReadContract;
import com.fendatix.p2p.ui.messagecenter.presenter.MessageListPresenter;

public class SystemMsgFragment extends BaseZcListFragment<MessageListPresenter, SystemMsgAdapter> implements MessageReadContract.MessageReadView, MessageCenterActivity.OnReadAllListener {
    public static SystemMsgFragment newInstance() {
        SystemMsgFragment fragment = new SystemMsgFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initAdapter() {
        adapter = new SystemMsgAdapter(getActivity());
        adapter.setOnItemClickListener((parent, view, position, id) -> {
            MessageBean bean = adapter.getItem(position);
            // The row is marked read in the adapter before navigating; no request for this single
            // message is sent from here.
            adapter.markAsRead(bean);
            SystemMsgDetailActivity.start(activity, bean.getId());
        });
    }


    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_system_msg;
    }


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
    public void showReadResult(String result) {
        // Rows are marked read only when the presenter delivers a result, so a failed request goes
        // to showError and leaves them unread.
        adapter.markAllRead();
        showToast(result);
    }

    @Override
    public void onReadAll() {
        presenter.markAllRead();
    }
}
