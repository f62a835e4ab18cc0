/*
 * Walks the app from splash through the welcome guide to the main screen under Robolectric, with
 * the test server reading the data folder set in start. Each screen goes through show, which runs
 * pending main-thread work, lays out and draws the window, prints every visible non-empty text
 * depth first and writes a PNG named after the activity class. startNext checks that the expected
 * activity was the next one started, so any other route through the app stops the run with an
 * AssertionError.
 */
package com.fendatix.p2p;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendatix.p2p.ui.main.MainActivity;
import com.fendatix.p2p.ui.splash.activity.SplashActivity;
import com.fendatix.p2p.ui.splash.activity.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would, against the server stand-in and its data in stubs/server/data,
 * follows it to the main screen, prints what each screen shows and saves a screenshot of each to
 * target/screens/. Not a test: run it with `mvn test -Dtest=AppStart`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        // Overrides the data folder that the base class sets before each test.
        server.setDataDir(new File("stubs/server/data"));
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash);
        WelcomeActivity welcome = startNext(WelcomeActivity.class);
        show(welcome);
        click(welcome.findViewById(R.id.btn_welcome));
        // startNext fails if the guide button started anything other than the main screen.
        MainActivity main = startNext(MainActivity.class);
        // Advances the main looper's clock by two seconds so that delayed posts on the main screen
        // have run before it is captured.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        show(main);
    }

    /**
     * The window is laid out at 720x1280, the same size as the xhdpi 360x640dp qualifier gives
     * (360 * 2 and 640 * 2), so the capture matches the screen.
     */
    private static void show(Activity activity) throws Exception {
        shadowOf(getMainLooper()).idle();
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + name);
        View root = activity.getWindow().getDecorView();
        drawFrame(activity);
        printTexts(root);
        // A second draw into a bitmap that is kept; the bitmap drawFrame draws into is discarded.
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs returns false when the folder already exists, which is ignored;
        // try-with-resources closes the stream even if compress throws.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // The quality 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Stops at any view that is not VISIBLE, so nothing under an INVISIBLE or GONE parent prints,
     * even if its children are visible.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; each printed line is indented by two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
