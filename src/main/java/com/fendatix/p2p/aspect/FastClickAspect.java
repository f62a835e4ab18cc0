package com.fendatix.p2p.aspect;

import android.view.View;

/**
 * The state of the fast-click aspect behind {@link com.fendatix.p2p.aspect.anno.NoFastClick}:
 * the advice itself is woven into the click handlers (the checkFastClick methods of the screens),
 * which read and write this state through the static accessors, as ajc generates them for an
 * aspect's private fields. One instance serves the whole app.
 */
public class FastClickAspect {

    /**
     * Created when the class loads. aspectOf() always returns this one instance, so its fields act
     * as app-wide state.
     */
    private static final FastClickAspect INSTANCE = new FastClickAspect();

    /**
     * Whether the clicked view is one of the throttled ids of the current click.
     */
    private boolean checkEnabled;
    private View lastView;
    private long lastClickTime;

    public static FastClickAspect aspectOf() {
        return INSTANCE;
    }

    /**
     * The instance is passed in explicitly, in the form of ajc's generated accessors, so the woven
     * handlers can reach the private fields.
     */
    public static boolean isCheckEnabled(FastClickAspect aspect) {
        return aspect.checkEnabled;
    }

    public static void setCheckEnabled(FastClickAspect aspect, boolean checkEnabled) {
        aspect.checkEnabled = checkEnabled;
    }

    public static View getLastView(FastClickAspect aspect) {
        return aspect.lastView;
    }

    public static void setLastView(FastClickAspect aspect, View lastView) {
        aspect.lastView = lastView;
    }

    public static long getLastClickTime(FastClickAspect aspect) {
        return aspect.lastClickTime;
    }

    public static void setLastClickTime(FastClickAspect aspect, long lastClickTime) {
        aspect.lastClickTime = lastClickTime;
    }
}
