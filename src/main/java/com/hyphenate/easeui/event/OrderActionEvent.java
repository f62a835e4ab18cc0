/*
 * Event posted on the default EventBus by CustomOrderCellHelper. It pairs an action type with the
 * order status message that the action concerns, so subscribers can switch on getType() against
 * the three TYPE_ constants.
 */
package com.hyphenate.easeui.event;

import com.hyphenate.easeui.model.OrderStatusCmdMsgBean;

public class OrderActionEvent {
  /**
   * These are the values stored in type; neither the constructor nor setType checks a value
   * against them.
   */
  public static final int TYPE_ORDER_DETAIL=0;
  public static final int TYPE_EVALUATE_RECORD=1;
  public static final int TYPE_EVALUATE_TENANT=2;

  private int type;
  private OrderStatusCmdMsgBean mOrderStatusCmdMsgBean;

    public OrderActionEvent(int type, OrderStatusCmdMsgBean orderStatusCmdMsgBean) {
        this.type = type;
        mOrderStatusCmdMsgBean = orderStatusCmdMsgBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public OrderStatusCmdMsgBean getOrderStatusCmdMsgBean() {
        return mOrderStatusCmdMsgBean;
    }

    public void setOrderStatusCmdMsgBean(OrderStatusCmdMsgBean orderStatusCmdMsgBean) {
        mOrderStatusCmdMsgBean = orderStatusCmdMsgBean;
    }
}
