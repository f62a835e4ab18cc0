/*
 * One system message in the message list, with a read status that can be changed in place.
 */
package com.fendatix.p2p.bean;

/**
 * 系统消息列表的一条消息
 */
public class MessageBean {
    private long id;
    private int status;//1:已读
    private String receiveTime;
    private String content;

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Lets the list mark the message as read locally by setting 1.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getContent() {
        return content;
    }
}
