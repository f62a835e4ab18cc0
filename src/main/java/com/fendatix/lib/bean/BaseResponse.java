package com.fendatix.lib.bean;

/**
 * The server's answer to every call: success flag, error code (as text), message and data.
 */
public class BaseResponse<T> {

    private boolean success;
    private String error;
    private String message;
    /**
     * May be null even when success is true; ListResponseHelper checks both.
     */
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
