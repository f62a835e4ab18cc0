package com.fendatix.lib.util;

import com.fendatix.lib.holder.ResultHolder;

/**
 * 事件总线工具类
 */
public class EventBusUtils {

    public static void register(Object object) {
        // Calls on the EventBus default instance, using its single-letter method names.
        org.greenrobot.eventbus.c.a().a(object);
    }

    public static void unregister(Object object) {
        org.greenrobot.eventbus.c.a().b(object);
    }

    public static void post(ResultHolder holder) {
        org.greenrobot.eventbus.c.a().c(holder);
    }
}
