package com.fendatix.p2p.base;

import com.fendatix.lib.base.BaseActivity;

/**
 * Activity base of the screens that host the Unity player (ui/unity3d/UnityPlayerActivity): the
 * library's permission requests and nothing else. It sets no layout, because the Unity activity
 * first makes the player its content and a subclass may then lay out its own screen.
 */
public abstract class BaseUnityActivity extends BaseActivity {
}
