/*
 * Drives single-chapter downloads, both plain and epub, on the NORMAL_CHAP queue. Each new node
 * becomes a DownChapTask or a DownChapEpubTask. An immediate download starts at once through
 * startTask when the chapter is free, or through startFee when it is not. Cache downloads wait in
 * the queue, and startNextWaitTask pulls them one at a time. Fee results, download errors and
 * finish events all end in onTaskSuccess or onTaskFailed, and both of those call
 * startNextWaitTask, so the queue keeps draining after every outcome.
 */
package com.torbedor.readFunc.download.manager;

import android.util.Log;

import com.torbedor.iReader.JNI.core;
import com.torbedor.readBasics.utils.app.PATH;
import com.torbedor.readBasics.utils.tools.FILE;
import com.torbedor.readFunc.base.app.APPFuncUtil;
import com.torbedor.readFunc.download.DownloadCreater;
import com.torbedor.readFunc.download.node.DownNodeBase;
import com.torbedor.readFunc.download.node.DownNodeChapter;
import com.torbedor.readFunc.download.node.DownNodeChapterCache;
import com.torbedor.readFunc.download.node.DownNodeChapterEpub;
import com.torbedor.readFunc.download.node.DownloadFlag;
import com.torbedor.readFunc.download.queue.DownloadQueueMgr;
import com.torbedor.readFunc.download.queue.QueueType;
import com.torbedor.readFunc.download.task.AbsTask;
import com.torbedor.readFunc.download.task.DownChapEpubTask;
import com.torbedor.readFunc.download.task.DownChapTask;
import com.torbedor.readFunc.download.task.ITaskMatch;
import com.torbedor.readFunc.download.task.TaskFailReason;
import com.torbedor.readFunc.download.task.TaskMsg;
import com.torbedor.readFunc.download.task.TaskResult;
import com.torbedor.readFunc.fee.FeeUtil;
import com.torbedor.readFunc.fee.manager.AbsFeeResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 章节下载管理器
 */
public class DownChapManager extends AbsBookDownloadManager {

    /**
     * Number of chapters that buildCacheTask queues as auto-order fee downloads. It is public and
     * mutable, but buildCacheTask never uses less than CHACHE_FEE_MIN_NUM. The constants it reads
     * are compile-time values, so it starts at 1 despite being declared above them.
     */
    public static int mAutoFeeMaxNum = DownChapManager.CHACHE_FEE_MAX_NUM;

    /**
     * Total chapters queued per cache request, counted from the chapter after mChapStart. It
     * starts at 2, so on an auto-order book one chapter goes through the auto-order loop and the
     * next through the pre-download loop.
     */
    public static int mAutoCacheMaxNum = DownChapManager.CHACHE_FEE_MIN_NUM + 1;

    public static final int CHACHE_FEE_MIN_NUM = 1;

    public static final int CHACHE_FEE_MAX_NUM = CHACHE_FEE_MIN_NUM;

    /**
     * volatile so the double-checked lock in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile DownChapManager sInstance = null;

    /**
     * The unsynchronized check keeps later calls cheap. The second check inside the lock stops two
     * threads that both saw null from creating two managers.
     */
    public static DownChapManager getInstance() {

        if (sInstance == null) {
            synchronized (DownChapManager.class) {
                if (sInstance == null) {
                    sInstance = new DownChapManager();
                }
            }
        }

        return sInstance;
    }

    private DownChapManager() {
        super();
    }

    /**
     * Expands the node's chapter-cache view into per-chapter nodes through buildCacheTask. Returns
     * false in every case, including for a null node.
     */
    @Override
    protected boolean preProcessTask(DownNodeBase node) {
        if (node == null) {
            return false;
        }

        final DownNodeChapterCache downCacheNode = node.getNodeChapterCache();
        buildCacheTask(downCacheNode);

        return false;
    }

