/*
 * Package-private facade that turns task-key calls into calls on the DownloadQueueMgr singleton,
 * so it keeps no state of its own. The two lookups return null when the manager has no task for
 * the key. Observer registration runs under the task node's status lock, so a finished task gets
 * no new observer. Cancelling passes a callback that hands the cancelled node to
 * FeeUtil.cancelFee. Concurrency limits are given as a TaskType and translated into the QueueType
 * the manager uses.
 */
package com.torbedor.readFunc.download;

import com.torbedor.readBasics.download.DOWNLOAD_INFO;
import com.torbedor.readFunc.base.msg.MsgObserver;
import com.torbedor.readFunc.download.node.DownNodeBase;
import com.torbedor.readFunc.download.queue.DownloadQueueMgr;
import com.torbedor.readFunc.download.queue.IQueueTaskManage;
import com.torbedor.readFunc.download.queue.QueueType;
import com.torbedor.readFunc.download.task.AbsTask;
import com.torbedor.readFunc.download.task.ITaskManage;
import com.torbedor.readFunc.download.task.TaskType;
import com.torbedor.readFunc.fee.FeeUtil;

import java.util.Map;

/**
 * 书籍下载API层
 * */
class DownloadAPI implements IDownloadAPI {
    /**
     * 下载任务信息
     * */
    @Override
    public DOWNLOAD_INFO getDownloadInfo(String taskKey) {
        // An unknown key gives null here rather than an exception, so callers must null-check the
        // returned info.
        AbsTask t = DownloadQueueMgr.getInstance().get(taskKey);
        if (t == null) {
            return null;
        }

        return t.mDownloadInfo;
    }

    /**
     * 添加下载任务消息针对某下载任务的事件
     * 任务不存在或任务已经下载完成时注册失败，返回null
     * */
    @Override
    public DownNodeBase addDownNodeObserver(String taskKey, MsgObserver observer, Object host) {
        AbsTask t = DownloadQueueMgr.getInstance().get(taskKey);
        if (t == null) {
            return null;
        }

        DownNodeBase downNode = t.getDownNode();
        // The finished check and the registration both run under mTaskStatusLocker, so code that
        // changes the task status under that same lock cannot end the task between the two steps.
        synchronized (downNode.mTaskStatusLocker) {
            if (downNode.isFinishTask()) {//已下载完成，不再报告事件
                return null;
            }

            //任务未结束时，注册该事件
            t.getDownNode().addObserver(host, observer);
        }

        // A non-null return means the observer was registered on this node; null means it was not,
        // either because there is no task or because the task has already finished.
        return downNode;
    }

    /**
     * 修改全本队列中下载任务的状态
     * */
    @Override
    public void changeStatus(String taskKey) {
        // The queue type is fixed to FULL; this API has no variant that changes status in another
        // queue.
        DownloadQueueMgr.getInstance().changeStatus(QueueType.FULL, taskKey);
    }

    /**
     * 暂停下载
     * */
    @Override
    public void pauseDownload(String taskKey) {
        DownloadQueueMgr.getInstance().pauseDownload(taskKey);
    }

    /**
     * 取消下载
     *
     * @param taskKey     下载任务的唯一标识
     */
    @Override
    public void cancelDownload(String taskKey) {
        // When the manager reports the cancelled task, its node is passed to FeeUtil.cancelFee
        // inside this callback.
        DownloadQueueMgr.getInstance().cancel(taskKey, new ITaskManage.ITaskCancel<DownNodeBase>() {
            @Override
            public void onTaskCancel(DownNodeBase downNodeBase) {
                //取消订购
                FeeUtil.cancelFee(downNodeBase);
            }
        });
    }

    /**
     * 转移下载任务到APP层管理
     * */
    @Override
    public void saveDownload(String taskKey) {
        // Delegates with a null URL, so this and the two-argument overload reach the same manager
        // method.
        DownloadQueueMgr.getInstance().saveDownload(taskKey, null);
    }

    /**
     * 转移下载任务到APP层管理
     * */
    @Override
    public void saveDownload(String taskKey, String downloadUrl) {
        DownloadQueueMgr.getInstance().saveDownload(taskKey, downloadUrl);
    }

    /**
     * 判断下载任务是否正在运行
     *
     * @return true表示任务正在下载
     */
    @Override
    public boolean hasRunningDownload(String taskKey) {
        return DownloadQueueMgr.getInstance().isDownloadRun(taskKey);
    }

    /**
     * 判断下载任务是否已暂停
     *
     * @return true表示任务已暂停
     */
    @Override
    public boolean hasPauseDownload(String taskKey) {
        return DownloadQueueMgr.getInstance().isDownloadPause(taskKey);
    }

    /**
     * 继续下载
     *
     * @param taskKey     下载任务的唯一标识
     */
    @Override
    public void startDownload(String taskKey) {
        DownloadQueueMgr.getInstance().startDownload(taskKey);
    }

    /**
     * 继续下载
     *
     * @param taskKey 下载任务的唯一标识
     * @param url     下载地址
     */
    @Override
    public void startDownload(String taskKey, String url) {
        DownloadQueueMgr.getInstance().startDownload(taskKey, url);
    }

    /**
     * 检查下载任务是否存在
     * */
    @Override
    public boolean containsDownload(String taskKey) {
        return DownloadQueueMgr.getInstance().contains(taskKey);
    }

    /**
     * 配置指定队列类型的最大并发任务数量
     *
     * @param taskType    任务类型
     * @param maxExecNum  最大并发任务数量
     */
    @Override
    public void setMaxExecNum(TaskType taskType, int maxExecNum) {
        // TaskType values map one-to-one onto queue types: CHAP_DOWN to NORMAL_CHAP,
        // CHAP_CACHE_DOWN to CACHE_CHAP, PACK_DOWN to PACK_CHAP and FULL_DOWN to FULL.
        switch (taskType) {
            case CHAP_DOWN://章节下载
                DownloadQueueMgr.getInstance().setMaxExecNum(QueueType.NORMAL_CHAP, maxExecNum);
                break;
            case CHAP_CACHE_DOWN://章节缓存下载
                DownloadQueueMgr.getInstance().setMaxExecNum(QueueType.CACHE_CHAP, maxExecNum);
                break;
            case PACK_DOWN://区间下载
                DownloadQueueMgr.getInstance().setMaxExecNum(QueueType.PACK_CHAP, maxExecNum);
                break;
            case FULL_DOWN://全本下载
                DownloadQueueMgr.getInstance().setMaxExecNum(QueueType.FULL, maxExecNum);
                break;
            // Any other task type is ignored without error, and no manager call is made.
            default:
                break;
        }
    }

    /**
     * 配置队列任务排序器
     * */
    @Override
    public void setQueueSorter(IQueueTaskManage.IQueueSort<Map.Entry<String, AbsTask>> sorter) {
        // The sorter compares the manager's key-to-task map entries and is passed through
        // unchanged.
        DownloadQueueMgr.getInstance().setTaskSorter(sorter);
    }
}
