/*
 * Title and body of a pushed pass-through message used to show a notification.
 */
package com.fendatix.p2p.bean;

/**
 * 个推透传消息的内容：通知标题和正文
 */
public class NotificationBean {
    private String title;
    private String body;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
