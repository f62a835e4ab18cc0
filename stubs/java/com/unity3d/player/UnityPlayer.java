// Stand-in for Unity's com.unity3d.player.UnityPlayer (Unity's exported engine classes: no
// Maven coordinates, native engine). A plain FrameLayout with no 3D scene; UnitySendMessage calls
// are recorded so a test can read them.
package com.unity3d.player;

import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer extends FrameLayout {

    private static final List<SentMessage> SENT = Collections.synchronizedList(new ArrayList<>());

    private final Bundle settings = new Bundle();
    private boolean paused;
    private boolean quit;

    public UnityPlayer(ContextWrapper context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        SENT.add(new SentMessage(gameObject, methodName, message));
    }

    /**
     * Every UnitySendMessage call so far, oldest first.
     */
    public static List<SentMessage> getSentMessages() {
        synchronized (SENT) {
            return new ArrayList<>(SENT);
        }
    }

    public static void clearSentMessages() {
        SENT.clear();
    }

    /**
     * These only set flags here; Unity's player stops, pauses or resumes the engine.
     */
    public void quit() {
        quit = true;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /**
     * Empty here; Unity's player passes these on to the engine.
     */
    public void lowMemory() {
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    /**
     * No engine takes the event: returns false.
     */
    public boolean injectEvent(InputEvent event) {
        return false;
    }

    public Bundle getSettings() {
        return settings;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isQuit() {
        return quit;
    }

    /**
     * One recorded UnitySendMessage call.
     */
    public static class SentMessage {
        public final String gameObject;
        public final String methodName;
        public final String message;

        SentMessage(String gameObject, String methodName, String message) {
            this.gameObject = gameObject;
            this.methodName = methodName;
            this.message = message;
        }

        @Override
        public String toString() {
            return gameObject + "." + methodName + "(" + message + ")";
        }
    }
}
