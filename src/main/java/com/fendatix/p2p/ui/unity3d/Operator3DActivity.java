/*
 * Opens the Unity library's own player activity, keeps a reference to its player and clears two
 * window flags once creation is done.
 */
package com.fendatix.p2p.ui.unity3d;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

public class Operator3DActivity extends com.unity3d.player.UnityPlayerActivity {
    protected UnityPlayer unityPlayer;

    public static void start(Context context) {
        context.startActivity(new Intent(context, Operator3DActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the player created and managed by the base activity.
        unityPlayer = mUnityPlayer;
        // The setting is read only to be logged.
        boolean hideBar = unityPlayer.getSettings().getBoolean("hide_status_bar");
        Log.d("Operator3D", "hide =" + hideBar);
        // Cleared after super.onCreate, so these window flags end up off whatever the base
        // activity set.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
