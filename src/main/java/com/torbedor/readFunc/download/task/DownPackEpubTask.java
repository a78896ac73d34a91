package com.torbedor.readFunc.download.task;

import com.torbedor.readBasics.utils.app.PATH;
import com.torbedor.readFunc.download.node.DownNodePackage;
import com.torbedor.readFunc.download.node.DownNodePackageEpub;
import com.torbedor.readFunc.download.node.DownloadFlag;
import com.torbedor.readFunc.download.task.sub.ISubDownTask;
import com.torbedor.readFunc.download.task.sub.SubDownTask;
import com.torbedor.readFunc.fee.manager.AbsFeeDownInfoPackList;

/**
 * EPUB 打包下载任务: there is no pack file. Each chapter of the node's batch list is fetched by a
 * sub task, chained one after the other, to PATH.getSerializedEpubChapPathNameForPackDown. The
 * list's chapter ids are one-based, as the batch API sends them.
 */
public class DownPackEpubTask extends DownPackTask {

    public DownPackEpubTask(DownNodePackage node) {
        // No URL: the download info only carries the task status.
        super(node, null, node.getPackDownPath(), PATH.getSerializedEpubBookDir(node.mBookId));
    }

    /**
     * The batch list says whether more batches follow; an empty list ends the download too.
     */
    @Override
    public boolean isPackDownEnd() {
        AbsFeeDownInfoPackList list = ((DownNodePackageEpub) mDownNode).getDownloadList();
        return list.isEnd() || list.isDownloadListEmpty();
    }

    @Override
    protected boolean runSubTasks() {
        mDownloadInfo.downloadStatus = STATUS_RUN;
        int bookId = mDownNode.mBookId;
        AbsFeeDownInfoPackList list = ((DownNodePackageEpub) mDownNode).getDownloadList();
        SubDownTask first = null;
        SubDownTask last = null;
        if (!list.isDownloadListEmpty()) {
            for (AbsFeeDownInfoPackList.ChapDownloadInfo info : list.getChapDownList()) {
                SubDownTask task = new SubDownTask(DownloadFlag.DOWNLOAD_FLAG_PACK_CHAP, mDownNode, bookId,
                        PATH.getSerializedEpubChapPathNameForPackDown(bookId, info.chapterId - 1), info.url);
                task.setChapIndex(info.chapterId - 1);
                if (last == null) {
                    first = task;
                } else {
                    last.setNextSubDownTask(task);
                }
                last = task;
            }
        }

        if (first == null) {
            onPackDownFinish();
        } else {
            mStartChapId = first.getChapIndex();
            runSubTask(first);
        }
        // True: no pack file is downloaded, before or after the sub tasks.
        return true;
    }

    @Override
    protected void onSubTaskSuccess(ISubDownTask task) {
        super.onSubTaskSuccess(task);
        mEndChapId = ((SubDownTask) task).getChapIndex();
        if (task.getNextSubDownTask() == null) {
            onPackDownFinish();
        }
    }
}
