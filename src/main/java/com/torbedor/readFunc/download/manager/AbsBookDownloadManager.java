/*
 * Base download manager that turns download nodes into queued tasks and relays their outcomes to
 * observers. start runs an optional preprocessing step, then asks the shared DownloadQueueMgr
 * whether a task with the node's key exists: unknown keys go to onTaskStartNew, while known ones
 * are either cancelled and restarted according to the node's cancel flag, or merged and handed to
 * onTaskStartContains. Task messages arrive through update and are routed to finish, error and
 * status hooks that subclasses implement. Fee results come back through one shared listener into
 * onFeeSuccess or onFeeError. onTaskSuccess and onTaskFailed mark the node finished before
 * posting, and skip nodes already marked, so a finished node gets no second result; each result
 * goes first to the node itself and then to the message bus.
 */
package com.torbedor.readFunc.download.manager;

import android.util.Log;

import com.torbedor.base.ui.dialog.OnDialogEventListener;
import com.torbedor.iReader.JNI.core;
import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.readBasics.download.DOWNLOAD_INFO;
import com.torbedor.readBasics.download.Download;
import com.torbedor.readBasics.utils.tools.FILE;
import com.torbedor.readFunc.base.api.IMsgBusProvider;
import com.torbedor.readFunc.base.app.APPFuncUtil;
import com.torbedor.readFunc.base.msg.MsgObserver;
import com.torbedor.readFunc.download.node.DownNodeBase;
import com.torbedor.readFunc.download.queue.DownloadQueueMgr;
import com.torbedor.readFunc.download.queue.IQueueTaskManage;
import com.torbedor.readFunc.download.queue.QueueType;
import com.torbedor.readFunc.download.task.AbsTask;
import com.torbedor.readFunc.download.task.ITaskManage;
import com.torbedor.readFunc.download.task.TaskFailReason;
import com.torbedor.readFunc.download.task.TaskMsg;
import com.torbedor.readFunc.download.task.TaskResult;
import com.torbedor.readFunc.fee.FeeUtil;
import com.torbedor.readFunc.fee.manager.AbsFeeIntent;
import com.torbedor.readFunc.fee.manager.AbsFeeResult;
import com.torbedor.readFunc.fee.manager.FeeManager;
import com.torbedor.readFunc.fee.manager.IFeeResultListener;
import com.torbedor.router.api.Router;

public abstract class AbsBookDownloadManager implements MsgObserver<TaskMsg, DownNodeBase> {