    /**
     * Handles a node whose key is already queued, and returns true in every case. When the queued
     * task is idle and the new request asks to download now, startWaitTask promotes it, picking
     * either download or fee.
     */
    @Override
    protected boolean onTaskStartContains(DownNodeBase node,
                                          boolean isWorking,
                                          boolean isRunning) {
        DownNodeChapter nodeC = (DownNodeChapter) node;
        String nodeKey = nodeC.getKey();
        // A task that is already working needs nothing more, so only the idle case can be
        // promoted.
        if (isWorking) {
            return true;
        }
        if (nodeC.isDownNow() == true) {
            startWaitTask(nodeKey);
        }
        return true;
    }

    @Override
    protected void onTaskStartNew(DownNodeBase node) {
        DownNodeChapter nodeC = (DownNodeChapter) node;
        String nodeKey = nodeC.getKey();

        // The task is queued before any start call; the calls below refer to it by key or by the
        // returned task.
        AbsTask task = addTask(nodeC);

        // ==========================================
        //  与立即下载关联的处理
        // ==========================================
        if (nodeC.isDownNow() == true) {
            // Free chapters download directly. Paid ones go through ordering first, and
            // onFeeSuccess then starts the download with the URL returned by the fee step.
            if(nodeC.isFreeDownload()) {
                startTask(nodeKey);
            } else {
                startFee(task);
            }
            if (nodeC.isShowProgressDialog() == true) {
                showTaskProgressDialog(node);
            }
        }

        // ==========================================
        //  与缓存下载关联的处理
        // ==========================================
        if (nodeC.isCacheDownload() == true) {
            // Cache downloads are not started directly. They wait in the queue, and
            // startNextWaitTask starts one only when the queue is not busy.
            startNextWaitTask();
        }

    }

    /**
     * Starts the queued task with the download URL from the fee result. A null node is ignored.
     */
    @Override
    protected void onFeeSuccess(DownNodeBase node, AbsFeeResult result) {
        if (node == null) {
            return;
        }
        String downloadUrl = result.getDownLoadUrl();
        if (node.isEpubDownload() == true) {
            DownNodeChapterEpub nodeE = (DownNodeChapterEpub) node;
        }
        startTask(node.getKey(), downloadUrl);
    }

    /**
     * A failed or cancelled order cancels the task and reports failure. For a cache chapter whose
     * mIsContinueFee is false, every waiting cache task is also cleared from the queue.
     */
    @Override
    protected void onFeeError(DownNodeBase node, AbsFeeResult result) {
        if (node == null) {
            return;
        }
        cancelTask(node.getKey());

        DownNodeChapter nodeC = (DownNodeChapter) node;

        // ==========================================
        //  缓存下载章节需要处理当前下载队列以及后续任务
        // ==========================================
        if (nodeC.isCacheDownload() == true) {
            if (nodeC.mIsContinueFee == false) {
                clearWaitingCacheTask();
            }
        }

        // A user cancellation is reported as FEE_CANCEL, and any other fee failure reason as
        // FEE_ERR.
        if (AbsFeeResult.FailReason.FEE_CANCEL.equals(result.getFailReason())) {
            onTaskFailed(TaskFailReason.FEE_CANCEL, nodeC);
        } else {
            onTaskFailed(TaskFailReason.FEE_ERR, nodeC);
        }
    }

    /**
     * Cancels the task and maps the failing part to a failure reason. An epub chapter-list failure
     * returns early: the task is not cancelled and no failure is reported.
     */
    @Override
    protected void onDownError(TaskMsg event, DownNodeBase node) {
        DownNodeChapter nodeC = (DownNodeChapter) node;
        if (nodeC.isEpubDownload() == true && event.flag == DownloadFlag.DOWNLOAD_FLAG_CHAP_LIST) {
            return;
        }
        cancelTask(nodeC.getKey());

        // Default for any flag not matched below, so an unlisted flag is reported as
        // DOWN_CHAP_ERR.
        TaskFailReason reason = TaskFailReason.DOWN_CHAP_ERR;
        switch (event.flag) {
            case DownloadFlag.DOWNLOAD_FLAG_HEAD:
                reason = TaskFailReason.DOWN_HEAD_ERR;
                break;
            case DownloadFlag.DOWNLOAD_FLAG_PER_RES:
                reason = TaskFailReason.DOWN_PRE_RES_ERR;
                break;
            case DownloadFlag.DOWNLOAD_FLAG_PUB_RES:
                reason = TaskFailReason.DOWN_PUB_RES_ERR;
                break;
            case DownloadFlag.DOWNLOAD_FLAG_CHAP:
                reason = TaskFailReason.DOWN_CHAP_ERR;
                break;
            case DownloadFlag.DOWNLOAD_FLAG_TOKEN: {
                reason = TaskFailReason.DOWN_DRM_ERR;
                break;
            }
        }

        appendExceptionDetail(reason, event);
        Log.e("Download", "onDownError:" + reason.name());
        onTaskFailed(reason, nodeC);
    }

