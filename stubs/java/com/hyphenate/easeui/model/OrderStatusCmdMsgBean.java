// Stand-in for the Hyphenate easeui module's com.hyphenate.easeui.model.OrderStatusCmdMsgBean
// (module source, not an artifact): the order status carried by an order command message, read
// from its JSON with Gson.
package com.hyphenate.easeui.model;

public class OrderStatusCmdMsgBean {

    private int status;

    public OrderStatusCmdMsgBean() {
    }

    public OrderStatusCmdMsgBean(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
