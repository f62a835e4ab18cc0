package com.fendatix.p2p.home;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fendatix.p2p.AppTestBase;
import com.fendatix.p2p.R;
import com.fendatix.p2p.ui.main.MainActivity;
import com.fendatix.p2p.ui.main.fragment.HomeFragment;

import org.robolectric.Robolectric;

/** What the home tests share: the answer envelope, the main screen, the screen the app opened. */
abstract class HomeTestBase extends AppTestBase {

    /**
     * The envelope is left open after "data":, so callers append the data object and one more
     * brace to close it, as in OK + "{}}".
     */
    static final String OK = "{\"success\":true,\"error\":\"\",\"message\":\"ok\",\"data\":";

    MainActivity main;

    MainActivity openMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main;
    }

    HomeFragment home() {
        // The home screen is whatever fragment sits in main_container; the cast fails if another
        // fragment type is there.
        return (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** The next activity the app started (not created). */
    Intent next() {
        // Unlike peekNextStartedActivity, this takes the intent off the queue, so a second call
        // sees the one after it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        return intent;
    }

    String nextScreen() {
        return next().getComponent().getClassName();
    }
}
