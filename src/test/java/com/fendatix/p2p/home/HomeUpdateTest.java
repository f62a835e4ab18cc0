/*
 * Tests the app update flow: the check on start and on network return, the download screen and the
 * hand-off to the installer. Before each test, user prefs are cleared, the last announced version
 * is set to "0.9.0" (unlike the running "1.0.0"), and the network-return time is zeroed. The
 * server's data directory is also pointed at a temporary folder, so the download URL serves
 * files/zcfx.apk from it. openUpdate queues an upgrade notice carrying the server's port, opens
 * the main screen and creates the DownloadActivity it started. checks counts the appUpgrade
 * requests the server has received.
 */
package com.fendatix.p2p.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.fendatix.p2p.R;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.main.DownloadActivity;
import com.fendatix.server.StandInServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** App update (check on start and on network return, download, installer) and the network-return refresh. */
public class HomeUpdateTest extends HomeTestBase {

    /**
     * Holds the download file; JUnit creates and deletes it around each test.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Before
    public void lastSeenVersionIsOlder() throws Exception {
        // Cleared preferences leave no login, so these tests cover the update check alone.
        PrefsHub.clearUserPrefs();
        // The check runs while the version last announced by the server differs from the running one.
        PrefsHub.setVersionName("0.9.0");
        // A zero network-return time means no earlier return can throttle the first check.
        PrefsHub.setUpdateNetworkTime(0);
        // The server serves files from this "files" folder; a test that writes no apk there makes
        // the download fail.
        data.newFolder("files");
        server.setDataDir(data.getRoot());
    }

    /**
     * The URL keeps a "%d" for the port, so callers must pass the result through String.format, as
     * openUpdate does.
     */
    private static String update(String version, boolean forced) {
        return OK + "{\"tips\":true,\"forcedUpgrade\":" + forced + ",\"version\":\"" + version + "\",\"url\":\"http://127.0.0.1:"
                + "%d/files/zcfx.apk\"}}";
    }

    private DownloadActivity openUpdate(boolean forced) throws Exception {
        server.answer("HomeApi.appUpgrade", String.format(update("2.0.0", forced), server.getPort()));
        openMain();
        // Peek leaves the Intent queued so startNext can take and create the screen.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return startNext(DownloadActivity.class);
    }

    /** Runs the main looper, its clock moving on, until the condition holds. */
    private static void waitOn(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Each poll moves the looper clock 100 ms, so delayed posts in the download screen run
        // while waiting.
        waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    @Test
    public void newerVersionOnStartDownloadsWithProgressAndHandsTheFileToTheInstaller() throws Exception {
        // 300,000 zero bytes form the file to download, enough for progress to be reported before
        // 100%.
        Files.write(new File(data.getRoot(), "files/zcfx.apk").toPath(), new byte[300_000]);
        DownloadActivity download = openUpdate(false);
        // The check sends the running version, 1.0.0.
        assertEquals("1.0.0", server.lastRequest("HomeApi.appUpgrade").params.get("versionName"));
        assertEquals("新版本2.0.0", ((TextView) download.findViewById(R.id.tv_title)).getText().toString());
        // A non-forced update offers the not-now option.
        assertEquals(View.VISIBLE, download.findViewById(R.id.tv_not_update).getVisibility());

        click(download.findViewById(R.id.tv_update));
        assertEquals(View.VISIBLE, download.findViewById(R.id.download_layout).getVisibility());
        assertEquals(View.VISIBLE, download.findViewById(R.id.cancel_download_layout).getVisibility());
        // The download is done when the installer Intent is started.
        waitOn(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("正在下载", ((TextView) download.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("100%", ((TextView) download.findViewById(R.id.tv_progress)).getText().toString());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is saved under update/ with the version in its name, here zcfx_2.0.0.apk.
        assertTrue(install.getData().toString(), install.getData().getPath().endsWith("/update/zcfx_2.0.0.apk"));
        assertTrue(download.isFinishing());
    }

    @Test
    public void forcedUpdateOffersNoWayOut() throws Exception {
        DownloadActivity download = openUpdate(true);
        assertEquals(View.GONE, download.findViewById(R.id.tv_not_update).getVisibility());
        // Back is sent as a full down and up pair; a forced update still does not finish the
        // screen.
        download.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        download.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(download.isFinishing());
        click(download.findViewById(R.id.tv_update));
        // A forced download also hides its cancel option.
        assertEquals(View.GONE, download.findViewById(R.id.cancel_download_layout).getVisibility());
    }

    @Test
    public void failedDownloadOffersRetry() throws Exception {
        // No apk was written to the folder, so this download fails.
        DownloadActivity download = openUpdate(false);
        click(download.findViewById(R.id.tv_update));
        View retry = download.findViewById(R.id.iv_retry);
        waitOn(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("下载失败，点击重试", ((TextView) download.findViewById(R.id.tv_title)).getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Writing the file now lets the retry succeed.
        Files.write(new File(data.getRoot(), "files/zcfx.apk").toPath(), new byte[1000]);
        click(retry);
        waitOn(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void networkReturnChecksAgainAtMostOnceInThreeSeconds() throws Exception {
        // Version 1.1.0 still differs from 1.0.0, so every network return may trigger a check.
        server.answer("HomeApi.appUpgrade", OK + "{\"tips\":false,\"version\":\"1.1.0\"}}");
        openMain();
        waitFor(() -> checks() == 1);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> checks() == 2);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The second return comes within three seconds of the first, so it adds no check.
        shadowOf(getMainLooper()).idle();
        // A real sleep of 3.1 seconds, just over the three-second window, is passed before the
        // count is read.
        Thread.sleep(3100);
        assertEquals(2, checks());
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> checks() == 3);
        // A notice without tips opens nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void onceTheServerNamesTheRunningVersionNoMoreChecksAreMade() throws Exception {
        // The server names 1.0.0, the running version, which is then stored as the last announced
        // one.
        server.answer("HomeApi.appUpgrade", OK + "{\"tips\":false,\"version\":\"1.0.0\"}}");
        openMain();
        waitFor(() -> checks() == 1);
        waitFor(() -> "1.0.0".equals(PrefsHub.getVersionName()));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
        // The network return is recorded by its time even though no check follows.
        assertTrue(PrefsHub.getUpdateNetworkTime() > 0); // the return was noticed
        // A 300 ms pause gives any stray check time to reach the server before counting.
        Thread.sleep(300);
        assertEquals(1, checks());
    }

    private int checks() {
        int n = 0;
        for (StandInServer.Request request : server.requests()) {
            n += request.method.equals("HomeApi.appUpgrade") ? 1 : 0;
        }
        return n;
    }
}
