/*
 * Chat group of an order: its id plus a description string.
 */
package com.fendatix.p2p.bean;

/**
 * 订单聊天群
 */
public class GroupIdBean {
    private String groupId;
    // "from,to"
    private String groupDesc;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupDesc() {
        return groupDesc;
    }
}
