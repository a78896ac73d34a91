/*
 * Adapts the base Download transfer to a DownNodeBase. The node's URL, HTTP method, headers and
 * params feed init. The download's progress record is shared with the node, so both see one
 * status. start first lets a subclass launch sub downloads through runSubTasks: if it returns
 * false, the main transfer begins at once, and otherwise it begins when a sub task marked to run
 * before it succeeds. Sub task results flow through mSubTaskCallback, which ORs the sub task's
 * flag into the node, posts a TaskMsg to the observer and drops the task from mSubDownTasks. A
 * separate synchronized mStatus tracks INIT, FEE and DOWNLOAD.
 */
package com.torbedor.readFunc.download.task;

import com.torbedor.readBasics.download.Download;
import com.torbedor.readBasics.utils.util.STR;
import com.torbedor.readFunc.base.app.URLBaseUtil;
import com.torbedor.readFunc.base.msg.MsgObserver;
import com.torbedor.readFunc.download.node.DownNodeBase;
import com.torbedor.readFunc.download.node.DownloadFlag;
import com.torbedor.readFunc.download.queue.QueueType;
import com.torbedor.readFunc.download.task.sub.ISubDownTask;
import com.torbedor.readFunc.download.task.sub.SubDownTask;
import com.torbedor.readFunc.download.task.sub.SubDownTaskDrm;
import com.torbedor.readFunc.download.task.sub.SubDownTaskManager;

import java.util.LinkedList;

public abstract class AbsTask extends Download {
    protected DownNodeBase mDownNode;
    protected MsgObserver<TaskMsg, DownNodeBase> mMsgObserver;
    protected QueueType mCustomQueueType;
    /**
     * Sub tasks that were started and have not yet succeeded or failed; onMainTaskCancel cancels
     * each one left here.
     */
    protected LinkedList<ISubDownTask> mSubDownTasks = new LinkedList<>();
    /**
     * Scheduling state kept apart from mDownloadInfo.downloadStatus. It stays INIT until start or
     * changeToFeeStatus, and is read and written only under the object's lock.
     */
    protected TaskStatus mStatus = TaskStatus.INIT;

    public AbsTask(DownNodeBase node) {
        mDownNode = node;
        // Called from the constructor, so a subclass override runs before that subclass's own
        // field initializers. It may rely only on mDownNode and inherited state.
        initDownload();
    }

    public abstract QueueType getDefaultQueueType();

    /**
     * 如果不用就用默认队列
     * @return 当前队列类型
     */
    public QueueType getTaskQueueType() {
        // A type set through setCustomQueueType wins; with none set, a DownBookTask, for example,
        // reports FULL.
        if (null != mCustomQueueType) return mCustomQueueType;
        return getDefaultQueueType();
    }

    protected void initDownload() {
        // The node and the download share one progress record, so status changes made by Download
        // are visible through the node; a status the node already carries is restored into it.
        mDownNode.mDownloadInfo = mDownloadInfo;
        if (mDownNode.hasDownloadStatus()) {
            setDownloadStatus(mDownNode.mDownloadStatus);
        }
    }

    @Override
    public void init(String url, String filePathName, int fileSize, boolean isCreateDir) {
        // Request parameters are appended to the URL before the base class stores it; method,
        // headers and body params come from the node.
        super.init(URLBaseUtil.appendURLParam(url),
                filePathName, fileSize, isCreateDir);
        super.setHttpRequestParams(mDownNode.isUseHttpPost(),
                mDownNode.getHttpHeaders(),
                mDownNode.getHttpParams());
    }

    @Override
    public void start() {
        // runSubTasks returns true when a sub task will start the main transfer itself on success.
        // Every override shown returns false, so the main transfer starts here straight away.
        boolean ret = runSubTasks();
        if (!ret) {
            //直接开始的
            super.start();
        }
        // The status becomes DOWNLOAD even when the main transfer is deferred to a sub task.
        changeToDownStatus();
    }

    @Override
    public void cancel() {
        super.cancel();
        // Base cancel runs first, then every sub task still pending is cancelled.
        onMainTaskCancel();
    }

    public String getKey() {
        return mDownNode.getKey();
    }

    public boolean isPriorityTask() {
        return mDownNode.isPriority();
    }

    public boolean canDownload() {
        // A node whose download URL STR.isEmpty reports as empty is not downloadable.
        return !STR.isEmpty(mDownNode.mDownloadUrl);
    }

    public DownNodeBase getDownNode() {
        return mDownNode;
    }

    public void setObserver(MsgObserver<TaskMsg, DownNodeBase> msgObserver) {
        mMsgObserver = msgObserver;
    }

    /**
     * 给新增的自定义队列类型
     *
     * @param type
     */
    public void setCustomQueueType(QueueType type) {
        mCustomQueueType = type;
    }

