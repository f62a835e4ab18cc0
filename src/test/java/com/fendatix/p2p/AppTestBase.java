package com.fendatix.p2p;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendatix.lib.util.StoragePaths;
import com.fendatix.p2p.bean.LoginBean;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.server.StandInServer;
import com.google.gson.Gson;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the server stand-in on the app's configured port, with answers each test sets, and gives
 * the app the permissions it asks for at start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StandInServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // RxAndroid keeps the main-thread scheduler of the first test; each test has its own looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> AndroidSchedulers.from(getMainLooper()));
        server = new StandInServer(Uri.parse(app.getString(R.string.base_url)).getPort());
        // A default data folder; AppStart points it at stored data, other tests set answers with
        // server.answer.
        server.setDataDir(new java.io.File("target/no-data"));
        server.start();
        // Granted before any activity starts, so the start screens don't wait on a permission
        // request; StartTest denies one to cover that path.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void stopServer() {
        server.stop();
        // EventBus and its subscribers, and FileProvider's folder roots, outlive one test's application.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        ReflectionHelpers.setStaticField(StoragePaths.class, "instance", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** Signs a user in as a successful SMS login stores it; clears any earlier user first. */
    protected static void logIn() {
        // Cleared first so no field of an earlier user stays next to the new one.
        PrefsHub.clearUserPrefs();
        LoginBean.saveUserInfoToSP(new Gson().fromJson("{\"token\":\"tk-1\",\"nickName\":\"小明\","
                + "\"mobile\":\"13812345678\",\"hxCode\":\"hx1\",\"csmId\":\"7\",\"balance\":\"100.00\"}", LoginBean.class));
    }

    /** A successful answer of the server, with the given data. */
    protected static String ok(String data) {
        // data goes in as raw JSON, so a string needs its own quotes; e.g. ok("[]") or
        // ok("{\"a\":1}").
        return "{\"success\":true,\"error\":\"\",\"message\":\"ok\",\"data\":" + data + "}";
    }

    /** A refused answer, with the given message. */
    protected static String failed(String message) {
        // message is placed between quotes without escaping, so it must hold no quote or
        // backslash.
        return "{\"success\":false,\"error\":\"500\",\"message\":\"" + message + "\"}";
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text view under root that shows exactly this text, or null. */
    protected static TextView findText(View root, String text) {
        // Compares characters only, so styled text matches too. Search is depth-first in child
        // order and returns the first match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // A wall-clock deadline, since the server answers on its own thread and the looper alone
        // cannot bring the answer.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(getMainLooper()).idle();
            // Gives the server thread time to answer before the next check.
            Thread.sleep(10);
        }
    }

    /** Taps the view and lets the main thread run what the tap posted (ButterKnife re-enables clicks so). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The next activity the app started, created as Android would. */
    protected <T extends Activity> T startNext(Class<T> type) {
        // Each call takes the next started intent off the queue, so a second call for the same
        // start fails.
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        // Built from the app's own intent so its extras reach the activity, then taken through
        // create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lays out and draws the window, as a frame would (view animations advance on draws). */
    protected static void drawFrame(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The same 720×1280 as the screenshots.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 1280,
                android.graphics.Bitmap.Config.ARGB_8888)));
    }
}
