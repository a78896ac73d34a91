package com.torbedor.readFunc.download.task;

import com.torbedor.readFunc.download.node.DownNodeBase;

/**
 * Task bookkeeping by key across every queue: add, find, remove, cancel and the task status.
 */
public interface ITaskManage {

    /**
     * 任务取消后回调, 参数为被取消任务的下载节点
     */
    interface ITaskCancel<T> {
        void onTaskCancel(T t);
    }

    /**
     * 任务查询结果回调
     */
    interface ITaskStatusCallback {
        void onTaskProcess(boolean isContains, boolean isWorking, boolean isRunning);
    }

    void add(AbsTask task);

    void remove(String key);

    AbsTask get(String key);

    boolean contains(String key);

    /**
     * 取消并移除任务, 然后回调
     */
    void cancel(String key, ITaskCancel<DownNodeBase> cancel);

    /**
     * 查询任务是否存在及其状态, 并交给回调处理
     */
    void processContains(String key, ITaskStatusCallback callback);

    void setPriorityTask(AbsTask task);

    /**
     * 任务处于计费或下载阶段
     */
    boolean isWorking(String key);

    /**
     * 任务尚在等待
     */
    boolean isWaiting(String key);
}
