/*
 * Chapter download for serialized EPUB books, in the NORMAL_CHAP queue. runSubTasks starts the
 * supporting downloads the node asks for. If preread is requested and head, public resources and
 * chapter list are all needed, it fetches one combined preread package. Otherwise it fetches the
 * head, public resources and chapter list separately, reporting any requested one that isn't
 * needed as finished at once. A DRM token sub task is added when the node requests one. Because
 * runSubTasks returns false, the chapter transfer starts alongside these sub tasks rather than
 * after them.
 */
package com.torbedor.readFunc.download.task;

import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.readBasics.api.net.IUrlProvider;
import com.torbedor.readBasics.utils.app.PATH;
import com.torbedor.readBasics.utils.tools.FILE;
import com.torbedor.readFunc.download.node.DownNodeBase;
import com.torbedor.readFunc.download.node.DownNodeChapter;
import com.torbedor.readFunc.download.node.DownNodeChapterEpub;
import com.torbedor.readFunc.download.node.DownloadFlag;
import com.torbedor.readFunc.download.queue.QueueType;
import com.torbedor.router.api.Router;

public class DownChapEpubTask extends DownChapTask {
    public DownChapEpubTask(DownNodeBase downNodeBase) {
        super(downNodeBase);

        //创建目录
        FILE.createDir(PATH.getSerializedEpubBookDir(downNodeBase.mBookId));
        FILE.createDir(PATH.getSerializedEpubBookResDir(downNodeBase.mBookId));
        FILE.createDir(PATH.getChapListDir());
    }

    @Override
    public QueueType getDefaultQueueType() {
        return QueueType.NORMAL_CHAP;
    }

    @Override
    public void initDownload() {
        DownNodeChapter node = mDownNode.getNodeChapter();

        String filePathName = node.mChapPathName;
        String downUrl = node.mDownloadUrl;

        super.init(downUrl, filePathName, 0, true);
        super.initDownload();

        // Any old chapter file is removed after init has taken the path.
        FILE.delete(filePathName);
    }

    @Override
    protected boolean runSubTasks() {
        // Assumes the node is a DownNodeChapterEpub; any other node type throws ClassCastException
        // here.
        DownNodeChapterEpub nodeEpub = (DownNodeChapterEpub) mDownNode;
        int bookId = nodeEpub.mBookId;
        int chapId = nodeEpub.mChapID;
        String savePathName = null;
        String downloadUrl = null;

        // Each need flag decides between fetching a piece and reporting it finished straight away.
        boolean isNeedDownloadHead = nodeEpub.isNeedDownloadHead(nodeEpub.getBookPathName());
        boolean isNeedDownloadPub = nodeEpub.isNeedDownloadPubRes();
        boolean isNeedDownloadChapList = nodeEpub.isNeedDownloadChapList();

        /**
         * 下载顺序HEAD -> PUB -> ChapList
         */

        Router.getInstance();
        IUrlProvider urlProvider = (IUrlProvider) PluginRouterClient.getProvider("pluginwebdiff_reader_plugin", "/reader/UrlProviderImpl");

        // Example: preread requested and head, public resources and chapter list all needed gives
        // a single PER_RES sub task; if any one is not needed, the separate branches below run
        // instead.
        if (nodeEpub.isDownloadPreRes() &&
                isNeedDownloadChapList &&
                isNeedDownloadPub &&
                isNeedDownloadHead) {
            savePathName = PATH.getSerializedEpubPreResPathName(bookId);
            downloadUrl = urlProvider.getEpubZipDownloadUrl() + bookId;
            //预读子任务
            runSubTask(DownloadFlag.DOWNLOAD_FLAG_PER_RES, savePathName, downloadUrl);
        } else {
            if (nodeEpub.isDownloadHead()) {
                if (isNeedDownloadHead) {
                    savePathName = nodeEpub.mBookPathName;
                    downloadUrl = urlProvider.getEpubHeadDownloadUrl() + bookId;
                    runSubTask(DownloadFlag.DOWNLOAD_FLAG_HEAD, savePathName, downloadUrl);
                } else {
                    //push message
                    sendMessage(new TaskMsg(TaskMsg.MsgType.DOWN_FINISH, DownloadFlag.DOWNLOAD_FLAG_HEAD), nodeEpub);
                }
            }
            if (nodeEpub.isDownloadPubRes()) {
                if (isNeedDownloadPub) {
                    // The public resource file is saved under index 0.
                    savePathName = PATH.getSerializedEpubResPathName(bookId, 0);
                    downloadUrl = urlProvider.getEpubResDownloadUrl() + bookId;
                    runSubTask(DownloadFlag.DOWNLOAD_FLAG_PUB_RES, savePathName, downloadUrl);
                } else {
                    //push message
                    sendMessage(new TaskMsg(TaskMsg.MsgType.DOWN_FINISH, DownloadFlag.DOWNLOAD_FLAG_PUB_RES), nodeEpub);
                }
            }

            if (nodeEpub.isDownloadChapList()) {
                if (isNeedDownloadChapList) {
                    savePathName = PATH.getChapListPathName_New(bookId);
                    downloadUrl = "https://api.books.example/zyhw/u/p/api.php?Act=getChapterListVersion&dt=xml&bid=" + bookId + "&sid=1&vs=0";
                    // The chapter list URL ends with the book id as a query parameter.
                    runSubTask(DownloadFlag.DOWNLOAD_FLAG_CHAP_LIST, savePathName, downloadUrl);
                } else {
                    sendMessage(new TaskMsg(TaskMsg.MsgType.DOWN_FINISH, DownloadFlag.DOWNLOAD_FLAG_CHAP_LIST), nodeEpub);
                }
            }
        }

        // The token is fetched whenever the node asks for it, on either branch, with
        // isBecauseExpired passed as true.
        if (nodeEpub.isDownloadToken()) {
            runSubTaskDrm(true);
        }

        // False: the chapter download starts right away in AbsTask.start instead of waiting for
        // these sub tasks.
        return false;
    }

    @Override
    protected void onMainTaskCancel() {
        super.onMainTaskCancel();
    }
}
