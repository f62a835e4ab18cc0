/*
 * Abstract base for screens that host a Unity player and pass it the activity's lifecycle, memory,
 * configuration, focus and key events. Unity work runs only when PrefsHub.isReservedFlagSet() is
 * true. In that case onCreate builds the player and makes it the content view. Each later callback
 * reads the flag again and also checks that the player exists.
 */
package com.fendatix.p2p.ui.unity3d;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.fendatix.p2p.base.BaseUnityActivity;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.unity3d.player.UnityPlayer;

public abstract class UnityPlayerActivity extends BaseUnityActivity {

    protected UnityPlayer unityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is added, so this runs before
        // super.onCreate and setContentView.
        if (PrefsHub.isReservedFlagSet()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        super.onCreate(savedInstanceState);
        if (PrefsHub.isReservedFlagSet()) {
            getWindow().setFormat(PixelFormat.RGBX_8888);
            // The pixel format is set before the player is created and shown, and focus then lets
            // it receive key events.
            unityPlayer = new UnityPlayer(this);
            setContentView(unityPlayer);
            unityPlayer.requestFocus();
        }
    }

    // Quit Unity
    @Override
    protected void onDestroy() {
        // The player quits before super.onDestroy, while the activity is still alive.
        if (PrefsHub.isReservedFlagSet() && unityPlayer != null) {
            unityPlayer.quit();
        }
        super.onDestroy();
    }

    // Pause Unity
    @Override
    protected void onPause() {
        super.onPause();
        if (PrefsHub.isReservedFlagSet() && unityPlayer != null) {
            unityPlayer.pause();
        }
    }

    // Resume Unity
    @Override
    protected void onResume() {
        super.onResume();
        if (PrefsHub.isReservedFlagSet() && unityPlayer != null) {
            unityPlayer.resume();
        }
    }

    // Low Memory Unity
    @Override
    public void onLowMemory() {

        super.onLowMemory();
        if (PrefsHub.isReservedFlagSet() && unityPlayer != null) {
            unityPlayer.lowMemory();
        }
    }

    // Trim Memory Unity
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level reaches the player; other trim levels go to the base
        // class alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL
                && PrefsHub.isReservedFlagSet()
                && unityPlayer != null) {
            unityPlayer.lowMemory();
        }
    }

    // Notify Unity of the configuration change.
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (PrefsHub.isReservedFlagSet() && unityPlayer != null) {
            unityPlayer.configurationChanged(newConfig);
        }
    }

    // Notify Unity of the focus change.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (PrefsHub.isReservedFlagSet() && unityPlayer != null) {
            unityPlayer.windowFocusChanged(hasFocus);
        }
    }

    // Multiple key events are injected into Unity directly.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE events go straight to the player, and its injectEvent result is
        // returned; all others take the normal dispatch path.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE
                && PrefsHub.isReservedFlagSet()
                && unityPlayer != null) {
            return unityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Keep the latest intent as the activity's intent.
        setIntent(intent);
    }

    @Override
    public void onBackPressed() {

        if (PrefsHub.isReservedFlagSet() && unityPlayer != null) {
            // runOnUiThread runs the quit at once when already on the UI thread, and normal back
            // handling follows.
            this.runOnUiThread(() -> unityPlayer.quit());
        }
        super.onBackPressed();
    }
}
