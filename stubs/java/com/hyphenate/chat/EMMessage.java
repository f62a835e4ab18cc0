// Stand-in for the Hyphenate chat SDK's com.hyphenate.chat.EMMessage (its native core cannot load
// in the JVM): a chat message held in memory, built with the SDK's factory methods and setters.
package com.hyphenate.chat;

import java.util.UUID;

public class EMMessage {

    /**
     * This stub's Type has only TXT and CMD, while the SDK's EMMessage.Type also has IMAGE, VIDEO,
     * LOCATION, VOICE and FILE.
     */
    public enum Type { TXT, CMD }

    public enum Direct { SEND, RECEIVE }

    private final Type type;
    private final Direct direct;
    private String msgId = UUID.randomUUID().toString();
    private long msgTime = System.currentTimeMillis();
    private String from;
    private String to;
    private EMMessageBody body;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    public static EMMessage createReceiveMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.RECEIVE);
        message.to = EMClient.getInstance().getCurrentUser();
        return message;
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.SEND);
        message.from = EMClient.getInstance().getCurrentUser();
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = createSendMessage(Type.TXT);
        message.to = username;
        message.body = new EMTextMessageBody(content);
        return message;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    /**
     * The other party: the sender of a received message, the receiver of a sent one.
     */
    public String conversationId() {
        return direct == Direct.RECEIVE ? from : to;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", body:" + body + ", to:" + to + "}";
    }
}
