/*
 * Full text of one system message with its receive time and source.
 */
package com.fendatix.p2p.bean;

/**
 * 系统消息详情
 */
public class MessageDetailBean {
    private String content;
    private String receiveTime;
    private String source;

    public String getContent() {
        return content;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getSource() {
        return source;
    }
}
