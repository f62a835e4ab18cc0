package com.fendatix.p2p.bean;

/**
 * 我的进行中的订单（接口返回的 data；调用方不读取其中字段）
 */
public class CarEarnBean {
}
