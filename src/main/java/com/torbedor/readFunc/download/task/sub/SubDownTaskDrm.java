/*
 * Represents fetching a chapter token from the DRM service as a sub-task, so it can share the
 * callback and key handling of ordinary downloads. start() looks up the DRM provider through the
 * plugin router, applies the progress-dialog settings stored by enableProgressDialog, and maps the
 * provider's token result to success or failure callbacks. Unlike file downloads it never runs
 * before the main task and has no file path.
 */
package com.torbedor.readFunc.download.task.sub;

import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.readBasics.api.drm.IDRMServiceProvider;
import com.torbedor.router.api.Router;

import java.util.LinkedList;

public class SubDownTaskDrm implements ISubDownTask {

    private int mDownloadFlag;

    private String mFilePath;

    private LinkedList<Callback> mCallback;

    private int mBookId;

    private int mChapId;

    private boolean mIsTokenExpired;

    private boolean mIsCanceled;

    private boolean mEnableProgressDlg;

    private String mProgressMsg;

    private ISubDownTask mNextTask;

    public SubDownTaskDrm(int flag, int bookId, int chapId, boolean isTokenExpired) {
        mDownloadFlag = flag;
        mBookId = bookId;
        mChapId = chapId;
        mIsTokenExpired = isTokenExpired;
        mCallback = new LinkedList<>();
    }

    @Override
    public String getKey() {
        // Keyed by book and chapter, e.g. book 12, chapter 3 gives "DRM12_3", so repeated requests
        // for one chapter collide in a key-based registry.
        return "DRM" + mBookId + "_" + mChapId;
    }

    @Override
    public int getDownloadFlag() {
        return mDownloadFlag;
    }

    @Override
    public void start() {
        Router.getInstance();
        IDRMServiceProvider drmServiceProvider = (IDRMServiceProvider) PluginRouterClient
                .getProvider("pluginwebdiff_reader_plugin", "/reader/DrmServiceProviderImpl");

        // With a negative chapter id no token is requested and no callback ever fires.
        if (mChapId >= 0) {
            drmServiceProvider.enableProgressDialog(mEnableProgressDlg, mProgressMsg);

            drmServiceProvider.getChapBookToken(mBookId, mChapId, mIsTokenExpired, new IDRMServiceProvider.TokenCallback() {

                // An existing token and a newly obtained one both count as success.
                @Override
                public void onExist() {
                    onCallback(true, null);
                }

                @Override
                public void onSuccess(String s) {
                    onCallback(true, null);
                }

                @Override
                public void onFail(Object result) {
                    // Failure passes no exception; the provider's result object travels as the
                    // extra object instead.
                    onCallback(false, result);
                }
            });
        }
    }

    @Override
    public void cancel() {
        // Only suppresses later callbacks; nothing is sent to the DRM provider.
        mIsCanceled = true;
    }

    @Override
    public void setNextSubDownTask(ISubDownTask nextSubTask) {
        mNextTask = nextSubTask;
    }

    @Override
    public ISubDownTask getNextSubDownTask() {
        return mNextTask;
    }

    @Override
    public boolean isRunBeforeMainTask() {
        return false;
    }

    @Override
    public void addCallback(Callback callback) {
        mCallback.add(callback);
    }

    public void enableProgressDialog(boolean enabled, String message) {
        mEnableProgressDlg = enabled;
        mProgressMsg = message;
    }

    private void onCallback(boolean isSuccess, Object result) {
        if (mIsCanceled) {
            return;
        }
        for (Callback callback : mCallback) {
            if (isSuccess) {

                callback.onSuccess(this);

            } else {

                callback.onFailed(this, null, result);

            }
        }
    }
}