    /**
     * Plain chapters complete on the chapter flag, or on the head flag once the node reports
     * isDownloadFinish. Epub chapters first post-process whichever resource part just finished,
     * then report success once the whole node reports finished.
     */
    @Override
    protected void onDownFinish(TaskMsg event, DownNodeBase node) {
        DownNodeChapter nodeC = (DownNodeChapter) node;
        if (nodeC.isEpubDownload() == false) {
            // Flag 1 removes the task. When mFinishOpen is false the chapter is not appended or
            // opened, but success is still reported and the next waiting task starts.
            if (event.flag == DownloadFlag.DOWNLOAD_FLAG_CHAP) {
                removeTask(nodeC.getKey());
                if (nodeC.mFinishOpen == false) {
                    onTaskSuccess(nodeC);
                    return;
                }
                // mDownChapOnly reports success without appending the chapter to the book or
                // opening it.
                if (nodeC.mDownChapOnly) {
                    onTaskSuccess(nodeC);
                } else {
                    tryAppendAndOpen(nodeC);
                }
            } else if (event.flag == DownloadFlag.DOWNLOAD_FLAG_HEAD && nodeC.isDownloadFinish() == true) {
                // This head-event path also appends and opens the chapter, but unlike the chapter
                // branch it does not remove the task first.
                tryAppendAndOpen(nodeC);
            }
        } else {
            // For epub, the chapter content itself needs no extra step; only resource parts are
            // unzipped or renamed.
            if (event.flag != DownloadFlag.DOWNLOAD_FLAG_CHAP) {
                if (event.flag == DownloadFlag.DOWNLOAD_FLAG_PER_RES) {
                    onEpubPreResDownload(node);
                } else if (event.flag == DownloadFlag.DOWNLOAD_FLAG_PUB_RES) {
                    onEpubPubResDownload(node);
                } else if (event.flag == DownloadFlag.DOWNLOAD_FLAG_HEAD) {
                    onEpubHeadDownload(node);
                }
            }
            // Success is reported only while isFinishTask is false, so later part events on a node
            // for which it is already true do nothing more here.
            if (nodeC.isDownloadFinish() && nodeC.isFinishTask() == false) {
                removeTask(nodeC.getKey());
                onTaskSuccess(nodeC);
            }
        }
    }

    /**
     * Hides the dialog if it was shown, reports success, then pulls the next waiting chapter.
     */
    @Override
    protected void onTaskSuccess(DownNodeBase node) {
        Log.e("Download", "onTaskSuccess:" + node.getChapId());

        if (node.isShowProgressDialog() == true) {
            APPFuncUtil.hideProgressDialog();
        }

        super.onTaskSuccess(node);
        startNextWaitTask();
    }

    /**
     * Failures of cache downloads skip the base failure report. Every failure still hides a shown
     * dialog and calls startNextWaitTask.
     */
    @Override
    protected void onTaskFailed(TaskFailReason reason, DownNodeBase node) {
        Log.e("Download", "onTaskFail:" + node.getChapId() + ",by:" + reason.name());

        if (node.isShowProgressDialog() == true) {
            APPFuncUtil.hideProgressDialog();
        }
        if (node.isCacheDownload() == false) {
            super.onTaskFailed(reason, node);
        }
        startNextWaitTask();
    }

