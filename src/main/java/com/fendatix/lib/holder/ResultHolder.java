package com.fendatix.lib.holder;

/**
 * An EventBus event: a result code, with an optional value.
 */
public class ResultHolder<T> {

    private final int code;
    /**
     * Stays null when the holder is built with a code alone.
     */
    private T value;

    public ResultHolder(int code) {
        this.code = code;
    }

    public ResultHolder(int code, T value) {
        this.code = code;
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    public T getValue() {
        return value;
    }
}
