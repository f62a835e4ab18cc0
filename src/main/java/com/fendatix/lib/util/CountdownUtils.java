/*
 * Runs a once-per-second countdown with RxJava, delivering each remaining second and the end to a
 * listener on the Android main thread.
 */
package com.fendatix.lib.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Countdown utils by rx java
 */
public class CountdownUtils {


    public static Disposable startCountdown(final int totalSeconds, final CountdownListener listener) {
        // The first tick is immediate, and take(totalSeconds + 1) yields totalSeconds down to 0,
        // e.g. 3 emits 3, 2, 1, 0 and then onFinish. Errors also end in onFinish; disposing the
        // returned Disposable stops the ticks without calling onFinish.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map((aLong) -> totalSeconds - aLong.intValue())
            .take(totalSeconds + 1)
            .subscribe(integer -> {
                if (listener != null) {
                    listener.onTick(integer);
                }
            }, e -> {
                if (listener != null) {
                    listener.onFinish();
                }
            }, () -> {
                if (listener != null) {
                    listener.onFinish();
                }
            });
    }

    /**
     * 倒计时监听接口
     */
    public interface CountdownListener {
        void onTick(int timeLeft);

        void onFinish();
    }

}
