/*
 * Keeps one app-wide instance that registers broadcast receivers by action string, sends a string
 * payload under the "stringData" extra, and unregisters by action. Receivers are kept in a map
 * keyed by action, so each action tracks at most one receiver.
 */
package com.fendatix.lib.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashMap;
import java.util.Map;

/**
 * Simple Broadcast
 */
public class BroadcastManager {

    private Context context;
    private volatile static BroadcastManager instance;
    private Map<String, BroadcastReceiver> receivers;

    /**
     * Only the application context is held, so the singleton does not keep an activity alive.
     */
    private BroadcastManager(Context context) {
        this.context = context.getApplicationContext();
        this.receivers = new HashMap<>();
    }

    /**
     * Double-checked locking on the volatile field; the context argument is used only by the first
     * call.
     */
    public static BroadcastManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BroadcastManager.class) {
                if (instance == null) {
                    instance = new BroadcastManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 注册广播
     *
     * @param action   String
     * @param receiver BroadcastReceiver
     */
    public void register(String action, BroadcastReceiver receiver) {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(action);
            context.registerReceiver(receiver, filter);
            // Stored only after registerReceiver succeeds; registering again for the same action
            // replaces the map entry, leaving the earlier receiver registered but no longer
            // reachable through unregister.
            receivers.put(action, receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送广播
     *
     * @param action String
     */
    public void sendBroadcast(String action, String data) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("stringData", data);
        context.sendBroadcast(intent);
    }

    /**
     * 注销广播接收器
     *
     * @param action String
     */
    public void unregister(String action) {
        if (receivers != null) {
            // remove both looks up and forgets the receiver, so a repeated unregister for the same
            // action does nothing.
            BroadcastReceiver receiver = receivers.remove(action);
            if (receiver != null) {
                context.unregisterReceiver(receiver);
            }
        }
    }
}
