/*
 * Runs whole-range package downloads on the PACK_CHAP queue. preProcessTask asks a plugin-provided
 * service for purchase info or epub batch info. Its callback builds a new package node running
 * from the start chapter to one below the reported maximum chapter, then passes it to start.
 * onTaskStartNew turns that node into a DownPackTask or DownPackEpubTask and starts it. When a
 * pack finishes but isPackDownEnd is false, the next batch is requested with isAppend true, which
 * refreshes the same node and starts another task until the pack reports its end.
 */
package com.torbedor.readFunc.download.manager;

import android.util.Log;

import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.readBasics.utils.app.PATH;
import com.torbedor.readFunc.base.api.IDownServiceAPIProvider;
import com.torbedor.readFunc.download.node.DownNodeBase;
import com.torbedor.readFunc.download.node.DownNodePackage;
import com.torbedor.readFunc.download.node.DownNodePackageEpub;
import com.torbedor.readFunc.download.node.DownloadFlag;
import com.torbedor.readFunc.download.queue.DownloadQueueMgr;
import com.torbedor.readFunc.download.queue.QueueType;
import com.torbedor.readFunc.download.task.AbsTask;
import com.torbedor.readFunc.download.task.DownPackEpubTask;
import com.torbedor.readFunc.download.task.DownPackTask;
import com.torbedor.readFunc.download.task.TaskFailReason;
import com.torbedor.readFunc.download.task.TaskMsg;
import com.torbedor.readFunc.download.task.TaskResult;
import com.torbedor.readFunc.fee.manager.AbsFeeDownInfoPack;
import com.torbedor.readFunc.fee.manager.AbsFeeDownInfoPackList;
import com.torbedor.readFunc.fee.manager.AbsFeeResult;
import com.torbedor.router.api.Router;

/**
 * 打包下载管理器
 */
public class DownPackManager extends AbsBookDownloadManager {

    /**
     * volatile so other threads never see a partly constructed instance through the double-checked
     * lock.
     */
    private static volatile DownPackManager sInstance = null;

    public static DownPackManager getInstance() {

        if (sInstance == null) {
            synchronized (DownPackManager.class) {
                if (sInstance == null) {
                    sInstance = new DownPackManager();
                }
            }
        }

        return sInstance;
    }

    private DownPackManager() {
        super();
    }

    /**
     * Chooses the pre-step by node kind and returns false in every case. The node that actually
     * downloads is created later, in the asynchronous service callback.
     */
    @Override
    protected boolean preProcessTask(DownNodeBase node) {
        if (node == null) {
            return false;
        }
        DownNodePackage nodePackage = (DownNodePackage) node;

        if (nodePackage.isEpubDownload() == false) {// 一键下载打包
            buildOneKeyDownloadInfo(nodePackage);
        } else {// Epub补丁包下载
            buildEpubPatchDownloadInfo(nodePackage, false);
        }

        return false;
    }

    @Override
    protected boolean onTaskStartContains(DownNodeBase node,
                                          boolean isWorking,
                                          boolean isRunning) {
        // Returns false for any node whose key is already queued, without reading either state
        // flag.
        return false;
    }

    @Override
    protected void onTaskStartNew(DownNodeBase node) {
        DownNodePackage nodePackage = node.getNodePackage();
        startPackageTask(nodePackage);
    }

    @Override
    protected void onFeeSuccess(DownNodeBase node, AbsFeeResult result) {
    }

    @Override
    protected void onFeeError(DownNodeBase node, AbsFeeResult result) {
    }

    /**
     * Every download error maps to DOWN_PACK_ERR whatever the event flag, with the event's
     * exception detail appended.
     */
    @Override
    protected void onDownError(TaskMsg event, DownNodeBase node) {
        Log.w("Download", "Download fail:" + node.toString());
        TaskFailReason reason = TaskFailReason.DOWN_PACK_ERR;
        appendExceptionDetail(reason, event);
        onTaskFailed(reason, node);
    }

    @Override
    protected void onDownFinish(TaskMsg event, DownNodeBase node) {
        // Only DOWNLOAD_FLAG_PACK events are handled. The task is fetched by key and cast to
        // DownPackTask. In both branches it is removed and the downloaded chapter range is
        // recorded before a STATUS_UPDATE is posted.
        if (event.flag == DownloadFlag.DOWNLOAD_FLAG_PACK) {
            AbsTask task = DownloadQueueMgr.getInstance().get(node.getKey());
            Log.w("Download", "Download finish:" + node.toString());
            DownNodePackage nodePackage = (DownNodePackage) task.getDownNode();
            DownPackTask packTask = (DownPackTask) task;
            if (!packTask.isPackDownEnd()) {
                //--- 补丁下载未结束
                removeTask(task.getKey());
                nodePackage.setDownChapInfo(packTask.getStartChapId(), packTask.getEndChapId());
                postMessage(new TaskResult(TaskResult.Type.STATUS_UPDATE), node);
                // isAppend true makes the callback refresh this node's download list and call
                // startPackageTask again, instead of creating a new node.
                buildEpubPatchDownloadInfo(nodePackage, true);
            } else {
                //--- 本次下载全部结束
                removeTask(task.getKey());
                nodePackage.setDownChapInfo(packTask.getStartChapId(), packTask.getEndChapId());
                postMessage(new TaskResult(TaskResult.Type.STATUS_UPDATE), node);
                onTaskSuccess(node);
            }
        }
    }

