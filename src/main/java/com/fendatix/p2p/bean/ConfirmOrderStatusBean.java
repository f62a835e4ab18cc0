package com.fendatix.p2p.bean;

/**
 * 确认订单查询开关（接口返回的 data；调用方不读取其中字段）
 */
public class ConfirmOrderStatusBean {
}
