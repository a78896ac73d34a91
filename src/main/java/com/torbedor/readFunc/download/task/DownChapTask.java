/*
 * Downloads one chapter file in the NORMAL_CHAP queue, deleting any old copy at its path first. It
 * reports start, finish and error to the observer, tagged with the START status or the CHAP flag.
 * When the node asks for the book head, runSubTasks hands a head sub task and the shared callback
 * to the sub task manager. Its own onError and onFinish replace the base handling with these
 * messages. save passes the node to the book manager provider's chapter save.
 */
package com.torbedor.readFunc.download.task;

import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.readBasics.utils.tools.FILE;
import com.torbedor.readFunc.base.api.IBookManagerProvider;
import com.torbedor.readFunc.base.app.URLBaseUtil;
import com.torbedor.readFunc.download.node.DownNodeBase;
import com.torbedor.readFunc.download.node.DownNodeChapter;
import com.torbedor.readFunc.download.node.DownloadFlag;
import com.torbedor.readFunc.download.node.DownloadStatus;
import com.torbedor.readFunc.download.queue.QueueType;
import com.torbedor.readFunc.download.task.sub.SubDownTask;
import com.torbedor.readFunc.download.task.sub.SubDownTaskManager;
import com.torbedor.router.api.Router;

/**
 * 章节下载任务
 */
public class DownChapTask extends AbsTask {
    private int mBookID;
    private int mChapID;

    private String mBookPathName;

    private boolean mToDownHead;

    public DownChapTask(DownNodeBase downNodeBase) {
        super(downNodeBase);
    }

    @Override
    public QueueType getDefaultQueueType() {
        return QueueType.NORMAL_CHAP;
    }

    @Override
    public void initDownload() {
        DownNodeChapter node = mDownNode.getNodeChapter();
        mBookID = node.mBookId;
        mChapID = node.mChapID;

        mBookPathName = node.mBookPathName;
        mToDownHead = node.isDownloadHead();

        String filePathName = node.mChapPathName;
        String downUrl = node.mDownloadUrl;

        // Size 0: no expected file size is supplied, and the target directory is created.
        super.init(downUrl, filePathName, 0, true);
        super.initDownload();

        FILE.delete(filePathName);
    }

    @Override
    public void start() {
        // START goes out before AbsTask.start runs the sub tasks and the transfer.
        onChapDownStart();

        super.start();
    }

    @Override
    protected boolean runSubTasks() {
        if (mDownNode.isDownloadHead()) {
            mIsFirstOpen = true;
            // 下载书籍头文件
            String downloadUrl = URLBaseUtil.appendURLParam("https://api.books.example/r/download?type=3&bid=" + mBookID);

            String savePathName = mDownNode.getBookPathName();

            // Through the shared callback, a successful head download ORs HEAD into the node and
            // reports it to the observer.
            SubDownTaskManager.getInstance().startTask(new SubDownTask(
                            DownloadFlag.DOWNLOAD_FLAG_HEAD,
                            mDownNode,
                            mBookID,
                            savePathName,
                            downloadUrl),
                    mSubTaskCallback);
        }

        // False: the head fetch and the chapter download proceed in parallel.
        return false;
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void setURL(String url) {
        // A URL set later gets the same request parameters appended as the one given to init.
        super.setURL(URLBaseUtil.appendURLParam(url));
    }

    @Override
    public void onError(Exception e) {
        // Replaces the base error handling; the observer gets only a CHAP error carrying the
        // exception.
        onChapDownError(e);
    }

    @Override
    public void onFinish() {
        // Replaces the base finish handling; only the CHAP flag and message are produced.
        onChapDownFinish();
    }

    @Override
    public void save() {
        // 保存章节
        Router.getInstance();
        IBookManagerProvider iBookManagerProvider = (IBookManagerProvider) PluginRouterClient.getProvider("pluginwebdiff_reader_plugin", "/func/BookManagerProviderImpl");
        iBookManagerProvider.saveChapBook(mDownNode);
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

    private void onChapDownStart() {
        TaskMsg msg = new TaskMsg(TaskMsg.MsgType.DOWN_STATUS_UPDATE, DownloadStatus.STATUS_START);
        sendMessage(msg, mDownNode);
    }

    @Override
    protected void onMainTaskCancel() {
        super.onMainTaskCancel();
    }


}
