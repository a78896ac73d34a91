/*
 * Router service at IMPL_PATH for DRM access. It returns a chapter token as bytes, fetches a
 * timestamp, and requests whole-book or per-chapter tokens through callbacks.
 */
package com.torbedor.readBasics.api.drm;

import com.torbedor.router.api.IProvider;

public interface IDRMServiceProvider<T> extends IProvider {
    String IMPL_PATH = "/reader/DrmServiceProviderImpl";
    /**
     * Each token request ends in one of three calls: a token string, onExist, or a failure
     * carrying an error of type T.
     */
    interface TokenCallback<T> {
        void onSuccess(String token);
        void onExist();
        void onFail(T error);
    }

    interface TimeStampCallback {
        void onSuccess(String timeStamp);
        void onFail();
    }
    byte[] loadChapToken(int bookId, int bookType);

    void enableProgressDialog(boolean toClicked, String message);

    void getTimeStamp(TimeStampCallback callback);

    void getFullBookToken(int bookType, boolean forceDownload, TokenCallback<T> callback);

    void getChapBookToken(int bookType, int chapIdx, boolean forceDownload, TokenCallback<T> callback);
}
