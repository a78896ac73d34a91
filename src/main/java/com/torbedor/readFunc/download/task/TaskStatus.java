package com.torbedor.readFunc.download.task;

/**
 * 任务所处阶段: 等待, 计费中, 下载中.
 */
public enum TaskStatus {
    INIT,
    FEE,
    DOWNLOAD
}
