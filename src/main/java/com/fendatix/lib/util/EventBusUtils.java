/*
 * Thin wrappers over the default EventBus instance; a registered object receives posted
 * ResultHolder events until unregister is called with it.
 */
package com.fendatix.lib.util;

import com.fendatix.lib.holder.ResultHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件总线工具类
 */
public class EventBusUtils {

    public static void register(Object object) {
        EventBus.getDefault().register(object);
    }

    public static void unregister(Object object) {
        EventBus.getDefault().unregister(object);
    }

    public static void post(ResultHolder holder) {
        EventBus.getDefault().post(holder);
    }
}
