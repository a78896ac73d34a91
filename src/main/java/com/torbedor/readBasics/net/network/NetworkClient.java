package com.torbedor.readBasics.net.network;

import com.torbedor.readBasics.net.network.request.DownloadRequest;

import okhttp3.OkHttpClient;

/**
 * Entry point of the HTTP client. All requests share one OkHttp client (its connection pool and
 * threads); each request only changes its timeouts.
 */
public class NetworkClient {

    private static final OkHttpClient sClient = new OkHttpClient();

    /**
     * A request that saves the body of the url to a file.
     */
    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(sClient, url);
    }
}