    /**
     * Removes the task before the base report. startPackageTask also comes here directly for a
     * node that is already finished.
     */
    @Override
    protected void onTaskSuccess(DownNodeBase node) {
        removeTask(node.getKey());
        super.onTaskSuccess(node);
    }

    /**
     * Cancels the task rather than just removing it, then reports through the base class.
     */
    @Override
    protected void onTaskFailed(TaskFailReason reason, DownNodeBase node) {
        cancelTask(node.getKey());
        super.onTaskFailed(reason, node);
    }

    @Override
    protected QueueType getDefaultQueueType() {
        return QueueType.PACK_CHAP;
    }

    /**
     * synchronized so that the finished check and the queue-then-start pair are not interleaved
     * with another call, such as the one from the batch-info callback. A node that reports
     * isFinish succeeds at once, without creating a task.
     */
    public synchronized void startPackageTask(DownNodePackage node) {
        if (node.isFinish()) {
            onTaskSuccess(node);
            return;
        }

        AbsTask pacakgeTask;
        if (!node.isEpubDownload()) {
            pacakgeTask = new DownPackTask(
                    node,
                    node.getPackDownUrl(),
                    node.getPackDownPath(),
                    PATH.getChapDir());
            addTask(pacakgeTask);
            startTask(pacakgeTask.getKey());
        } else {
            pacakgeTask = new DownPackEpubTask(node);
            addTask(pacakgeTask);
            startTask(pacakgeTask.getKey());
        }
    }

    /**
     * 下载前，先请求已购信息，构造一键下载节点
     */
    protected void buildOneKeyDownloadInfo(final DownNodePackage nodePackage) {

        Router.getInstance();
        IDownServiceAPIProvider api = (IDownServiceAPIProvider) PluginRouterClient.getProvider("pluginwebdiff_reader_plugin", "/func/DownServiceAPIProviderImpl");

        // The end chapter is one below the service's maximum. With start 5 and getMaxChapId 100
        // the new node covers 5 to 99. A maximum of 6 gives end 5, which is not above start, so
        // DOWN_PRE_PROCESS_ERR is reported. A null result or onFail reports the same reason.
        api.getPurchasedInfo(
                nodePackage.mBookId,
                new IDownServiceAPIProvider.Callback<AbsFeeDownInfoPack>() {
                    @Override
                    public void onSuccess(AbsFeeDownInfoPack result) {
                        if (result != null) {
                            int bookId = nodePackage.mBookId;
                            int start = nodePackage.getStartChapID();
                            int end = result.getMaxChapId() - 1;
                            if (start < end) {
                                String downloadApi = result.getDownloadUrl();
                                String downloadPath = nodePackage.getBookFullPath();
                                DownNodePackage node = new DownNodePackage(bookId,
                                        start, end, null, downloadApi, downloadPath, nodePackage.getDownloadChecker());
                                // The new node is built not to merge with an existing node;
                                // mergeNode then takes part of the original request's information
                                // before start.
                                node.setNeedMergeExistNode(false);
                                //---合并部分信息
                                node.mergeNode(nodePackage);

                                start(node);//开始下载
                                return;
                            }
                        }
                        onTaskFailed(TaskFailReason.DOWN_PRE_PROCESS_ERR, nodePackage);
                    }

                    @Override
                    public void onFail() {
                        onTaskFailed(TaskFailReason.DOWN_PRE_PROCESS_ERR, nodePackage);
                    }
                }
        );

    }

    /**
     * 请求EPUB批量下载信息，生成打包下载节点；
     * isAppend为true时刷新当前节点的下载列表并继续下载
     */
    protected void buildEpubPatchDownloadInfo(final DownNodePackage nodePackage,
                                              final boolean isAppend) {

        Router.getInstance();
        IDownServiceAPIProvider api = (IDownServiceAPIProvider) PluginRouterClient.getProvider("pluginwebdiff_reader_plugin", "/func/DownServiceAPIProviderImpl");

        api.getEpubBatchDownInfo(nodePackage,
                new IDownServiceAPIProvider.Callback<AbsFeeDownInfoPackList>() {
                    @Override
                    public void onSuccess(AbsFeeDownInfoPackList result) {
                        if (result != null) {
                            // In append mode the existing node is cast to DownNodePackageEpub and
                            // reused, and the range check below is skipped.
                            if (isAppend) {
                                DownNodePackageEpub downNodeEpub = (DownNodePackageEpub) nodePackage;
                                downNodeEpub.refreshDownList(result);
                                startPackageTask(nodePackage);
                                return;
                            }
                            int bookId = nodePackage.mBookId;
                            int start = nodePackage.getStartChapID();
                            int end = result.getMaxChapId() - 1;
                            // Unlike the one-key path, a non-positive end is accepted too. A
                            // maximum of 0 gives end -1, which still builds an epub node; any
                            // other end must be above start.
                            if (start < end || end <= 0) {
                                String bookPath = nodePackage.getBookFullPath();
                                DownNodePackageEpub node = new DownNodePackageEpub(bookId,
                                        start, end, bookPath, null, result.getBatchDownloadAPIUrl(), result, nodePackage.getDownloadChecker());
                                //---合并部分信息
                                node.mergeNode(nodePackage);

                                start(node);//开始下载
                                return;
                            }
                        }
                        onTaskFailed(TaskFailReason.DOWN_PRE_PROCESS_ERR, nodePackage);
                    }

                    @Override
                    public void onFail() {
                        onTaskFailed(TaskFailReason.DOWN_PRE_PROCESS_ERR, nodePackage);
                    }
                }
        );
    }
}
