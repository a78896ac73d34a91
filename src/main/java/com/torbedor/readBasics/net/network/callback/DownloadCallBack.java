package com.torbedor.readBasics.net.network.callback;

import com.torbedor.readBasics.net.network.exception.BaseException;
import com.torbedor.readBasics.net.network.response.ExceptionResponse;
import com.torbedor.readBasics.net.network.response.NetResponse;

/**
 * Results of a DownloadRequest. Every method is called on the HTTP client's worker thread, never
 * on the main thread. A cancelled request reports nothing.
 */
public interface DownloadCallBack<T> {

    /**
     * After each block written. bytesRead counts the whole file, including a part that was on
     * disk before a resumed (206) reply; contentLength likewise, or -1 when the server did not
     * send a length. The last call has done set.
     */
    void update(long bytesRead, long contentLength, boolean done);

    /**
     * The body is saved whole; code is the HTTP status (2xx).
     */
    void onComplete(NetResponse<T> response);

    /**
     * An HTTP status other than 2xx (the exception's code is that status) or a failed connection
     * or transfer (code -1).
     */
    void onError(ExceptionResponse errResponse, BaseException e);
}