    protected void sendMessage(TaskMsg msg, DownNodeBase downNodeBase) {
        if (null != mMsgObserver) {
            // Nothing is sent until setObserver has been called; the second argument of update is
            // always null here.
            mMsgObserver.update(msg, null, downNodeBase);
        }
    }

    /****************************SUB TASK****************************/
    protected boolean runSubTasks() {
        // Default: there are no sub tasks, so start runs the main transfer directly.
        return false;
    }

    /**
     * 子任务消息回调
     */
    protected ISubDownTask.Callback mSubTaskCallback = new ISubDownTask.Callback() {

        @Override
        public void onSuccess(ISubDownTask task) {
            onSubTaskSuccess(task);

            // A sub task that must precede the main download starts it here. It calls
            // Download.start directly, so runSubTasks is not run again.
            if (task.isRunBeforeMainTask()) {
                //子任务做完开始主任务
                AbsTask.super.start();
            }
            // Sub tasks can form a chain: each success starts the next one through runSubTask,
            // which registers it only if the manager accepts it.
            ISubDownTask nextTask = task.getNextSubDownTask();
            if (null != nextTask) {
                //子任务链式执行
                runSubTask(nextTask);
            }
        }

        @Override
        public void onFailed(ISubDownTask task, Exception e, Object data) {
            // A failure ends the chain here: the next sub task is not started, and a main task
            // waiting on this one is not started either.
            onSubTaskFail(task, e);
        }
    };

    /**
     * 开始子任务
     *
     * @param subTaskType
     * @param savePathName
     * @param downloadUrl
     */
    protected void runSubTask(int subTaskType, String savePathName, String downloadUrl) {
        SubDownTask task = new SubDownTask(subTaskType, mDownNode,
                mDownNode.mBookId, savePathName, downloadUrl);

        runSubTask(task);
    }

    protected void runSubTask(ISubDownTask task) {
        // The manager decides whether the task may run; a refused task is neither recorded nor
        // started.
        boolean ret = SubDownTaskManager.getInstance().startTask(task, mSubTaskCallback);
        if (ret) {
            mSubDownTasks.add(task);
            task.start();
        }
    }

    protected void runSubTaskDrm(boolean isBecauseExpired) {
        // Token sub task for the node's book and chapter; isBecauseExpired is passed through
        // unchanged.
        SubDownTaskDrm task = new SubDownTaskDrm(DownloadFlag.DOWNLOAD_FLAG_TOKEN,
                mDownNode.mBookId, mDownNode.getChapId(), isBecauseExpired);

        boolean ret = SubDownTaskManager.getInstance().startTask(task, mSubTaskCallback);
        if (ret) {
            mSubDownTasks.add(task);
            task.start();
        }
    }

    protected void onMainTaskCancel() {
        for (ISubDownTask task : mSubDownTasks) {
            task.cancel();
        }
    }

    protected void onSubTaskSuccess(ISubDownTask task) {
        // Example: a node holding CHAP that gains HEAD keeps both bits, so the flags record every
        // part finished so far.
        mDownNode.mDownloadFlag |= task.getDownloadFlag();
        TaskMsg msg = new TaskMsg(TaskMsg.MsgType.DOWN_FINISH, task.getDownloadFlag());
        sendMessage(msg, mDownNode);
        mSubDownTasks.remove(task);
    }

    protected void onSubTaskFail(ISubDownTask task, Exception e) {
        TaskMsg msg = new TaskMsg(TaskMsg.MsgType.DOWN_ERR, task.getDownloadFlag());
        msg.setData(e);
        sendMessage(msg, mDownNode);
        mSubDownTasks.remove(task);
    }

    public synchronized boolean isTaskWorking() {
        // FEE and DOWNLOAD both count as working, while INIT counts as waiting.
        return mStatus == TaskStatus.FEE || mStatus == TaskStatus.DOWNLOAD;
    }

    public synchronized boolean isTaskWaiting() {
        return mStatus == TaskStatus.INIT;
    }

    public synchronized void changeToFeeStatus() {
        mStatus = TaskStatus.FEE;
    }

    public synchronized void changeToDownStatus() {
        mStatus = TaskStatus.DOWNLOAD;
    }

    public boolean isDownloadRuning() {
        return mDownloadInfo.downloadStatus == STATUS_RUN;
    }

    public boolean isDownloadPause() {
        return mDownloadInfo.downloadStatus == STATUS_PAUSE;
    }

    public boolean isDownloadWaiting() {
        return mDownloadInfo.downloadStatus == STATUS_WAIT;
    }

    public boolean isDownloadFinish() {
        return mDownloadInfo.downloadStatus == STATUS_FINISH;
    }

    @Override
    public String toString() {
        return "type:" + getTaskQueueType().name() +
                ",bookId:" + mDownNode.mBookId +
                ",chapId:" + mDownNode.getChapId() +
                ",isCache:" + mDownNode.isCacheDownload();

    }
}
