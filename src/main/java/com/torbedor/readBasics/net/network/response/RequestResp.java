package com.torbedor.readBasics.net.network.response;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * A started request. retrofitCall cancels it; it is null when the request could not be built
 * (a malformed url), and then no callback follows.
 */
public class RequestResp {

    public final Call<ResponseBody> retrofitCall;

    public RequestResp(Call<ResponseBody> retrofitCall) {
        this.retrofitCall = retrofitCall;
    }
}
