package com.fendatix.p2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fendatix.lib.dialog.ShareCommonDialog;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.SimpleWebActivity;
import com.fendatix.p2p.ui.main.MainActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** In-app web page: loading with the public parameters, the fendatix:// bridge, the retry view. */
public class WebTest extends AppTestBase {

    private SimpleWebActivity web;
    private WebView view;

    /**
     * Starts the activity from the app context with a title and URL; web and view are replaced on
     * every call.
     */
    private void open(String url) {
        SimpleWebActivity.start(app, "页面", url);
        web = startNext(SimpleWebActivity.class);
        view = web.findViewById(R.id.web_view);
    }

    @Test
    public void pageLoadsWithThePublicParameters() {
        open(App.getConfig().helpCenterUrl);
        // The URL is loaded unchanged, so the public parameters are expected in the extra headers,
        // not in the query.
        assertEquals(App.getConfig().helpCenterUrl, shadowOf(view).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(view).getLastAdditionalHttpHeaders();
        assertEquals("android", headers.get("platform"));
        // Only the presence of deviceId and versionName is checked, since their values depend on
        // the device and build.
        assertTrue(headers.containsKey("deviceId"));
        assertTrue(headers.containsKey("versionName"));
    }

    @Test
    public void bridgeLinksOfTheServedPageReachTheirHandlers() throws Exception {
        String page = App.getConfig().getBaseUrl() + "pages/bridge.html";
        open(page);
        // Granted up front so the callPhone link can go on to start the call intent asserted
        // below.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        WebViewClient client = shadowOf(view).getWebViewClient();
        List<String> links = links(page);
        // Five links, one for each action branch below; a different count means the page and these
        // branches no longer match.
        assertEquals(5, links.size());
        for (String link : links) {
            // A javascript: answer leaves a real WebView on its page; the shadow's getUrl would report the answer.
            view.loadUrl(page);
            // True means the client handled the link itself instead of letting the WebView
            // navigate to it.
            assertTrue(link, client.shouldOverrideUrlLoading(view, link));
            // Idling runs the work posted to the main looper, so the handler's effects and its
            // javascript answer are in place before the checks.
            shadowOf(getMainLooper()).idle();
            // Every action is expected to end by loading javascript:Hybrid.onDone(); the link is
            // the failure message, so a failure names the link that broke.
            assertEquals(link, "javascript:Hybrid.onDone()", shadowOf(view).getLastLoadedUrl());
            String action = link.substring("fendatix://".length(), link.indexOf('?'));
            if (action.equals("backroot")) {
                assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            } else if (action.equals("openWeb")) {
                Intent next = shadowOf(app).getNextStartedActivity();
                assertEquals(App.getConfig().helpCenterUrl, next.getStringExtra("url"));
                assertEquals("帮助中心", next.getStringExtra("title"));
            } else if (action.equals("callPhone")) {
                Dialog confirm = ShadowDialog.getLatestDialog();
                // StartTest.clickText clicks the dialog view showing the given text and reports
                // whether one was found.
                assertTrue(StartTest.clickText(confirm.getWindow().getDecorView(), web.getString(R.string.phone_call)));
                Intent call = shadowOf(app).getNextStartedActivity();
                assertEquals(Intent.ACTION_CALL, call.getAction());
                assertEquals("tel:12345678901", call.getDataString());
            } else if (action.equals("share")) {
                // Pending transactions are run first so that the share dialog fragment can be
                // found by its tag.
                web.getSupportFragmentManager().executePendingTransactions();
                assertNotNull(web.getSupportFragmentManager().findFragmentByTag(ShareCommonDialog.TAG));
            } else if (action.equals("maproute")) {
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
                assertTrue(StartTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                        web.getString(R.string.map_gaode)));
                // Choosing that map option is expected to answer with a toast rather than start an
                // activity.
                assertEquals(web.getString(R.string.map_gaode_tips), ShadowToast.getTextOfLatestToast());
            }
        }
    }

    @Test
    public void bridgeLinkOfAPageFromAnotherHostIsNotRun() throws Exception {
        // The link is taken from the bridge page itself, so only the page's host differs from the
        // case above.
        String link = links(App.getConfig().getBaseUrl() + "pages/bridge.html").get(0);
        open("https://news.example.com/article.html");
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
        shadowOf(getMainLooper()).idle();
        // The article stays the last loaded URL, meaning no javascript answer was loaded.
        assertEquals("https://news.example.com/article.html", shadowOf(view).getLastLoadedUrl());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedPageShowsTheRetryViewWhichReloadsIt() {
        open(App.getConfig().helpCenterUrl);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // Reports a host lookup failure for the very URL that was opened.
        client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "unreachable", App.getConfig().helpCenterUrl);
        View retry = web.findViewById(R.id.error_image);
        assertTrue(retry.isShown());
        // Loading a blank page first proves that the later check sees a reload caused by the
        // retry, not the original load.
        view.loadUrl("about:blank");
        click(retry);
        assertEquals(App.getConfig().helpCenterUrl, shadowOf(view).getLastLoadedUrl());
    }

    private static List<String> links(String page) throws Exception {
        String html;
        // The page is read over the network from the configured base URL, not through the WebView.
        try (InputStream in = new URL(page).openStream()) {
            // The "\A" delimiter makes Scanner return the whole stream as one token; an empty page
            // would throw NoSuchElementException.
            html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        List<String> links = new ArrayList<>();
        // Group 1 captures a double-quoted href value up to its closing quote, so links are
        // collected in page order and only in that quoting form.
        Matcher m = Pattern.compile("href=\"(fendatix://[^\"]+)\"").matcher(html);
        while (m.find()) {
            links.add(m.group(1));
        }
        return links;
    }
}
