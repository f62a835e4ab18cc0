/*
 * Shows one system message's content, receive time and source. The message id comes from the
 * "msgId" extra put by start, or from saved state after recreation, and is kept in messageId.
 * initData passes it to the presenter together with the stored token. The presenter answers
 * through the MessageDetailView callbacks, and showDetail fills the three text views. Loading is
 * shown as a toast that hideLoading cancels.
 */
package com.fendatix.p2p.ui.messagecenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.bean.MessageDetailBean;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.messagecenter.contract.MessageDetailContract;
import com.fendatix.p2p.ui.messagecenter.presenter.MessageDetailPresenter;

public class SystemMsgDetailActivity extends BaseZcActivity<MessageDetailPresenter> implements MessageDetailContract.MessageDetailView {

    private long messageId;

    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_receive_time)
    TextView mTvReceiveTime;
    @BindView(R.id.tv_source)
    TextView mTvSource;

    public static void start(Context context, long messageId) {
        Intent intent = new Intent(context, SystemMsgDetailActivity.class);
        intent.putExtra("msgId", messageId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state takes priority over the intent, and a missing extra falls back to 0. The id
        // is read before super.onCreate, so it is already set when the base class's onCreate code
        // runs.
        if (savedInstanceState != null) {
            messageId = savedInstanceState.getLong("msgId");
        } else {
            messageId = getIntent().getLongExtra("msgId", 0);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_msg_detail;
    }

    @Override
    public void initViews() {
        // Gives the presenter a view to report to before loadDetail is called.
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        windowHelper.setTitle(R.string.msgdetail_title);
        presenter.loadDetail(PrefsHub.getToken(), messageId);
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
    public void showError(String msg, String code) {
        showToast(msg);
    }

    @Override
    public void showDetail(MessageDetailBean data) {
        mTvContent.setText(data.getContent());
        mTvReceiveTime.setText(data.getReceiveTime());
        mTvSource.setText(data.getSource());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same "msgId" key that onCreate reads back.
        outState.putLong("msgId", messageId);
    }

    @Override
    public void showToast(int code) {
        FragmentToastHelper.show(this, code);
    }

    @Override
    public void showToast(int code, String msg) {
        FragmentToastHelper.show(this, code, msg);
    }
}
