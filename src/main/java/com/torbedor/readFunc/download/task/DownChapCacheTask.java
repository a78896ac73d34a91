/*
 * Caches one chapter in the CACHE_CHAP queue. It downloads the chapter file from the node's URL,
 * deleting any earlier copy first, and reports the result tagged with the CHAP flag. Unlike
 * DownChapTask, it keeps the base class's error and finish handling and sends its own messages
 * after them.
 */
package com.torbedor.readFunc.download.task;

import com.torbedor.readBasics.utils.tools.FILE;
import com.torbedor.readFunc.base.app.URLBaseUtil;
import com.torbedor.readFunc.download.node.DownNodeBase;
import com.torbedor.readFunc.download.node.DownNodeChapterCache;
import com.torbedor.readFunc.download.node.DownloadFlag;
import com.torbedor.readFunc.download.queue.QueueType;

/**
 * 缓存章节
 *
 */
public class DownChapCacheTask extends AbsTask {
    private int mBookID;
    private int mChapID;

    public DownChapCacheTask(DownNodeBase downNodeBase) {
        super(downNodeBase);
    }

    @Override
    public QueueType getDefaultQueueType() {
        return QueueType.CACHE_CHAP;
    }

    @Override
    public void initDownload() {
        DownNodeChapterCache node = mDownNode.getNodeChapterCache();
        mBookID = node.mBookId;
        mChapID = node.mChapID;

        String filePathName = node.mChapPathName;
        String downUrl = node.mDownloadUrl;

        // Size 0: no expected file size is supplied, and the target directory is created.
        super.init(downUrl, filePathName, 0, true);
        super.initDownload();

        // Any old file at the target path is removed once init has taken the path.
        FILE.delete(filePathName);
    }

    @Override
    public void setURL(String url) {
        // A URL set later gets the same request parameters appended as the one given to init.
        super.setURL(URLBaseUtil.appendURLParam(url));
    }

    @Override
    protected void onError(Exception e) {
        super.onError(e);

        onChapDownError(e);
    }

    @Override
    protected void onFinish() {
        super.onFinish();

        onChapDownFinish();
    }

    private void onChapDownFinish() {
        // Records the chapter as finished on the node before the observer is told.
        mDownNode.mDownloadFlag |= DownloadFlag.DOWNLOAD_FLAG_CHAP;

        TaskMsg msg = new TaskMsg(TaskMsg.MsgType.DOWN_FINISH, DownloadFlag.DOWNLOAD_FLAG_CHAP);
        sendMessage(msg, mDownNode);
    }

    private void onChapDownError(Exception e) {
        TaskMsg msg = new TaskMsg(TaskMsg.MsgType.DOWN_ERR, DownloadFlag.DOWNLOAD_FLAG_CHAP);
        msg.setData(e);
        sendMessage(msg, mDownNode);
    }
}
