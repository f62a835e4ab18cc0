/*
 * Extends the shared BaseErrorCode set with codes specific to this app.
 */
package com.fendatix.p2p.http;

import com.fendatix.lib.http.BaseErrorCode;

public interface ErrorCode extends BaseErrorCode{

    /**
     * 用户未登录
     */
    int ERROR_NOT_LOGIN = 1;
}