    @Override
    protected void onTaskStatusUpdate(TaskMsg event, DownNodeBase node) {
        // Forwards a part-level status change as a STATUS_UPDATE result that carries the event
        // flag.
        postMessage(new TaskResult(TaskResult.Type.STATUS_UPDATE, event.flag), node);
    }

    /*————————————私有的类方法————————————*/
    private AbsTask addTask(DownNodeChapter nodeC) {
        // Epub chapters get a DownChapEpubTask and all others a DownChapTask; the overloaded
        // addTask(AbsTask) then queues it.
        AbsTask task;
        if (nodeC.isEpubDownload()) {
            task = new DownChapEpubTask(nodeC);
        } else {
            task = new DownChapTask(nodeC);
        }
        addTask(task);
        return task;
    }

    @Override
    protected QueueType getDefaultQueueType() {
        return QueueType.NORMAL_CHAP;
    }

    private void startNextWaitTask() {
        // Starts at most one waiting chapter per call, and does nothing while the NORMAL_CHAP
        // queue is busy or empty.
        if (isBusy(QueueType.NORMAL_CHAP)) {
            Log.w("Download", "startNextWaitTask fail by queue busy");
            return;
        }

        AbsTask task = DownloadQueueMgr.getInstance().getNext(QueueType.NORMAL_CHAP);
        if (task == null) {
            Log.w("Download", "startNextWaitTask fail by queue empty");
            return;
        }

        //---如果章节在章后，清空后续未开始的下载任务
        DownNodeChapter nodeC = (DownNodeChapter) task.getDownNode();
        int bookId = nodeC.mBookId;
        int chapId = nodeC.mChapID;

        int minFeeChapID = FeeUtil.getStartFeeChapterId(bookId);
        //--- 清空章节以该章后章节，以防后续乱章
        if (!nodeC.isFeeByAutoOrder() && minFeeChapID > 0 && chapId >= minFeeChapID && !nodeC.mIsContinueFee) {
            // A chapter that is not auto-ordered and is at or past the book's first paid chapter
            // stops the chain. With minFeeChapID 20, chapter 25 clears every waiting task of that
            // book and nothing starts, while chapter 19 proceeds. A zero or negative minFeeChapID
            // or mIsContinueFee skips this check.
            Log.w("Download", "startNextWaitTask fail by minFee,clear waiting task");
            clearWaitingTasks(bookId, QueueType.NORMAL_CHAP);
            return;
        }

        if(nodeC.isFreeDownload()) {
            //---开始下载
            startTask(nodeC.getKey());
        } else {
            //---开始订购
            startFee(task);
        }
    }

    /**
     * Called from onTaskStartContains for a key already in the NORMAL_CHAP queue. Starts that task
     * directly when the chapter is free, or its fee step otherwise.
     */
    private void startWaitTask(String key) {
        AbsTask item = DownloadQueueMgr.getInstance().get(QueueType.NORMAL_CHAP, key);
        DownNodeChapter nodeC = (DownNodeChapter) item.getDownNode();
        if (nodeC.isFreeDownload()) {
            //---如果是免费章节
            startTask(key);
        } else {
            startFee(item);
        }
    }

    /**
     * Removes the waiting tasks of bookId from the given queue; the log shows what remains in
     * NORMAL_CHAP.
     */
    private void clearWaitingTasks(final int bookId, QueueType downloadType) {
        DownloadQueueMgr.getInstance().clearWaiting(downloadType, new ITaskMatch() {
            @Override
            public boolean isMatch(AbsTask task) {
                return task.getDownNode().mBookId == bookId;
            }
        });
        Log.e("Download", "clearWaitingTask queue[" + DownloadQueueMgr.getInstance().getTaskCount(QueueType.NORMAL_CHAP) + "]");
    }

    /**
     * Removes every waiting cache-download task from NORMAL_CHAP, whatever its book.
     */
    private void clearWaitingCacheTask() {
        DownloadQueueMgr.getInstance().clearWaiting(QueueType.NORMAL_CHAP, new ITaskMatch() {
            @Override
            public boolean isMatch(AbsTask task) {
                return task.getDownNode().isCacheDownload();
            }
        });
        Log.e("Download", "clearWaitingCacheTask queue[" + DownloadQueueMgr.getInstance().getTaskCount(QueueType.NORMAL_CHAP) + "]");
    }

