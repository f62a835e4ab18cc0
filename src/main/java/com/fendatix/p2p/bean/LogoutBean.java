package com.fendatix.p2p.bean;

/**
 * 退出登录结果（接口返回的 data；调用方不读取其中字段）
 */
public class LogoutBean {
}
