/*
 * Downloads one url into a file, optionally resuming it. start() copies the shared client with
 * this request's timeouts, builds a Retrofit api around it and enqueues the call. The response is
 * handled on OkHttp's thread: a 2xx body is streamed by save() into savePath, with progress
 * reported along the way, and then onComplete is called. Cancelling the returned call stops the
 * writing and silences every later callback.
 */
package com.torbedor.readBasics.net.network.request;

import com.torbedor.readBasics.net.network.callback.DownloadCallBack;
import com.torbedor.readBasics.net.network.exception.BaseException;
import com.torbedor.readBasics.net.network.response.ExceptionResponse;
import com.torbedor.readBasics.net.network.response.NetResponse;
import com.torbedor.readBasics.net.network.response.RequestResp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * One download: the body of the url is written to savePath. Set it up with the builder methods,
 * then start it with execute (GET, params in the query) or executePostForm (POST, params as form
 * fields). The request runs on the HTTP client's threads; see DownloadCallBack.
 */
public class DownloadRequest {

    private final OkHttpClient mClient;
    private final String mUrl;
    private String mSavePath;
    private long mConnectTimeout;
    private long mReadTimeout;
    private long mWriteTimeout;
    private final Map<String, String> mHeaders = new HashMap<>();
    private final Map<String, String> mParams = new HashMap<>();

    public DownloadRequest(OkHttpClient client, String url) {
        mClient = client;
        mUrl = url;
        // Each timeout defaults to the shared client's value, so a request that sets none behaves
        // like the client itself.
        mConnectTimeout = client.connectTimeoutMillis();
        mReadTimeout = client.readTimeoutMillis();
        mWriteTimeout = client.writeTimeoutMillis();
    }

    /**
     * Must be set before the request starts, because save() builds its File from this path.
     */
    public DownloadRequest savePath(String path) {
        mSavePath = path;
        return this;
    }

    /** Milliseconds. */
    public DownloadRequest connectTimeout(long ms) {
        mConnectTimeout = ms;
        return this;
    }

    /** Milliseconds. */
    public DownloadRequest readTimeOut(long ms) {
        mReadTimeout = ms;
        return this;
    }

    /** Milliseconds. */
    public DownloadRequest writeTimeOut(long ms) {
        mWriteTimeout = ms;
        return this;
    }

    public DownloadRequest headers(Map<String, String> headers) {
        mHeaders.putAll(headers);
        return this;
    }

    /**
     * A "Range" header set here lets a 206 reply append to the file instead of overwriting it.
     */
    public DownloadRequest headers(String key, String value) {
        mHeaders.put(key, value);
        return this;
    }

    /**
     * Merged into any params already given; a repeated key keeps the newer value.
     */
    public DownloadRequest params(Map<String, String> params) {
        mParams.putAll(params);
        return this;
    }

    public <T> RequestResp execute(DownloadCallBack<T> callBack) {
        return start(false, callBack);
    }

    public <T> RequestResp executePostForm(DownloadCallBack<T> callBack) {
        return start(true, callBack);
    }

    private <T> RequestResp start(boolean post, DownloadCallBack<T> callBack) {
        HttpUrl url = HttpUrl.parse(mUrl);
        // A url that cannot be parsed starts nothing: the returned call is null and no callback
        // ever follows.
        if (url == null) {
            return new RequestResp(null);
        }
        // newBuilder shares the original client's connection pool and dispatcher, and only the
        // timeouts differ.
        OkHttpClient client = mClient.newBuilder()
                .connectTimeout(mConnectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(mReadTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(mWriteTimeout, TimeUnit.MILLISECONDS)
                .build();
        DownloadApi api = new Retrofit.Builder()
                .baseUrl(url.resolve("/"))
                .client(client)
                // Callbacks stay on OkHttp's thread: the body is read there, never on the main
                // thread.
                .callbackExecutor(Runnable::run)
                .build()
                .create(DownloadApi.class);
        Call<ResponseBody> call = post ? api.postForm(mUrl, mHeaders, mParams)
                : api.get(mUrl, mHeaders, mParams);
        // Read once, before the call is enqueued. A header added to the map later therefore does
        // not change how the reply is written.
        final boolean rangeSent = mHeaders.containsKey("Range");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> c, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    // Closing the unread error body frees the connection for reuse. onError then
                    // reports the status, for example 404.
                    if (response.errorBody() != null) {
                        response.errorBody().close();
                    }
                    callBack.onError(new ExceptionResponse(),
                            new BaseException(response.code(), "http status " + response.code(), null));
                    return;
                }
                try {
                    // Only a 206 answer to a Range request continues the file on disk; any other
                    // answer is the whole body and replaces it.
                    save(c, response.body(), rangeSent && response.code() == 206, callBack);
                } catch (IOException e) {
                    // An IOException caused by a cancel is not reported as an error.
                    if (!c.isCanceled()) {
                        callBack.onError(new ExceptionResponse(), new BaseException(-1, e.getMessage(), e));
                    }
                    return;
                }
                if (!c.isCanceled()) {
                    callBack.onComplete(new NetResponse<T>(response.code()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> c, Throwable t) {
                if (!c.isCanceled()) {
                    callBack.onError(new ExceptionResponse(), new BaseException(-1, t.getMessage(), t));
                }
            }
        });
        // The caller cancels the download through this call.
        return new RequestResp(call);
    }

    private void save(Call<ResponseBody> call, ResponseBody body, boolean append,
                      DownloadCallBack<?> callBack) throws IOException {
        File file = new File(mSavePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory()) {
            dir.mkdirs();
        }
        // When appending, the count starts at the bytes already on disk. For example, with 1000
        // bytes on disk and a 206 reply of length 500, read starts at 1000 and total is 1500.
        long read = append ? file.length() : 0;
        long length = body == null ? 0 : body.contentLength();
        // When the server sends no length, contentLength is -1, so total stays -1 however much is
        // already on disk.
        long total = length < 0 ? -1 : read + length;
        // With append false, FileOutputStream truncates any existing file first.
        try (OutputStream out = new FileOutputStream(file, append)) {
            if (body != null) {
                try (InputStream in = body.byteStream()) {
                    byte[] buffer = new byte[16 * 1024];
                    int n;
                    // A cancelled call stops writing at once, so a newer request for the same
                    // file does not race with it.
                    while (!call.isCanceled() && (n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        read += n;
                        callBack.update(read, total, false);
                    }
                }
            }
        }
        // A cancelled download never reports done, even if the file was written up to the point of
        // the cancel.
        if (!call.isCanceled()) {
            callBack.update(read, total, true);
        }
    }
}
