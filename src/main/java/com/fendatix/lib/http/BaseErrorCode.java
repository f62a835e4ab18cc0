package com.fendatix.lib.http;

/**
 * 通用 错误码
 */

public interface BaseErrorCode {

    /**
     * 默认错误码
     */
    int ERROR_DEFAULT = -1;
    /**
     * http 401
     */
    int ERROR_HTTP_401 = 401;
    /**
     * http 500 (服务器内错误)
     */
    int ERROR_HTTP_500 = 500;

    /**
     * 系统网络状态为不可用
     */
    int ERROR_NETWORK = -4;

    /**
     * 网络连接超时
     */
    int ERROR_TIME_OUT = -5;
}
