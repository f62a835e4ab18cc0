/*
 * Shows the About screen: the app version, contact rows that dial, copy text or open the
 * app-market page, and an update check run through UpgradePresenter. Results come back through the
 * AboutContract.AboutView callbacks. A result with tips opens DownloadActivity; otherwise the
 * update label says the app is current. Loading is shown as a short app toast rather than a
 * dialog.
 */
package com.fendatix.p2p.ui.about.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.util.AppUtils;
import com.fendatix.lib.util.ClipboardUtils;
import com.fendatix.lib.util.MarketUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.helper.PhoneCaller;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.bean.UpdateBean;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.about.contract.AboutContract;
import com.fendatix.p2p.ui.about.presenter.UpgradePresenter;
import com.fendatix.p2p.ui.main.DownloadActivity;

public class AboutActivity extends BaseZcActivity<UpgradePresenter>
        implements AboutContract.AboutView {

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.service_layout)
    LinearLayout mServiceLayout;
    @BindView(R.id.wechat_layout)
    LinearLayout mWechatLayout;
    @BindView(R.id.business_layout)
    LinearLayout mBusinessLayout;
    @BindView(R.id.tv_update)
    TextView mTvUpdate;
    @BindView(R.id.update_layout)
    LinearLayout mUpdateLayout;
    @BindView(R.id.remark_layout)
    LinearLayout mRemarkLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initViews() {
        // The presenter is given this view so that checkUpdate, whether from initData or the
        // update row, has a view to report to.
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        windowHelper.setTitle(R.string.about_title);
        // Both labels start with the installed version; mTvUpdate is replaced only when the check
        // reports no tips.
        String content = getString(R.string.about_version, AppUtils.getVersionName(this));
        mTvVersion.setText(content);
        mTvUpdate.setText(content);
        presenter.checkUpdate();
    }

    @OnClick({R.id.service_layout, R.id.wechat_layout, R.id.business_layout, R.id.update_layout,
            R.id.remark_layout})
    public void onClick(View v) {
        // Each case matches a row wired in the view binding; any other id does nothing.
        switch (v.getId()) {
            case R.id.service_layout:
                PhoneCaller.callPhone(this, "");
                break;
            case R.id.wechat_layout:
                // The text copied comes from the string resource, so changing about_wechat or
                // about_email changes what users paste.
                ClipboardUtils.copyPlainText(this, getString(R.string.about_wechat));
                showToast(R.string.about_wechat_copy_success);
                break;
            case R.id.business_layout:
                ClipboardUtils.copyPlainText(this, getString(R.string.about_email));
                showToast(R.string.about_email_copy_success);
                break;
            case R.id.update_layout:
                presenter.checkUpdate();
                break;
            case R.id.remark_layout:
                openMarketPage();
                break;
        }
    }

    private void openMarketPage() {
        // The lambda shows about_market_not_found; MarketUtils decides when to call it.
        MarketUtils.openMarket(this, getPackageName(), () ->
                showToast(R.string.about_market_not_found));
    }

    @Override
    public void showLoading(String message) {
        // hideLoading cancels this same toast through App.cancelToast.
        App.showToast(this, message);
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    @Override
    public void showError(String message, String code) {
        showToast(message);
    }

    @Override
    public void showUpdateInfo(UpdateBean response) {
        // The server's version is saved first, whatever tips says; with tips true DownloadActivity
        // opens, otherwise the label reads about_newest_version.
        PrefsHub.setVersionName(response.getVersion());
        if (response.isTips()) {
            DownloadActivity.start(this, response);
        } else {
            mTvUpdate.setText(R.string.about_newest_version);
        }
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
