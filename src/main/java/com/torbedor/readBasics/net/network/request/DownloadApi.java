/*
 * Declares the two Retrofit endpoints that DownloadRequest chooses between. With @Url, each call
 * goes to the full url it is passed, and the Retrofit base url only has to be valid.
 */
package com.torbedor.readBasics.net.network.request;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The Retrofit calls of DownloadRequest; the body is streamed, not read into memory.
 */
interface DownloadApi {

    @Streaming
    @GET
    Call<ResponseBody> get(@Url String url, @HeaderMap Map<String, String> headers,
                           @QueryMap Map<String, String> params);

    /**
     * POST sends the same params as form fields instead.
     */
    @Streaming
    @FormUrlEncoded
    @POST
    Call<ResponseBody> postForm(@Url String url, @HeaderMap Map<String, String> headers,
                                @FieldMap Map<String, String> params);
}
