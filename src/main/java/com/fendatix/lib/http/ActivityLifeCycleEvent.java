package com.fendatix.lib.http;

/**
 * activity 生命周期
 * Rx生命周期管理使用。
 */
public enum ActivityLifeCycleEvent {
    /**
     * activity生命周期状态
     */
    CREATE,
    /**
     * Order follows the activity lifecycle; bindUntilEvent and handleResult stop a stream at the
     * first matching value.
     */
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