    private void buildCacheTask(DownNodeChapterCache downCacheNode) {
        // With mChapStart 10 and the default counts, chapStart is 11, chapCacheMax is 13 and
        // chapFeeMax is 1. On an auto-order book chapter 11 is queued in the first loop and
        // chapter 12 in the second; otherwise both come from the second loop. Chapters the
        // listener rejects are skipped but still count toward the limit.
        int bookId = downCacheNode.mBookId;
        int chapStart = downCacheNode.mChapStart + 1;
        int chapCacheMax = mAutoCacheMaxNum + chapStart;//---最大预下载数目
        int chapFeeMax = Math.max(mAutoFeeMaxNum, DownChapManager.CHACHE_FEE_MIN_NUM);//---包月或者自动订购下载数目;
        boolean isEpub = downCacheNode.isEpubDownload();

        int i = chapStart;

        boolean isAutoOrder = FeeUtil.isAutoOrder(bookId);

        //---包月／自动订购缓存下载
        for (; i < chapFeeMax + chapStart && i < chapCacheMax && isAutoOrder ; i++) {
            // The first loop runs only for auto-order books and is capped by both the fee count
            // and the cache limit. i carries over into the second loop, so no chapter is queued
            // twice.
            if (downCacheNode.mCheckListener.needToDownload(i)) {

                DownNodeBase nodeBase = new DownloadCreater(isEpub).
                        createChapter(bookId, i, true).
                        setNeedMergeExistTask(false).
                        create();

                //---合并参数
                nodeBase.mergeNode(downCacheNode);
                // Marking the node as auto-ordered also exempts it from the first-paid-chapter
                // check in startNextWaitTask.
                nodeBase.setFeeByAutoOrder(true);
                //---是否需要继续订购
                DownNodeChapter chapDownNode = (DownNodeChapter) nodeBase;
                chapDownNode.mIsContinueFee = downCacheNode.mCheckListener.continueFee(i);

                start(nodeBase);
            }
        }

        //---预下载部分
        for (; i < chapCacheMax; i++) {
            // Pre-download chapters leave fee-by-auto-order unset, so startNextWaitTask applies
            // the first-paid-chapter check to them unless continueFee returned true.
            if (downCacheNode.mCheckListener.needToDownload(i)) {

                DownNodeBase nodeBase = new DownloadCreater(isEpub).
                        createChapter(bookId, i, true).
                        setNeedMergeExistTask(false).
                        create();

                //---合并参数
                nodeBase.mergeNode(downCacheNode);
                //---是否需要继续订购
                DownNodeChapter chapDownNode = (DownNodeChapter) nodeBase;
                chapDownNode.mIsContinueFee = downCacheNode.mCheckListener.continueFee(i);

                start(nodeBase);
            }
        }

    }

    /*——————功能：epub解压——————*/

    private void onEpubPreResDownload(DownNodeBase node) {
        // Unzips the pre-resource archive into the book directory. It then renames the public
        // resource file from its version-0 path to the path for the version read by
        // core.getSerialEpubPubResVersion. A failed unzip cancels the task and reports
        // DOWN_PRE_RES_ERR before any rename.
        int bookId = node.mBookId;
        String preZipResPathName = PATH.getSerializedEpubPreResPathName(bookId);
        String pubResPathName = PATH.getSerializedEpubResPathName(bookId, 0);
        String bookPathName = node.getBookPathName();

        boolean unzipSuccess = unZipSerializedEpub(bookId, preZipResPathName, bookPathName);
        if (!unzipSuccess) {
            cancelTask(node.getKey());
            onTaskFailed(TaskFailReason.DOWN_PRE_RES_ERR, node);
            return;
        }

        if (pubResPathName != null) {
            int resVersion = core.getSerialEpubPubResVersion(pubResPathName);
            String newResPath = PATH.getSerializedEpubResPathName(bookId, resVersion);
            FILE.rename(pubResPathName, newResPath);
        }

    }

