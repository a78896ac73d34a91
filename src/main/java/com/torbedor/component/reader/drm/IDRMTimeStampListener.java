/*
 * Receives the raw response, or an empty message, from DRMHelperPlugin.getTimeStamp.
 */
package com.torbedor.component.reader.drm;

/*
 * Description:获取TimeStamp监听
 */
public interface IDRMTimeStampListener {
    void onComplete(String body);

    void onError(String errorMsg);
}
