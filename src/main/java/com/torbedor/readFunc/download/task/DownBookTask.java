/*
 * Downloads a whole book file in the FULL queue and, when the node asks for it, fetches the book's
 * DRM token after the transfer starts. Each lifecycle step of the base Download (start, receive,
 * file size, pause, wait, cancel, finish, error) becomes a TaskMsg for the observer. Each message
 * is tagged with the FULL or TOKEN flag or with a DownloadStatus value. Finishing the book or
 * obtaining the token ORs the matching flag into the node. save hands the node to the book manager
 * provider, which is looked up through the plugin router.
 */
package com.torbedor.readFunc.download.task;

import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.readBasics.api.drm.IDRMServiceProvider;
import com.torbedor.readFunc.base.api.IBookManagerProvider;
import com.torbedor.readFunc.download.node.DownNodeBase;
import com.torbedor.readFunc.download.node.DownNodeBook;
import com.torbedor.readFunc.download.node.DownloadFlag;
import com.torbedor.readFunc.download.node.DownloadStatus;
import com.torbedor.readFunc.download.queue.QueueType;
import com.torbedor.router.api.Router;

import java.util.HashMap;

public class DownBookTask extends AbsTask {
    /**
     * Set from the node in initDownload and cleared on the first start, so the token is requested
     * at most once per task.
     */
    private boolean mToDownDRM;
    private int mBookID;

    /**
     * An existing token and a newly received one both count as a finished token; only a new token
     * is stored on the node first.
     */
    private IDRMServiceProvider.TokenCallback mDrmTokenDownloadListener = new IDRMServiceProvider.TokenCallback() {
        @Override
        public void onExist() {
            onDRMDownFinish();
        }

        @Override
        public void onSuccess(String token) {
            onBookDRMRecv(token);
            onDRMDownFinish();
        }

        @Override
        public void onFail(Object obj) {
            onDRMDownError();
        }
    };

    public DownBookTask(DownNodeBase node) {
        super(node);
    }

    @Override
    public QueueType getDefaultQueueType() {
        return QueueType.FULL;
    }

    @Override
    public void initDownload() {
        DownNodeBook node = mDownNode.getNodeBook();

        mBookID = node.mBookId;
        mToDownDRM = node.isDownloadToken();

        HashMap<String, Object> params = node.mParamsMap;

        // Unlike the chapter tasks, which pass 0, this passes the node's known file size, and it
        // asks for the directory to be created.
        super.init(node.mDownloadUrl,
                node.mFilePathName,
                node.mFileSize,
                true);
        super.initDownload();

        // The node's parameter map goes to the base download after init and linking.
        setParamsMap(params);
    }

    @Override
    public void start() {
        // The observer gets START before the transfer begins and RECV right after the base start
        // returns.
        onBookDownStart();
        super.start();
        onRecv();

        // The token request runs in parallel with the book transfer and reports through
        // mDrmTokenDownloadListener.
        if (mToDownDRM) {
            mToDownDRM = false;
            downloadDRMToken();
        }
    }

    @Override
    public void pause() {
        super.pause();
        onBookDownPause();
    }

    @Override
    public void waiting() {
        super.waiting();
        onBookDownWaiting();
    }

    @Override
    public void cancel() {
        super.cancel();
        onBookDownCancel();
    }

    @Override
    public void onFinish() {
        // Overrides the base finish handling without calling it, so only the FULL finish flag and
        // message are produced.
        onBookDownFinish();
    }

    @Override
    public void save() {
        Router.getInstance();
        IBookManagerProvider iBookManagerProvider = (IBookManagerProvider) PluginRouterClient.getProvider("pluginwebdiff_reader_plugin", "/func/BookManagerProviderImpl");
        iBookManagerProvider.saveBook(mDownNode);
    }

    @Override
    protected void onRecv() {
        onBookDownRecv();
    }

    @Override
    protected void onError(Exception e) {
        // An error pauses the task first, so the observer sees PAUSE and then a DOWN_ERR tagged
        // FULL that carries the exception.
        pause();

        onBookDownError(e);
    }

