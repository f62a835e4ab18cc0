/*
 * Drives SplashActivity under Robolectric along its launch paths: a first run through the
 * three-page guide, a later run that moves to the main screen on its own or when skipped, and a
 * run where a needed permission is refused. Progress is read from the activities the app starts,
 * through startNext, and from the first-run flag in PrefsHub, which the first test sets and then
 * expects cleared.
 */
package com.fendatix.p2p;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.main.MainActivity;
import com.fendatix.p2p.ui.splash.activity.SplashActivity;
import com.fendatix.p2p.ui.splash.activity.WelcomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Start: splash, first-run guide, main screen. */
public class StartTest extends AppTestBase {

    @Test
    public void firstRunShowsTheGuideOnceThenTheSplashFadesToMain() {
        PrefsHub.setFirstIn(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        WelcomeActivity welcome = startNext(WelcomeActivity.class);
        // The splash has to finish itself once it hands over to the guide.
        assertTrue(splash.isFinishing());
        ViewPager pager = welcome.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        View enter = welcome.findViewById(R.id.btn_welcome);
        // Moves to the last of the three pages (index 2), where the enter button is expected to be
        // visible.
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        click(enter);
        startNext(MainActivity.class);
        // Entering from the guide clears the flag, so the second splash below takes the path
        // without the guide.
        assertFalse(PrefsHub.isFirstIn());

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Draws once before and once after advancing two seconds of looper time: view animations
        // step only on draws, so the splash's timed hand-over needs both frames.
        drawFrame(again);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        drawFrame(again);
        // The main screen, not the guide, opens because the flag is now false.
        startNext(MainActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void skipGoesToMainAtOnce() {
        PrefsHub.setFirstIn(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No looper time is advanced, so the main screen has to come from the skip tap alone.
        click(splash.findViewById(R.id.splash_skip));
        startNext(MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedPermissionsLeadToTheAppSettingsAndNothingStarts() {
        // The base class grants READ_PHONE_STATE before each test; denying it here makes the
        // splash request it.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Only the first requested permission is checked, so the splash may ask for others in the
        // same request.
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked[0]);
        // Answers the request as a refusing user would, with the same request code and permission
        // list.
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode,
                asked, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // If no text matches, clickText clicks nothing and the next line fails with a null intent.
        clickText(dialog.getWindow().getDecorView(), "授权");
        // The button opens the app details screen in the system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // The splash is not finished, so the app does not move on past the refusal.
        assertFalse(splash.isFinishing());
    }

    /**
     * Searches depth first and clicks only the first TextView whose text equals the given one
     * exactly, returning whether a click happened; unlike printTexts it does not skip hidden
     * views.
     */
    static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            click(view);
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Stops at the first match, so a text shown twice is clicked once.
                if (clickText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
