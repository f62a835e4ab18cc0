/*
 * Hosts one web page in a WebView and bridges calls from its script to native actions. Callers
 * launch it through start or startPage, which pack the title, url and back-button flag into the
 * intent. initData reads these, closes the screen when the url is empty, configures the view and
 * loads the url with the HTTP layer's public parameters. PageWebViewClient intercepts each
 * navigation: urls that JsProtocal recognises go to dispatchJsCall, which runs the matching bean
 * and reports the result back into the page, while other urls load normally. Both clients share
 * the progress bar, the loading layout and the pageError flag, and page titles reach the toolbar
 * through notifyPageTitle and the title listener.
 */
package com.fendatix.p2p.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.fendatix.lib.annotation.BindEventBus;
import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.util.LogUtils;
import com.fendatix.lib.util.NetworkUtil;
import com.fendatix.lib.util.StringUtil;
import com.fendatix.lib.widget.WebView4Scroll;
import com.fendatix.p2p.R;
import com.fendatix.p2p.helper.PhoneCaller;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.webjs.bean.BackRootJsBean;
import com.fendatix.p2p.webjs.bean.CallPhoneJsBean;
import com.fendatix.p2p.webjs.bean.GetShareJsBean;
import com.fendatix.p2p.webjs.bean.JsProtocal;
import com.fendatix.p2p.webjs.bean.MapRouteJsBean;
import com.fendatix.p2p.webjs.bean.OpenWebJsBean;

import ezy.ui.layout.LoadingLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 页面webView
 */
@BindEventBus
public class SimpleWebActivity extends BaseZcActivity {
    /**
     * Bound from the layout returned by getLayoutId; most callbacks below null-check the progress
     * bar and loading layout before touching them.
     */
    @BindView(R.id.web_view)
    WebView4Scroll mWebView;
    @BindView(R.id.progressbar_webview)
    ProgressBar mProgressbar;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    /**
     * Set in configureWebView; until then notifyPageTitle delivers nothing.
     */
    private OnPageTitleChangedListener pageTitleListener;
    /**
     * Fallback toolbar title, replaced only by a non-empty "title" extra; the title listener shows
     * it while the WebView has no back history.
     */
    private String title = "示例出行";
    private String url;
    /**
     * Read from the "show_left" extra only when a toolbar exists; shouldOverrideUrlLoading
     * re-shows the back button only while it is true.
     */
    private boolean showLeft = true;

    /**
     * 页面是否加载出错
     */
    private boolean pageError = false;
    /**
     * Url from the last onReceivedError, reloaded when the user taps the error image.
     */
    private String errorUrl = "";
    /**
     * 返回页面时是否重新加载
     */
    private boolean needReload = false;
    /**
     * While true, dispatchTouchEvent swallows every touch on the screen.
     */
    private boolean touchLocked = false;


    public void setOnWebViewPageTitleChangedListener(OnPageTitleChangedListener onPageTitleChangedListener) {
        this.pageTitleListener = onPageTitleChangedListener;
    }

    /**
     * Always shows the back button and opens this class; subclasses are launched through startPage
     * instead.
     */
    public static void start(Context context, String title, String url) {
        startPage(context, title, url, true, SimpleWebActivity.class);
    }

