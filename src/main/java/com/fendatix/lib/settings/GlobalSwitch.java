package com.fendatix.lib.settings;

/**
 * Global switches of the library.
 */
public class GlobalSwitch {

    /**
     * False until setEnabled(true). It is static, so one value holds for the whole process.
     */
    private static boolean enabled;

    /**
     * Whether debug logging (HTTP logs among them) is on.
     */
    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        GlobalSwitch.enabled = enabled;
    }
}
