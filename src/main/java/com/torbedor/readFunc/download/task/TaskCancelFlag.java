package com.torbedor.readFunc.download.task;

/**
 * 队列中已有同 key 任务时, 何种情况下取消旧任务并新开任务.
 */
public enum TaskCancelFlag {
    BY_CONTAINS,
    BY_CONTAINS_NOT_WORKING,
    BY_CONTAINS_NOT_RUNNING
}
