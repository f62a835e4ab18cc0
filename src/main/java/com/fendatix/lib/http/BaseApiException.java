package com.fendatix.lib.http;

/**
 * A failed answer from the server: its message, and its error code (-1 when it has none).
 */
public class BaseApiException extends RuntimeException {

    private final int code;

    public BaseApiException(String message) {
        // A message alone gets BaseErrorCode.ERROR_DEFAULT as its code.
        this(message, BaseErrorCode.ERROR_DEFAULT);
    }

    public BaseApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
