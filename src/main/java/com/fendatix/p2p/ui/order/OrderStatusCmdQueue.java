/*
 * Buffers order status command messages in a process-wide FIFO queue. Producers call enqueue and
 * consumers call dequeue, from any thread. The single instance is created lazily with
 * double-checked locking.
 */
package com.fendatix.p2p.ui.order;

import com.hyphenate.easeui.model.OrderStatusCmdMsgBean;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Holds order status commands until they are taken out and handled.
 */
public class OrderStatusCmdQueue {

    private static final String TAG = "a";

    private Queue<OrderStatusCmdMsgBean> queue = new ConcurrentLinkedQueue<>();
    /**
     * Volatile lets a thread that skips the lock still see a fully constructed instance.
     */
    private volatile static OrderStatusCmdQueue instance = null;

    private OrderStatusCmdQueue() {

    }

    public static OrderStatusCmdQueue getInstance() {
        if (instance == null) {
            synchronized (OrderStatusCmdQueue.class) {
                if (instance == null) {
                    instance = new OrderStatusCmdQueue();
                }
            }
        }
        return instance;

    }

    public void enqueue(OrderStatusCmdMsgBean bean) {
        // Nulls are dropped because ConcurrentLinkedQueue rejects them with a
        // NullPointerException.
        if (bean == null) {
            return;
        }
        queue.offer(bean);
    }

    public OrderStatusCmdMsgBean dequeue() {
        // Returns null when the queue is empty, so callers cannot tell "empty" from a stored
        // value.
        return queue.poll();
    }

    public int size() {
        // ConcurrentLinkedQueue counts its size by walking the nodes, so the result is only a
        // snapshot under concurrent use.
        return queue.size();
    }
}
