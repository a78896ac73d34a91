package com.torbedor.readBasics.net.network.response;

/**
 * A finished request; code is the HTTP status.
 */
public class NetResponse<T> {

    public final int code;

    public NetResponse(int code) {
        this.code = code;
    }
}