    static {
        // Registered once at class load for the whole queue manager: the busy rule answers true
        // for the FULL queue and false for every other queue type.
        DownloadQueueMgr.getInstance().setTaskBusyHandler(new IQueueTaskManage.IQueueBusy() {
            @Override
            public boolean isWaitForBusy(QueueType type) {
                switch (type) {
                    case FULL:
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Message bus looked up from a plugin provider in the constructor; observer registration and
     * global posting all go through it.
     */
    private IMsgBusProvider mMsgObserver;
    /**
     * One listener shared by every fee request this manager starts; it takes the download node
     * back out of the fee intent and picks the subclass callback by result.
     */
    private final IFeeResultListener<DownNodeBase, AbsFeeResult> mFeeResultListener;

    public AbsBookDownloadManager() {
        // Called before the provider lookup; the returned instance is not kept.
        Router.getInstance();
        mMsgObserver = (IMsgBusProvider) PluginRouterClient.getProvider("pluginwebdiff_reader_plugin",
                "/func/MsgBusProviderImpl");
        mFeeResultListener = (result, intent) -> {
            if (result.isFailed()) {
                Log.w("Download", "Fee result error, chapId:" + intent.getChapId() + ",bookId:" + intent.getBookId() + ",by:" + result.getFailReason().name());
                onFeeError(intent.getDownloadIntent(), result);
            } else if (result.isSuccess()) {
                Log.w("Download", "Fee result success, chapId:" + intent.getChapId() + ",bookId:" + intent.getBookId());
                onFeeSuccess(intent.getDownloadIntent(), result);
            } else {
                // A result that is neither failed nor successful is only logged, so no subclass
                // callback runs for it.
                Log.w("Download", "Fee result unknown, chapId:" + intent.getChapId());
            }
        };
    }

    /**
     * 子类可根据需要选择覆盖
     */
    public void init() {

    }

    @Override
    public void update(TaskMsg msg, String msgInfo, DownNodeBase msgData) {
        // Message types other than these three are ignored.
        switch (msg.type) {
            case DOWN_FINISH:
                onDownFinish(msg, msgData);
                break;
            case DOWN_ERR:
                // Errors for a null node or one already finished are dropped, so a late error
                // after success or cancel does not reach onDownError.
                if (msgData != null && !msgData.isFinishTask()) {
                    onDownError(msg, msgData);
                }
                break;
            case DOWN_STATUS_UPDATE:
                onTaskStatusUpdate(msg, msgData);
                break;
        }
    }

    /**
     * 开始下载任务
     */
    public void start(DownNodeBase node) {
        if (node == null) {
            return;
        }
        // Only flagged nodes go through preProcessTask; the base version returns false, so such
        // nodes stop here unless a subclass overrides it.
        if (node.isNeedPreProcess()) {
            if (!preProcessTask(node)) {
                return;
            }
        }

        processTask(node);
    }

    /**
     * 预处理下载任务
     *
     * @return true：继续下载，false：处理完成，不需要下载
     */
    protected boolean preProcessTask(DownNodeBase node) {
        return false;
    }

    /**
     * 处理下载任务，对于已存在的任务进行合并
     */
    protected void processTask(DownNodeBase node) {
        if (node == null) {
            return;
        }
        // The branch runs inside the queue manager's callback, with flags describing the existing
        // task for this key.
        DownloadQueueMgr.getInstance().processContains(node.getKey(), new ITaskManage.ITaskStatusCallback() {

            @Override
            public void onTaskProcess(boolean isContains, boolean isWorking, boolean isRunning) {
                if (!isContains) {
                    onTaskStartNew(node);

                } else {
                    onTaskStartContainsInternal(node, isWorking, isRunning);
                }
            }

        });
    }

    /**
     * 处理重复下载任务
     */
    private void onTaskStartContainsInternal(DownNodeBase node, boolean isWorking, boolean isRunning) {
        if (node == null) {
            return;
        }

        // BY_CONTAINS always replaces the existing task, BY_CONTAINS_NOT_WORKING only when it is
        // not working, BY_CONTAINS_NOT_RUNNING only when it is not running, and a null flag never
        // replaces; e.g. BY_CONTAINS_NOT_RUNNING with isRunning true keeps and merges.
        boolean needCancelTask = false;
        if (node.mTaskCancelFlag != null) {
            switch (node.mTaskCancelFlag) {
                case BY_CONTAINS:
                    needCancelTask = true;
                    break;
                case BY_CONTAINS_NOT_WORKING:
                    if (!isWorking) {
                        needCancelTask = true;
                    }
                    break;
                case BY_CONTAINS_NOT_RUNNING:
                    if (!isRunning) {
                        needCancelTask = true;
                    }
                    break;
            }
        }

        // 已包含的任务进行取消并新增（取消原因由cancelFlag决定）
        if (needCancelTask) {
            // The public cancelTask only releases the old task's fee, so no failure result is
            // posted for the replaced task.
            cancelTask(node.getKey());
            onTaskStartNew(node);

        } else {
            // 允许对已有任务进行合并优化
            mergeExistTask(node);

            // Merging, when it applies, happens first, so the subclass hook sees the existing task
            // already updated with this node's data.
            boolean ret = onTaskStartContains(node, isWorking, isRunning);
            // 如果子类返回false，说明需要进行新开任务
            if (!ret) {
                onTaskStartNew(node);
            }
        }
    }

    /**
     * 处理重复下载任务时触发，当返回false后，会去尝试新开任务
     */
    protected abstract boolean onTaskStartContains(DownNodeBase node, boolean isWorking, boolean isRunning);

    /**
     * 新开下载任务时触发
     */
    protected abstract void onTaskStartNew(DownNodeBase node);

    /**
     * 下载完成回调
     */
    protected abstract void onDownFinish(TaskMsg msg, DownNodeBase node);

    /**
     * 下载错误回调
     */
    protected abstract void onDownError(TaskMsg msg, DownNodeBase node);

    /**
     * 任务下载成功时调用
     */
    protected void onTaskSuccess(DownNodeBase node) {
        // The finished check stops a second report; a repeated success is logged instead of
        // posted.
        if (!node.isFinishTask()) {
            node.finishTask();
            postMessage(new TaskResult(TaskResult.Type.SUCCESS), node);
        } else {
            Log.e("Download", "onTaskSuccess twice");
        }
    }

    /**
     * 任务下载失败时调用
     */
    protected void onTaskFailed(TaskFailReason reason, DownNodeBase node) {
        if (!node.isFinishTask()) {
            node.finishTask();
            // A user cancel overrides the caller's reason, e.g. FEE_ERR on a node cancelled by the
            // user is posted as DOWN_CANCEL_BY_USR; a repeated failure is silently ignored.
            if (node.isTaskCancelByUser()) {
                reason = TaskFailReason.DOWN_CANCEL_BY_USR;
            }
            postMessage(new TaskResult(TaskResult.Type.FAIL, reason), node);
        }
    }

    /**
     * 计费成功时回调
     */
    protected abstract void onFeeSuccess(DownNodeBase node, AbsFeeResult result);

    /**
     * 计费失败时回调
     */
    protected abstract void onFeeError(DownNodeBase node, AbsFeeResult result);

    /**
     * 下载任务状态更新
     */
    protected void onTaskStatusUpdate(TaskMsg msg, DownNodeBase node) {
        // Status updates are posted only while the node is unfinished, so updates after success or
        // failure are dropped.
        if (!node.isFinishTask()) {
            postMessage(new TaskResult(TaskResult.Type.STATUS_UPDATE, msg.flag), node);
        }
    }

    public void addObserver(Object owner, MsgObserver<TaskResult, DownNodeBase> observer, boolean forceCallback) {
        // forceCallback is handed to the bus unchanged.
        mMsgObserver.addObserve(owner, observer, forceCallback);
    }

    public void removeObserver(MsgObserver<TaskResult, DownNodeBase> observer) {
        mMsgObserver.removeObserver(observer);
    }

    /**
     * 通知外界
     */
    protected void postMessage(TaskResult msg, DownNodeBase data) {
        // A null node is dropped without posting anywhere.
        if (data == null) {
            return;
        }

        // 通知自身
        data.postMessage(msg, null);

        // 通知外界
        boolean ignoreUnforced = !data.allowPostToGlobalHandler();
        mMsgObserver.postMsg(msg, data, ignoreUnforced);
    }

    /**
     * 继续下载任务
     */
    public void startTask(String key) {
        // Passes a null url on to the queue manager.
        startTask(key, null);
    }

    /**
     * 继续下载任务
     */
    public void startTask(String key, String url) {
        DownloadQueueMgr.getInstance().startDownload(key, url);
    }

    /**
     * 取消下载任务
     */
    public void cancelTask(String key) {
        // This cancel only releases the cancelled task's fee; it neither marks a user cancel nor
        // posts a failure.
        DownloadQueueMgr.getInstance().cancel(key, new ITaskManage.ITaskCancel<DownNodeBase>() {

            @Override
            public void onTaskCancel(DownNodeBase task) {
                // 取消计费
                FeeUtil.cancelFee(task);
            }
        });
    }

    /**
     * 取消下载任务
     */
    private void cancelTask(String key, final boolean byUser) {
        // Only with byUser set is the task marked user-cancelled and failed, so observers get
        // DOWN_CANCEL_BY_USR; the fee is cancelled either way.
        DownloadQueueMgr.getInstance().cancel(key, new ITaskManage.ITaskCancel<DownNodeBase>() {

            @Override
            public void onTaskCancel(DownNodeBase task) {
                if (byUser) {
                    task.setTaskCancelByUser(true);
                    onTaskFailed(TaskFailReason.DOWN_CANCEL_BY_USR, task);
                }

                // 取消计费
                FeeUtil.cancelFee(task);
            }
        });
    }

    /**
     * 新增任务，不开启下载
     */
    public void addTask(AbsTask task) {
        if (task == null) {
            return;
        }

        // Registers this manager as the task's observer, so the task's TaskMsg events come back
        // through update.
        task.setObserver(this);

        // 设置下载状态
        int taskStatus = getDefaultDownloadStatus();
        if (task.mDownloadInfo != null) {
            task.mDownloadInfo.downloadStatus = taskStatus;
        }

        DownloadQueueMgr.getInstance().add(task);
    }

    /**
     * 从任务队列中删除任务，不负责停止下载
     */
    public void removeTask(String key) {
        DownloadQueueMgr.getInstance().remove(key);
    }

    /**
     * 获取任务的下载数据
     */
    public DOWNLOAD_INFO getDownloadInfo(String key) {
        // Returns null when no task is queued under this key.
        AbsTask task = DownloadQueueMgr.getInstance().get(key);
        if (task != null) {
            return task.mDownloadInfo;
        }

        return null;
    }

    /**
     * 当前队列是否繁忙
     */
    protected boolean isBusy(QueueType queueType) {
        return DownloadQueueMgr.getInstance().isBusy(queueType);
    }

    /**
     * 合并已有任务下载数据
     */
    protected void mergeExistTask(final DownNodeBase node) {
        // Skipped for nodes that need preprocessing or that opt out of merging.
        if (node.isNeedPreProcess() || !node.needMergeExistNode()) {
            return;
        }

        AbsTask task = DownloadQueueMgr.getInstance().get(node.getKey());
        if (task != null) {
            // 如果新加的任务是优先任务，并且已有的任务不是
            boolean oldPriority = task.isPriorityTask();
            DownNodeBase dstNode = task.getDownNode();
            dstNode.mergeNode(node);
            boolean newPriority = task.isPriorityTask();
            // Only an upgrade is sent to the queue: a task that became priority through the merge
            // is promoted, and a task that lost priority is not demoted.
            if (!oldPriority && newPriority) {
                DownloadQueueMgr.getInstance().setPriorityTask(task);
            }
        }
    }

    protected int getDefaultDownloadStatus() {
        // Base default: new tasks are queued as waiting.
        return Download.STATUS_WAIT;
    }

    /**
     * 尝试拼章并阅读
     */
    protected void tryAppendAndOpen(DownNodeBase node) {
        final String bookPathName = node.getBookPathName();
        final String chapPathName = node.getChapPathName();
        final int bookId = node.mBookId;

        // When the book file does not exist yet nothing happens, and no result is posted.
        boolean readyToAppend = FILE.isExist(bookPathName);
        if (readyToAppend) {
            if (!APPFuncUtil.canBookAppend(bookPathName)) {
                onTaskFailed(TaskFailReason.APPEND_UNABLE_ERR, node);
                return;
            }

            boolean ret = false;
            // Extension "epub", matched case-insensitively, uses the EPUB append; any other
            // extension uses the chapter append with the book id.
            String ext = FILE.getExt(bookPathName);
            if ("epub".equalsIgnoreCase(ext)) {
                ret = core.appendEpubFile(bookPathName, chapPathName);
            } else {
                ret = core.appendChapFile(bookPathName, chapPathName, bookId, null);
            }

            if (!ret) {
                onTaskFailed(TaskFailReason.APPEND_CHAP_ERR, node);
                return;
            }

            // After a successful append, any FULL-queue task keyed by the book path is dropped
            // from the queue.
            if (DownloadQueueMgr.getInstance().contains(QueueType.FULL, bookPathName)) {
                DownloadQueueMgr.getInstance().remove(bookPathName);
            }

            onTaskSuccess(node);

        }
    }

    /**
     * 显示loading
     */
    protected void showTaskProgressDialog(DownNodeBase nodeBase) {
        // The node key is passed as the dialog parameter, and onCancel casts it back to a String
        // to cancel that task as a user cancel.
        APPFuncUtil.showProgressDialog(nodeBase.getProgressDialogMsg(), new OnDialogEventListener() {

            @Override
            public void onCancel(Object param) {
                AbsBookDownloadManager.this.cancelTask((String) param, true);
            }
        }, nodeBase.getKey());
    }

    /**
     * 启动计费
     */
    protected void startFee(AbsTask task) {
        // The task switches to fee status before the request is sent; what follows is left to the
        // subclass fee callbacks reached through mFeeResultListener.
        task.changeToFeeStatus();

        AbsFeeIntent intent = FeeUtil.createFeeIntent(task.getDownNode(), mFeeResultListener);
        FeeManager.getInstance().startFee(intent);
        Log.w("Download", "Fee start, chapId:" + intent.getChapId());
    }

    /**
     * 获取默认队列
     */
    protected abstract QueueType getDefaultQueueType();

    /**
     * 向错误码中带上具体消息
     */
    protected void appendExceptionDetail(TaskFailReason reason, TaskMsg msg) {
        // For an Exception payload the detail is its message followed by one stack frame per line,
        // each ending in CRLF; any other payload clears the detail set by an earlier call.
        if (msg.data instanceof Exception) {
            Exception ex = (Exception) msg.data;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(ex.getMessage() + "\r\n");
            StackTraceElement[] array = ex.getStackTrace();
            for (StackTraceElement element : array) {
                stringBuilder.append(element.toString() + "\r\n");
            }
            reason.setDetail(stringBuilder.toString());
        } else {
            reason.setDetail(null);
        }
    }

}
