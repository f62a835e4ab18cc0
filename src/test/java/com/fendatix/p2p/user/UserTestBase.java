package com.fendatix.p2p.user;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendatix.p2p.AppTestBase;
import com.fendatix.p2p.R;
import com.fendatix.p2p.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The main screen of a signed-in user, whose profile the stand-in answers, and taps by text. */
abstract class UserTestBase extends AppTestBase {

    /**
     * The first %s is the message. The second is raw JSON placed as data, so "null" or an object.
     * FAIL carries no data field.
     */
    static final String OK = "{\"success\":true,\"error\":\"\",\"message\":\"%s\",\"data\":%s}";
    static final String FAIL = "{\"success\":false,\"error\":\"500\",\"message\":\"%s\"}";

    protected MainActivity main;

    /** Signs in and opens the main screen, which loads the profile the screens here are given. */
    protected MainActivity openMain() throws Exception {
        logIn();
        // The answer is set after logIn but before the main screen is built, so the first profile
        // load gets it.
        server.answer("MemberApi.getUserInfo", String.format(OK, "ok", "{\"result\":{\"nickName\":\"小明\","
                + "\"mobile\":\"13812345678\",\"area\":\"广东省,深圳市,南山区\",\"detailAdd\":\"科技园1号\","
                + "\"isRealNameAuth\":\"1\",\"balance\":\"100.00\"}}"));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This waits for the profile and for both home calls, so that later counts start from a
        // settled state.
        waitFor(() -> main.getUserInfo() != null && count("HomeApi.homePage") > 0 && count("HomeApi.msgCount") > 0);
        // The home screen's own calls, unanswered here, end in toasts: let them pass first.
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
        return main;
    }

    /** Opens one of the main screen's entries and builds the screen it starts. */
    protected <T extends Activity> T enter(int entryId, Class<T> screen) {
        click(main.findViewById(entryId));
        return startNext(screen);
    }

    int count(String method) {
        // The count includes the requests made while opening the main screen.
        return (int) server.requests().stream().filter(r -> r.method.equals(method)).count();
    }

    /** The list of the page'th tab fragment of a screen. */
    static RecyclerView list(FragmentActivity screen, int page) {
        // The fragment manager's list order is taken as the tab order. The fragment's view must
        // already exist.
        return screen.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.recycler_view);
    }

    static String rowText(RecyclerView list, int row, int id) {
        // getChildAt counts laid-out rows, not adapter positions, so a frame must have been drawn
        // first.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Drags the list's refresh layout up by a thumb's length, as a user pulls for the next page. */
    static void swipeUp(Activity activity, RecyclerView list) {
        drawFrame(activity);
        View refreshLayout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        // The finger stays at x 300 and moves from y 600 to 300: a 300-pixel upward drag.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 500},
                {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
            // Every event uses t as both down time and event time.
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 300, e[1], 0));
        }
        // This runs the work the gesture posted, such as starting the load.
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the first text view under root showing exactly text. */
    static boolean clickText(View root, String text) {
        // The search is depth-first and stops at the first view whose whole text matches exactly.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            click(root);
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

}
