/*
 * Shows an app update prompt for an UpdateBean and, when the user accepts, downloads the APK and
 * installs it. start passes the bean as the "update" extra; initData reads it, connects a
 * DownloadHelper listener to the progress views and shows the prompt. Tapping update swaps the
 * prompt for the progress layout and calls startDownloadDelayed, which checks the network and
 * downloads to getSavePath. Progress callbacks drive updateProgress and showDownloading, errors
 * switch to showDownloadFailed with a retry icon, and completion installs the file from the same
 * path and closes the screen. A forced upgrade hides both dismiss options.
 */
package com.fendatix.p2p.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendatix.lib.util.NetworkUtil;
import com.fendatix.lib.util.StoragePaths;
import com.fendatix.lib.util.FileUtils;
import com.fendatix.lib.util.ApkUtil;
import com.fendatix.p2p.R;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.bean.UpdateBean;
import com.fendatix.p2p.ui.main.download.DownloadHelper;
import com.liulishuo.magicprogresswidget.MagicProgressBar;

import zlc.season.rxdownload2.entity.DownloadStatus;

/**
 * @desc 更新APP
 */

public class DownloadActivity extends BaseZcActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.update_layout)
    LinearLayout mUpdateLayout;
    @BindView(R.id.tv_not_update)
    TextView mTvNotUpdate;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.tv_update)
    TextView mTvUpdate;
    @BindView(R.id.download_layout)
    LinearLayout mDownloadLayout;
    @BindView(R.id.magicprogressbar)
    MagicProgressBar mMagicProgressBar;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    @BindView(R.id.cancel_download_layout)
    LinearLayout mCancelDownloadLayout;
    @BindView(R.id.tv_cancel_download)
    TextView mTvCancelDownload;
    @BindView(R.id.iv_retry)
    ImageView mIvRetry;
    @BindView(R.id.view_vertical)
    View mViewVertical;
    private UpdateBean updateBean;
    /**
     * Last percent reported by onProgress, so onError can redraw the bar where the download
     * stopped.
     */
    private int progress = 0;
    /**
     * Posts the delayed download start; onDestroy clears its queue so a pending start does not run
     * after the screen is gone.
     */
    private Handler handler = new Handler();
    private DownloadHelper downloadHelper;

    public static void start(Context context, UpdateBean updateBean) {
        Intent intent = new Intent(context, DownloadActivity.class);
        intent.putExtra("update", updateBean);
        context.startActivity(intent);
        // overridePendingTransition is an Activity method, so the enter animation is applied only
        // when the caller is an Activity.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.scale_fade_in, 0);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Restores the bean written by onSaveInstanceState under the same "update" key, before
        // super.onCreate runs.
        if (savedInstanceState != null) {
            this.updateBean = savedInstanceState.getParcelable("update");
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        this.updateBean = this.getIntent().getParcelableExtra("update");
        this.downloadHelper = new DownloadHelper(this, new DownloadHelper.DownloadListener() {
            @Override
            public void onError() {
                DownloadActivity.this.updateProgress(DownloadActivity.this.progress);
                DownloadActivity.this.showDownloadFailed();
            }

            @Override
            public void onComplete() {
                DownloadActivity.this.updateProgress(100);
                DownloadActivity.this.installApk();
            }

            @Override
            public void onProgress(DownloadStatus status) {
                // The float casts keep the division fractional; for example, 512 of 2048 bytes
                // gives 0.25 × 100 = 25.
                int percent = (int)((float)status.getDownloadSize() / (float)status.getTotalSize() * 100.0F);
                DownloadActivity.this.progress = percent;
                DownloadActivity.this.updateProgress(percent);
                DownloadActivity.this.showDownloading();
            }
        });
        this.showUpdateInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download;
    }


    private void showUpdateInfo() {
        this.mTvTitle.setText("新版本" + this.updateBean.getVersion());
        // The change list text is fixed and does not come from updateBean.
        this.mTvContent.setText("(1)修复相关bug；\n(2)改善用户体验；");
        this.mUpdateLayout.setVisibility(View.VISIBLE);
        // A forced upgrade hides the skip button and its divider; with the back key also
        // swallowed, this prompt offers no way to skip the update.
        if (this.updateBean.isForcedUpgrade()) {
            this.mTvNotUpdate.setVisibility(View.GONE);
            this.mDivider.setVisibility(View.GONE);
        } else {
            this.mTvNotUpdate.setVisibility(View.VISIBLE);
            this.mDivider.setVisibility(View.VISIBLE);
        }

        this.mDownloadLayout.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_cancel_download, R.id.tv_update, R.id.tv_not_update, R.id.iv_retry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_download:
                finish();
                return;
            case R.id.tv_not_update:
                finish();
                return;
            case R.id.tv_update:
                startDownload();
                return;
            case R.id.iv_retry:
                // Retry only restarts the request; it does not repeat the layout switch that
                // startDownload does.
                startDownloadDelayed();
                return;
            default:
                return;
        }
    }

    private void startDownload() {
        showDownloadLayout();
        this.startDownloadDelayed();
    }

    private void showDownloadLayout() {
        this.mUpdateLayout.setVisibility(View.GONE);
        this.mDownloadLayout.setVisibility(View.VISIBLE);
        if (this.updateBean.isForcedUpgrade()) {
            this.mCancelDownloadLayout.setVisibility(View.GONE);
        } else {
            this.mCancelDownloadLayout.setVisibility(View.VISIBLE);
        }

    }

    public void startDownloadDelayed() {
        // After 300 ms the network check and the request run through handler on the thread that
        // created the activity; with no network the screen shows the failed state, so the retry
        // icon appears.
        this.handler.postDelayed(() -> {
            if (!NetworkUtil.isAvailable(getApplicationContext())) {
                showToast(getString(R.string.http_internet_exception_connect));
                showDownloadFailed();
                return;
            }
            String url = updateBean.getUrl();
            String savePath = getSavePath();
            downloadHelper.download(url,savePath);
        }, 300L);
    }

    public void updateProgress(int progress) {
        // The 0–100 percent becomes the bar's 0–1 fraction; 25 sets 0.25 and the label "25%".
        this.mMagicProgressBar.setPercent((float)progress * 0.01F);
        this.mTvProgress.setText(String.valueOf(progress) + "%");
    }

    public void showDownloading() {
        this.mTvTitle.setText(R.string.downloading);
        this.mMagicProgressBar.setBackgroundColor(resolveColor(R.color.progressbar_bg));
        this.mMagicProgressBar.setFillColor(resolveColor(R.color.progressbar_loading));
        this.mTvProgress.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the retry icon's space, while the failed state hides the percent label
        // with GONE.
        this.mIvRetry.setVisibility(View.INVISIBLE);
    }

    public void showDownloadFailed() {
        this.mTvTitle.setText(R.string.download_fail);
        this.mMagicProgressBar.setBackgroundColor(resolveColor(R.color.progressbar_bg));
        this.mMagicProgressBar.setFillColor(resolveColor(R.color.progressbar_fail));
        this.mTvProgress.setVisibility(View.GONE);
        this.mIvRetry.setVisibility(View.VISIBLE);
    }

    private String getSavePath() {
        // startDownloadDelayed and installApk both use this path, so the install looks for the
        // same file the download wrote; the name changes with the version.
        return StoragePaths.getInstance().getUpdateDir() + StoragePaths.getApkFileName(this.updateBean.getVersion());
    }

    private void installApk() {
        // This delay runs on a new Handler rather than the field, so onDestroy's
        // removeCallbacksAndMessages does not remove it. The screen closes whether or not the file
        // exists.
        new Handler().postDelayed(() -> {
            String savePath = getSavePath();
            if (FileUtils.isFileExists(savePath)) {
                ApkUtil.install(this,savePath);
            }
            this.finish();
        }, 300L);
    }



    // The back key is swallowed so the dialog cannot be dismissed that way
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys fall through to the superclass result.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("update", this.updateBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending start and cancels an ongoing download once the screen is destroyed.
        this.handler.removeCallbacksAndMessages(null);
        this.downloadHelper.cancel();
    }

    @Override
    public void finish() {
        super.finish();
        // Every close, through the buttons or after install, plays the exit animation that matches
        // start's scale_fade_in.
        this.overridePendingTransition(0, R.anim.scale_fade_out);
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent_60;
    }

}
