/*
 * Number of unread messages; 0 when absent.
 */
package com.fendatix.p2p.bean;

/**
 * 未读消息数
 */
public class MessageCountBean {
    private int msgCount;

    public int getMsgCount() {
        return msgCount;
    }
}