    public static void startPage(Context context, String title, String url, boolean showBack, Class<? extends SimpleWebActivity> clazz) {
        Intent intent = new Intent(context, clazz);
        // Starting an activity from a non-Activity context such as the application needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // These keys must match the ones initData reads back.
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("show_left", showBack);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // The back arrow steps back through the WebView history first and leaves the screen only
        // once that history is empty.
        if (windowHelper.hasToolbar()) {
            showLeft = getIntent().getBooleanExtra("show_left", true);
            windowHelper.setTitleWithLeft(showLeft, v -> {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    onBackPressed();
                }
            }, "");
        }
        // A null or empty title extra keeps the default title, while the url is taken as given.
        if (getIntent() != null) {
            if (!StringUtil.isEmpty(getIntent().getStringExtra("title"))) {
                title = getIntent().getStringExtra("title");
                if (windowHelper.hasToolbar())
                    windowHelper.setTitle(title);
            }
            url = getIntent().getStringExtra("url");
        }
        // With no url there is nothing to show; the return keeps configureWebView and loadUrl from
        // running on a closing screen.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        configureWebView();
        // The public parameters go out as extra HTTP headers on this first request only; the
        // reloads in onResume and the error retry use plain loadUrl.
        mWebView.loadUrl(url, HttpManager.getPublicParams());
    }


    /**
     * 配置WebView
     */
    private void configureWebView() {
        // Wide viewport with overview mode fits the page to the screen width, and DOM storage,
        // database and an 8 MB app cache in the cache directory let pages keep local data.
        WebSettings settings = mWebView.getSettings();
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheMaxSize(8 * 1024 * 1024);//capacity缓存的最大值,单位是byte,此处8M
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());//path硬盘上缓存文件的路径
        settings.setAllowFileAccess(true);//是否允许访问文件的路径,默认允许
        settings.setAppCacheEnabled(true);//是否启用应用缓存
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);


        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);

        settings.setJavaScriptEnabled(true);

        mWebView.requestFocus();

        mWebView.setSwipeRefreshLayout(null);

        // setMixedContentMode exists only from API 21, hence the version check; compatibility mode
        // lets a secure page load some insecure content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.setWebChromeClient(new JsWebChromeClient());
        mWebView.setWebViewClient(new PageWebViewClient());

        // The launcher's title wins on the first page; once there is back history, or no fixed
        // title exists, the page's own title is shown. Example: opened with "Help" on a page
        // titled "Index", the toolbar reads "Help"; after following a link it reads the new page's
        // title.
        setOnWebViewPageTitleChangedListener(pageTitle -> {
            if (mWebView == null) {
                return;
            }
            if (mWebView.canGoBack() || TextUtils.isEmpty(title)) {
                if (windowHelper.hasToolbar())
                    windowHelper.setTitle(pageTitle);
            } else {
                if (windowHelper.hasToolbar())
                    windowHelper.setTitle(title);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the starting url, not the current page, and without the public headers.
        if (needReload) {
            if (!TextUtils.isEmpty(url))
                mWebView.loadUrl(url);
        }
    }


    /**
     * Chooses the handler by the protocol's action and builds its bean from the full url; each
     * branch reports success, or the generic app-exception message, back to the page. An action
     * matching no branch gets no reply at all.
     */
    private void dispatchJsCall(JsProtocal protocol, String url) {
        LogUtils.debug(className, url);
        if (TextUtils.equals(protocol.getAction(), JsProtocal.ACTION_BACK_ROOT)) {
            BackRootJsBean backRootJsBean = new BackRootJsBean(url);
            if (backRootJsBean.executeDo(this)) {
                JsProtocal.sendJsSuccess(backRootJsBean, mWebView);
            } else {
                JsProtocal.sendJsError(backRootJsBean, mWebView, getString(R.string.error_js_call_app_exception));
            }
        } else if (TextUtils.equals(protocol.getAction(), JsProtocal.ACTION_GET_SHARE)) {
            GetShareJsBean getShareJsBean = new GetShareJsBean(url);
            String shareUrl = getShareJsBean.getUrl();
            if (!TextUtils.isEmpty(getShareJsBean.getUserid())) {
                shareUrl = shareUrl + "&userid=" + getShareJsBean.getUserid();
            }
            // The share sheet opens before executeDo runs, so the reply to the page reflects
            // executeDo alone.
            PhoneCaller.share(this, getShareJsBean.getTitle(), getShareJsBean.getDesc(), shareUrl);
            if (getShareJsBean.executeDo(this)) {
                JsProtocal.sendJsSuccess(getShareJsBean, mWebView);
            } else {
                JsProtocal.sendJsError(getShareJsBean, mWebView, getString(R.string.error_js_call_app_exception));
            }

        } else if (TextUtils.equals(protocol.getAction(), JsProtocal.ACTION_MAP_ROUTE)) {
            MapRouteJsBean mapRouteJsBean = new MapRouteJsBean(url);
            // The first two reserved slot parts are passed as the starting coordinates and the
            // bean's lat and lon as the destination.
            String[] latLng = PrefsHub.getReservedSlotParts();
            PhoneCaller.navigateToLocation(this, latLng[0], latLng[1], mapRouteJsBean.getLat(), mapRouteJsBean.getLon(), "");
            if (mapRouteJsBean.executeDo(this)) {
                JsProtocal.sendJsSuccess(mapRouteJsBean, mWebView);
            } else {
                JsProtocal.sendJsError(mapRouteJsBean, mWebView, getString(R.string.error_js_call_app_exception));
            }

        } else if (TextUtils.equals(protocol.getAction(), JsProtocal.ACTION_CALL_PHONE)) {
            CallPhoneJsBean callPhoneBean = new CallPhoneJsBean(url);
            if (callPhoneBean.executeDo(this)) {
                JsProtocal.sendJsSuccess(callPhoneBean, mWebView);
            } else {
                JsProtocal.sendJsError(callPhoneBean, mWebView, getString(R.string.error_js_call_app_exception));
            }
        } else if (TextUtils.equals(protocol.getAction(), JsProtocal.ACTION_OPEN_WEB)) {
            OpenWebJsBean openWebJsBean = new OpenWebJsBean(url);
            if (openWebJsBean.executeDo(this)) {
                JsProtocal.sendJsSuccess(openWebJsBean, mWebView);
            } else {
                JsProtocal.sendJsError(openWebJsBean, mWebView, getString(R.string.error_js_call_app_exception));
            }
        }
    }

    /**
     * Empty titles are dropped so the toolbar keeps its last text; a title of "about:blank" is
     * shown as the not-found string.
     */
    private void notifyPageTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        if (TextUtils.equals("about:blank", title)) {
            title = getString(R.string.not_found_webpage);
        }
        if (pageTitleListener != null) {
            pageTitleListener.onTitleChanged(title);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(ResultHolder event) {
        if (event == null) {
            return;
        }
        event.getCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.setVisibility(View.GONE);
        }
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    @Override
    public void finish() {
        // Runs on every way out, including the close button and the empty-url exit in initData.
        ViewGroup group = ((ViewGroup) getWindow().getDecorView());
        if (group != null && mWebView != null) {
            group.removeView(mWebView);
        }
        super.finish();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true marks the event as consumed, so neither the WebView nor the toolbar
        // receives it.
        if (touchLocked) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }


    public interface OnPageTitleChangedListener {
        void onTitleChanged(String title);
    }

    /**
     * Answers the page's confirm() with a native dialog and drives the progress bar.
     */
    private class JsWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {

            // Returning true tells the WebView the app owns this dialog, so exactly one of confirm
            // or cancel must reach result: the positive button confirms, while the negative button
            // and dismissal by back or an outside tap cancel.
            AlertDialog.Builder dialog = new AlertDialog.Builder(SimpleWebActivity.this, R.style.AlertDialog);
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            double dialogWidth = screenWidth * 0.9;
            AlertDialog alertDialog = dialog.setMessage(message).setPositiveButton(R.string.sure, (dialog1, which) -> result.confirm()).setNegativeButton(R.string.cancel, (dialog12, which) -> result.cancel()).setOnCancelListener(dialog13 -> result.cancel()).create();
            alertDialog.show();
            // The width is set after show() and is 90% of the screen, so a 1080 px wide display
            // gives a 972 px dialog.
            alertDialog.getWindow().setLayout((int) dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mProgressbar != null) {
                mProgressbar.setProgress(newProgress);
            }
        }

    }

    private class PageWebViewClient extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // Every intercepted navigation re-shows the back button when the launcher allowed it.
            if (windowHelper.hasToolbar() && showLeft) {
                windowHelper.setLeftVisible(true, v -> {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        onBackPressed();
                    }
                });
            }
            LogUtils.logInfo("js to app", url);
            // Protocol urls always return true, so the WebView never navigates to them, even when
            // the host check rejects them or dispatch fails.
            final JsProtocal jsProtocol = new JsProtocal(url, JsProtocal.class);
            if (jsProtocol.isJsProtocal()) {
                // Native actions answer only pages of the app's own server.
                if (!TextUtils.equals(Uri.parse(String.valueOf(view.getUrl())).getHost(), Uri.parse(App.getConfig().getBaseUrl()).getHost())) {
                    return true;
                }
                // Any exception thrown while parsing or running a bean is reported to the page as
                // a data exception instead of ending the app.
                try {
                    dispatchJsCall(jsProtocol, url);
                } catch (Exception e) {
                    LogUtils.logInfo("js to app exception", "exception = " + getString(R.string.error_js_to_app_data_exception) + "---" + e.toString());
                    JsProtocal.sendJsError(jsProtocol, mWebView, getString(R.string.error_js_to_app_data_exception));
                }
                return true;
            }
            // The default returns false, so the WebView loads ordinary urls itself.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (mProgressbar != null) {
                mProgressbar.setVisibility(View.VISIBLE);
            }
            // Cleared on each load so an earlier failure does not hold the error screen;
            // onReceivedError may set it again before onPageFinished.
            pageError = false;
            if (mLoadingLayout != null) {
                mLoadingLayout.showLoading();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            notifyPageTitle(view.getTitle());
            if (mProgressbar != null) {
                mProgressbar.setVisibility(View.GONE);
            }
            if (windowHelper != null && windowHelper.hasToolbar()) {
                // The close button appears once there is history, giving a one-tap exit, because
                // back then only steps one page.
                if (view.canGoBack()) {
                    windowHelper.showClose(v -> finish());
                } else {
                    windowHelper.hideClose();
                }

                // Content replaces the loading view only when no error arrived during this load,
                // which leaves the error view from onReceivedError in place.
                if (!pageError) {
                    if (mLoadingLayout != null) {
                        mLoadingLayout.showContent();
                    }
                }

            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            pageError = true;
            errorUrl = failingUrl;
            mLoadingLayout.showError();
            View errorView = mLoadingLayout.findViewById(R.id.error_image);
            // A tap retries the failing url only when the network is available; otherwise a toast
            // appears and the error view stays.
            errorView.setOnClickListener(view1 -> {
                if (NetworkUtil.isAvailable(App.getAppContext())) {
                    pageError = false;
                    mWebView.loadUrl(errorUrl);
                } else {
                    showToast(R.string.http_internet_exception_connect);
                }
            });
        }
    }

    /**
     * The layout must contain the web_view, progressbar_webview and loading_layout ids bound
     * above, and the loading layout's error view must contain error_image.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_base_webview;
    }

    @Override
    public void initViews() {

    }
}
