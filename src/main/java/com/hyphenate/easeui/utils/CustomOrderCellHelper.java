/*
 * Maps an order's numeric status to a button label and to an OrderActionEvent posted on the
 * default EventBus. setCellBtnAction wires a button, isShowCellBtn tells whether a status gets a
 * button at all, and setCellAction posts the matching event for a tap on the whole cell. All three
 * methods work on the same eight statuses, so a status added to one must be added to the other
 * two.
 */
package com.hyphenate.easeui.utils;

import android.view.View;
import android.widget.Button;

import com.hyphenate.easeui.event.OrderActionEvent;
import com.hyphenate.easeui.model.OrderStatusCmdMsgBean;

import org.greenrobot.eventbus.EventBus;

public class CustomOrderCellHelper {
  private  static final String TAG = "CustomOrderCellHelper";
    /**
     * 同步订单状态cell按钮的显示
     */
    public static void setCellBtnAction(Button cellAction, final OrderStatusCmdMsgBean orderStatusCmdMsgBean) {
      // Calling again on the same button replaces both its label and its listener, so one button
      // can be rebound to another order. Each listener captures the bean passed in here.
      switch (orderStatusCmdMsgBean.getStatus()){
          // Status 708 has its own label but posts the same detail event as the "confirm" group
          // below.
          case 708:
              cellAction.setText("请支付");
              cellAction.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      EventBus.getDefault().post(new OrderActionEvent(OrderActionEvent.TYPE_ORDER_DETAIL,orderStatusCmdMsgBean));
                  }
              });
              break;
          case 2:
          case 8:
          case 702:
          case 801:
              cellAction.setText("请确认");
              cellAction.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      EventBus.getDefault().post(new OrderActionEvent(OrderActionEvent.TYPE_ORDER_DETAIL,orderStatusCmdMsgBean));
                  }
              });
              break;
          // Statuses 13 and 1002 post TYPE_EVALUATE_TENANT, while status 4 below posts
          // TYPE_EVALUATE_RECORD.
          case 13:
          case 1002:
              cellAction.setText("去评价");
              cellAction.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      EventBus.getDefault().post(new OrderActionEvent(OrderActionEvent.TYPE_EVALUATE_TENANT,orderStatusCmdMsgBean));
                  }
              });
              break;
          case 4:
              cellAction.setText("查看");
              cellAction.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      EventBus.getDefault().post(new OrderActionEvent(OrderActionEvent.TYPE_EVALUATE_RECORD,orderStatusCmdMsgBean));
                  }
              });
              break;
          // Any other status gets an empty label and no listener, so a reused button keeps no
          // stale action. Callers can use isShowCellBtn to hide it instead.
          default:
              cellAction.setText("");
              cellAction.setOnClickListener(null);
              break;
      }

    }

    /**
     * Returns true for exactly the statuses that setCellBtnAction gives a label; for example, 708
     * gives true and 3 gives false.
     */
    public static boolean isShowCellBtn(int orderStatus) {
        return 2 == orderStatus ||
                4 == orderStatus ||
                8 == orderStatus ||
                13 == orderStatus ||
                702 == orderStatus ||
                708 == orderStatus ||
                801 == orderStatus ||
                1002 == orderStatus;
    }

    /**
     * 添加订单状态cell事件
     */
    public static void setCellAction(final OrderStatusCmdMsgBean orderStatusCmdMsgBean) {
        switch (orderStatusCmdMsgBean.getStatus()){
            // Statuses 2, 8, 702 and 801 fall through into the 708 case, so all five post
            // TYPE_ORDER_DETAIL; for example, status 8 posts the detail event.
            case 2:
            case 8:
            case 702:
            case 801:
                 //点击事件跳转到订单详情
             case 708:
                 EventBus.getDefault().post(new OrderActionEvent(OrderActionEvent.TYPE_ORDER_DETAIL,orderStatusCmdMsgBean));
                 break;
            case 4:
                EventBus.getDefault().post(new OrderActionEvent(OrderActionEvent.TYPE_EVALUATE_RECORD,orderStatusCmdMsgBean));
                break;
            case 13:
            case 1002:
                EventBus.getDefault().post(new OrderActionEvent(OrderActionEvent.TYPE_EVALUATE_TENANT,orderStatusCmdMsgBean));
                break;
         // Any other status posts nothing, so tapping that cell has no effect.
         default:
                break;

        }
    }
}
