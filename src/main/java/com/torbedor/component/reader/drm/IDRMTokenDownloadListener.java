/*
 * Reports a DRM token download's failure status and message, or its saved path.
 */
package com.torbedor.component.reader.drm;

public interface IDRMTokenDownloadListener {
    /**
     * DRMtoken下载失败
     */
    void onError(int status, String message);

    /**
     * DRMtoken下载成功
     */
    void onComplete(String path);
}
