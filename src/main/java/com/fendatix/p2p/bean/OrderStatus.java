package com.fendatix.p2p.bean;

/**
 * 订单状态
 * 0_等待车主派车
 * 1_用车中
 * 2_等待车主确认租客已还车
 * 4_订单完成
 * 5_处理中
 * 6_已退款
 * 7_订单失效
 * 8_等待车主确认
 * 9_拒绝
 * 10_等待租客支付
 * 701_车主发起取消
 * 702_租客发起取消
 * 703_同意取消
 * 704_拒绝取消
 * 707_处理中 租客取消支付
 * 708_等待车主处理 车主取消支付
 * 709_租客完成取消支付
 * 710_车主完成取消支付
 * 802_等待租客支付续租费用
 * 803_车主拒绝续租
 * 902_等待租客支付处理费
 * 903_平台方给与租客处理费退款请求处理
 * 904_多种费用
 * 1501_车主无忧取消
 * 1502_租客无忧取消
 * 1601_车主撤销订单
 * 1602_租客撤销订单
 * 1701_车主超时未处理
 * 1702_租客超时未处理
 * 1302_等待租客支付超时费用 1,已还车 0,未还车
 * 12_等待租客支付超时费用 未还车
 * <p>
 * 801_续租时系统预估扣款成功，等待车主确认后续租生效
 */
public interface OrderStatus {
    /*0_等待车主派车*/
    int WAITING_FOR_CAR = 0;
    /*1_用车中*/
    int USING = 1;
    /*2_等待车主确认租客已还车*/
    int WAITING_FOR_OWNER_CONFIRM_TENANT_RETURN_CAR = 2;

    /*8_等待车主确认*/
    int WAITING_FOR_OWNER_CONFIRM = 8;
    /*10_等待租客支付*/
    int WAITING_FOR_TENANT_PAY = 10;
    /*12_等待租客支付超时费用*/
    int WAITING_FOR_TENANT_PAYMENT_OVERTIME = 12;

    /*1302_等待租客支付超时费用 1,已还车? 当字段值为1时显示支付超时费用付款按钮, 为0时显示确认还车按钮*/
    int WAITING_FOR_TENANT_PAYMENT_OVERTIME2 = 1302;
    /*4_订单完成*/
    int ORDER_COMPLETED = 4;
    /*5_处理中*/
    int ORDER_PROCESSING = 5;
    /*6_已退款*/
    int ORDER_REFUNDED = 6;
    /*7_订单失效*/
    int ORDER_INVALID = 7;
    /*9_拒绝*/
    int ORDER_REFUSED = 9;

    /*701_车主发起取消*/
    int OWNER_INITIATED_CANCEL = 701;
    /*702_租客发起取消*/
    int TENANT_INITIATED_CANCEL = 702;
    /*703_同意取消*/
    int TENANT_AGREE_CANCEL = 703;
    /*704_拒绝取消*/
    int OWNER_AGREE_CANCEL = 704;

    /*707_处理中 租客取消支付*/
    int TENANT_CANCEL_PAYMENT = 707;
    /*708_等待车主处理 车主取消支付*/
    int OWNER_CANCEL_PAYMENT = 708;
    /*709_租客完成取消支付*/
    int TENANT_CANCEL_PAYMENT_COMPLETE = 709;
    /*710_车主完成取消支付*/
    int OWNER_CANCEL_PAYMENT_COMPLETE = 710;

    /*802_等待租客支付续租费用*/
    int WAITING_FOR_TENANT_PAY_RENEW = 802;
    /*801_续租时系统预估扣款成功，等待车主确认后续租生效*/
    int WAITING_FOR_OWNER_RENEW_CONFIRMING = 801;
    /*803_车主拒绝续租*/
    int OWNER_REFUSED_RENEW = 803;

    /*902_等待租客支付处理费*/
    int WAITING_FOR_TENANT_PAYMENTLATE_FEE = 902;

    /*903_平台方给与租客处理费退款请求处理*/
    int PLATFORM_FOR_REFUSED = 903;

    /*904_多种费用*/
    int WAITING_FOR_TENANT_PAYMENT_OVERTIME_AND_FEE = 904;

    /*13.租客等待车主押金处理、车主等待处理、租客评价*/
    int WAITING_FOR_OWNER_TENANT_EVALUATE = 13;
    /*1001.车主评价租客*/
    int ONLY_OWNER_EVALUATE = 1001;
    /*1002.租客评价车主*/
    int ONLY_TENANT_EVALUATE = 1002;

    /*901.平台受付*/
    int PLATFROM_HANDLE = 901;

    /**************1500多状态多为取消类型*********************/
    /*1501_车主无忧取消*/
    int OWNER_NOWORRY_CANCEL = 1501;
    /*1502_租客无忧取消*/
    int TENANT_NOWORRY_CANCEL = 1502;
    /*1601_车主撤销订单*/
    int OWNER_REVOKE_ORDER = 1601;
    /*1602_租客撤销订单*/
    int TENANT_REVOKE_ORDER = 1602;
    /*1701_车主超时未处理*/
    int OWNER_TIMEOUT_NOT_HANDLE = 1701;
    /*1702_租客超时未处理*/
    int TENANT_TIMEOUT_NOT_HANDLE = 1702;

    /**
     * Used as a "no status" value; it lies outside every code the server sends, all of which are
     * zero or positive.
     */
    int NONE = -1;
}