    @Override
    protected void onFileTotalSize() {
        onBookFileSizeRecv();
    }

    private void downloadDRMToken() {
        Router.getInstance();
        IDRMServiceProvider drmtokenProvider = (IDRMServiceProvider) PluginRouterClient.getProvider("pluginwebdiff_reader_plugin", "/reader/DrmServiceProviderImpl");
        // Requests the full-book token for mBookID, with false as the second argument; the answer
        // arrives on mDrmTokenDownloadListener.
        drmtokenProvider.getFullBookToken(mBookID, false, mDrmTokenDownloadListener);
    }

    private void onBookDownFinish() {
        mDownNode.mDownloadFlag |= DownloadFlag.DOWNLOAD_FLAG_FULL;
        TaskMsg msg = new TaskMsg(TaskMsg.MsgType.DOWN_FINISH, DownloadFlag.DOWNLOAD_FLAG_FULL);
        sendMessage(msg, mDownNode);
    }

    private void onDRMDownFinish() {
        mDownNode.mDownloadFlag |= DownloadFlag.DOWNLOAD_FLAG_TOKEN;
        TaskMsg msg = new TaskMsg(TaskMsg.MsgType.DOWN_FINISH, DownloadFlag.DOWNLOAD_FLAG_TOKEN);
        sendMessage(msg, mDownNode);
    }

    private void onBookDownError(Exception e) {
        TaskMsg msg = new TaskMsg(TaskMsg.MsgType.DOWN_ERR, DownloadFlag.DOWNLOAD_FLAG_FULL);
        msg.setData(e);
        sendMessage(msg, mDownNode);
    }

    private void onDRMDownError() {
        TaskMsg msg = new TaskMsg(TaskMsg.MsgType.DOWN_ERR, DownloadFlag.DOWNLOAD_FLAG_TOKEN);
        // Unlike the book error, the token failure message carries no data.
        sendMessage(msg, mDownNode);
    }

    private void onBookDownRecv() {
        TaskMsg msg = new TaskMsg(TaskMsg.MsgType.DOWN_STATUS_UPDATE, DownloadStatus.STATUS_RECV);
        sendMessage(msg, mDownNode);
    }

    private void onBookDownCancel() {
        TaskMsg msg = new TaskMsg(TaskMsg.MsgType.DOWN_CANCEL, DownloadFlag.DOWNLOAD_FLAG_FULL);
        sendMessage(msg, mDownNode);
    }

    private void onBookDownWaiting() {
        TaskMsg msg = new TaskMsg(TaskMsg.MsgType.DOWN_STATUS_UPDATE, DownloadStatus.STATUS_WAIT);
        sendMessage(msg, mDownNode);
    }

    private void onBookDownPause() {
        TaskMsg msg = new TaskMsg(TaskMsg.MsgType.DOWN_STATUS_UPDATE, DownloadStatus.STATUS_PAUSE);
        sendMessage(msg, mDownNode);
    }

    private void onBookDownStart() {
        TaskMsg msg = new TaskMsg(TaskMsg.MsgType.DOWN_STATUS_UPDATE, DownloadStatus.STATUS_START);
        sendMessage(msg, mDownNode);
    }

    private void onBookFileSizeRecv() {
        TaskMsg msg = new TaskMsg(TaskMsg.MsgType.DOWN_STATUS_UPDATE, DownloadStatus.STATUS_RECV_FILE_SIZE);
        sendMessage(msg, mDownNode);
    }

    private void onBookDRMRecv(String token) {
        // The token is stored on the node before the RECV_TOKEN_DATA update is sent, so listeners
        // can read it from the node.
        mDownNode.setDRMTokenData(token);

        TaskMsg msg = new TaskMsg(TaskMsg.MsgType.DOWN_STATUS_UPDATE, DownloadStatus.STATUS_RECV_TOKEN_DATA);
        sendMessage(msg, mDownNode);
    }


}
