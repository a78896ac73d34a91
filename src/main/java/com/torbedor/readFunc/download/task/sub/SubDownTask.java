/*
 * Wraps a file download configured from a download node and passes its outcome to every registered
 * callback. The constructor prepares the target path, appends common URL parameters and copies the
 * node's HTTP method, headers and params into the base download. The file path doubles as the key,
 * so two tasks saving to the same path count as the same task in a key-based registry.
 */
package com.torbedor.readFunc.download.task.sub;

import com.torbedor.readBasics.download.Download;
import com.torbedor.readBasics.utils.tools.FILE;
import com.torbedor.readFunc.base.app.URLBaseUtil;
import com.torbedor.readFunc.download.node.DownNodeBase;

import java.util.LinkedList;

/**
 * 主任务关联的子下载任务, 下载完成或失败后通知所有回调.
 */
public class SubDownTask extends Download implements ISubDownTask {

    private String mFilePath; /*保存文件路径*/

    private LinkedList<Callback> mCallback;

    private int mDownloadFlag;

    private int mBookId;

    /**
     * -1 means no chapter index has been set.
     */
    private int mChapIndex = -1;

    private ISubDownTask mNextTask;

    private boolean mIsRunBeforeMainTask;

    public SubDownTask(int flag, DownNodeBase downNode, int bookId, String downloadPath, String downloadUrl) {
        if (!FILE.isExist(downloadPath)) {
            FILE.createDirWithFile(downloadPath);
        }
        // Common parameters are appended first, so the base download receives the extended URL.
        downloadUrl = URLBaseUtil.appendURLParam(downloadUrl);

        super.init(downloadUrl, downloadPath, 0, true);
        super.setHttpRequestParams(downNode.isUseHttpPost(), downNode.getHttpHeaders(), downNode.getHttpParams());

        mDownloadFlag = flag;
        mBookId = bookId;
        mFilePath = downloadPath;
        mCallback = new LinkedList<>();
    }

    @Override
    public void addCallback(Callback callback) {
        mCallback.add(callback);
    }

    @Override
    public int getDownloadFlag() {
        return mDownloadFlag;
    }

    public void setChapIndex(int chapIndex) {
        mChapIndex = chapIndex;
    }

    public int getChapIndex() {
        return mChapIndex;
    }

    public String getFilePath() {
        return mFilePath;
    }

    @Override
    public void setNextSubDownTask(ISubDownTask nextSubTask) {
        mNextTask = nextSubTask;
    }

    @Override
    public ISubDownTask getNextSubDownTask() {
        return mNextTask;
    }

    public void setRunBeforeMainTask(boolean runBeforeTask) {
        mIsRunBeforeMainTask = runBeforeTask;
    }

    @Override
    public boolean isRunBeforeMainTask() {
        return mIsRunBeforeMainTask;
    }

    @Override
    public String getKey() {
        return mFilePath;
    }

    @Override
    protected void onFinish() {
        // The base class handles completion first; callbacks then run in registration order with a
        // null exception.
        super.onFinish();
        onCallback(true, null);
    }

    @Override
    protected void onError(Exception e) {
        // Failure reaches every callback with the exception and a null extra object.
        super.onError(e);
        onCallback(false, e);
    }

    private void onCallback(boolean isSuccess, Exception e) {
        for (Callback callback : mCallback) {
            if (isSuccess) {

                callback.onSuccess(this);

            } else {

                callback.onFailed(this, e, null);

            }
        }
    }
}