    private void onEpubHeadDownload(DownNodeBase node) {
    }

    private void onEpubPubResDownload(DownNodeBase node) {
        // Performs the same version rename as onEpubPreResDownload, triggered when the public
        // resource part finishes on its own.
        int bookId = node.mBookId;
        String pubResPathName = PATH.getSerializedEpubResPathName(bookId, 0);

        int resVersion = core.getSerialEpubPubResVersion(pubResPathName);
        String newResPath = PATH.getSerializedEpubResPathName(bookId, resVersion);
        FILE.rename(pubResPathName, newResPath);
    }

    /**
     * Extracts into the book's serialized-epub directory. The catalog and the .zyepub entries go
     * to fixed paths. Files that already exist are not overwritten. The zip file is closed and
     * deleted whether extraction succeeds or fails. On an exception the method returns false, and
     * files extracted so far stay in place.
     */
    private static boolean unZipSerializedEpub(int bookId, String zipPathName, String epubPathName) {
        // A null path returns false before the try, so nothing is closed or deleted in that case.
        if (zipPathName == null) {
            return false;
        }

        ZipFile zipFile = null;
        try {
            String savePath = PATH.getSerializedEpubBookDir(bookId);
            File saveFileDir = new File(savePath);
            if (!saveFileDir.exists()) {
                saveFileDir.mkdirs();
            }
            zipFile = new ZipFile(zipPathName);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String zipEntryName = entry.getName();
                // Entry names containing "../" are skipped outright. Names that still resolve
                // outside savePath are caught below by isInsideDir.
                if (zipEntryName != null && zipEntryName.contains("../")) {
                    continue;
                }
                // The entry stream is opened before the path checks, so each skip branch closes it
                // itself.
                InputStream in = zipFile.getInputStream(entry);
                File desFile;
                if (entry.isDirectory()) {
                    desFile = new File(savePath + zipEntryName);
                    if (!isInsideDir(saveFileDir, desFile)) {
                        in.close();
                        continue;
                    }
                    desFile.setReadable(true);
                    desFile.setWritable(true);
                    if (!desFile.exists()) {
                        desFile.mkdir();
                    }
                } else {
                    String fileName;
                    // Catalog and .zyepub entries go to fixed paths and bypass the containment
                    // check. Every other entry lands under savePath plus its name.
                    if (zipEntryName.endsWith(".catalog")) {
                        fileName = PATH.getChapListPathName_New(bookId);
                    } else if (zipEntryName.endsWith(".zyepub")) {
                        fileName = epubPathName;
                    } else {
                        fileName = savePath + zipEntryName;
                        if (!isInsideDir(saveFileDir, new File(fileName))) {
                            in.close();
                            continue;
                        }
                    }
                    desFile = new File(fileName);
                    // An existing target is left untouched, but its stream is still closed below.
                    if (!desFile.exists()) {
                        desFile.createNewFile();
                        desFile.setReadable(true);
                        desFile.setWritable(true);
                        // Copies in 1 MiB chunks until read returns no bytes; the inner finally
                        // closes the output even if a write throws.
                        byte[] buffer = new byte[1024 * 1024];
                        int readCount = 0;
                        OutputStream out = new FileOutputStream(desFile);
                        try {
                            while ((readCount = in.read(buffer)) > 0) {
                                out.write(buffer, 0, readCount);
                            }
                        } finally {
                            out.close();
                        }
                    }
                    in.close();
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            return false;
        } finally {
            // Runs after every path through the try, so the archive is closed and then deleted on
            // both success and failure.
            FILE.close(zipFile);
            FILE.delete(zipPathName);
        }
        return true;
    }

    private static boolean isInsideDir(File dir, File file) throws IOException {
        // Canonical paths resolve symlinks and dot segments first. The separator suffix rejects
        // siblings that share a prefix: base /a/book contains /a/book/x but not /a/book2/x.
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        return target.equals(base) || target.startsWith(base + File.separator);
    }

}
