package com.torbedor.readBasics.net.network.exception;

/**
 * A failed request: the HTTP status code, or -1 when no status was received or the transfer broke.
 */
public class BaseException extends Exception {

    private final int mCode;

    public BaseException(int code, String message, Throwable cause) {
        super(message, cause);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
