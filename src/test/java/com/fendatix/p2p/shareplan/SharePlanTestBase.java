package com.fendatix.p2p.shareplan;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendatix.p2p.AppTestBase;
import com.fendatix.p2p.R;
import com.fendatix.p2p.ui.main.MainActivity;
import com.fendatix.p2p.ui.main.fragment.HomeFragment;

import java.time.Duration;
import java.util.function.Predicate;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** A signed-in user, the home screen's share button, and taps as a user makes them. */
abstract class SharePlanTestBase extends AppTestBase {

    @Before
    public void signIn() {
        logIn();
    }

    /** Opens the main screen with the home page the stand-in answers and taps the share button. */
    void tapShare(String homePage) throws Exception {
        server.answer("HomeApi.homePage", ok(homePage));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The tap must wait until the fragment holds the answered page, because that page's status
        // and isLongRental decide which step the tap opens.
        waitFor(() -> ReflectionHelpers.getField(home, "homePage") != null);
        // Drops the activities that setup started, so the next startNext sees only what the share
        // tap starts.
        shadowOf(app).clearNextStartedActivities();
        tap(home.getView().findViewById(R.id.btn_car_share));
    }

    /** A user's tap, a second after the last one (the app's buttons ignore double taps). */
    static void tap(View view) {
        // Advancing the looper clock also runs whatever work the previous tap posted before this
        // one lands.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(view);
    }

    /**
     * Depth-first and pre-order: the root itself is tested first, then the children in order. The
     * first match wins, and the result is null when nothing matches.
     */
    static View find(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static View dialogView() {
        // Always searches the most recently shown dialog, so a test must open the dialog just
        // before looking in it.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Returns whether the text was found, so callers can assert that the entry exists instead of
     * failing later on a missing request.
     */
    static boolean tapText(View root, String text) {
        View view = findText(root, text);
        if (view != null) {
            tap(view);
        }
        return view != null;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The URL Glide was asked to load into the view. */
    static Object shownUrl(View imageView) {
        Object request = imageView.getTag();
        // A view with no tag has had no load started, and gives null.
        return request == null ? null : ReflectionHelpers.getField(request, "model");
    }
}
