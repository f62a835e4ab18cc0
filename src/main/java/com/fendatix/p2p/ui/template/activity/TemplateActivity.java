/*
 * Screen that shows a titled layout, reads a "template" string from its intent and attaches a
 * TemplatePresenter to itself. getLayoutId, initViews and initData override BaseZcActivity, which
 * supplies the presenter and windowHelper fields used here. Loading and error messages appear as
 * toasts instead of dialogs.
 */
package com.fendatix.p2p.ui.template.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.ui.template.contract.TemplateView;
import com.fendatix.p2p.ui.template.presenter.TemplatePresenter;

/**
 * 模板
 */

public class TemplateActivity extends BaseZcActivity<TemplatePresenter>
        implements TemplateView {

    @BindView(R.id.tv_show)
    TextView mTvShow;

    private String templateName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_template;
    }

    @Override
    public void initViews() {
        presenter.attachView(TemplateActivity.this);
    }


    @Override
    public void initData() {
        windowHelper.setTitle(R.string.template_title);
        // Null when the intent carries no "template" extra.
        templateName = getIntent().getStringExtra("template");
    }

    @OnClick({
            R.id.tv_show,
    })
    public void onClick(View view) {
        // The tv_show case is empty, so clicks reach here but change nothing.
        switch (view.getId()) {
            case R.id.tv_show:
                break;
        }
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
    public void showError(String msg, String detail) {
        // The detail text is dropped; only msg is shown.
        showToast(msg);
    }

    @Override
    public void showToast(int resId) {
        FragmentToastHelper.show(this, resId);
    }

    @Override
    public void showToast(int resId, String msg) {
        FragmentToastHelper.show(this, resId, msg);
    }

}
