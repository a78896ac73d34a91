/*
 * Holds a result type plus either a fail reason or a status code; each constructor sets only its
 * own extra field, leaving the other null or 0.
 */
package com.torbedor.readFunc.download.task;

/**
 * 下载管理器发给监听者的结果: 成功, 失败 (带原因) 或状态更新 (带状态码).
 */
public class TaskResult {

    public enum Type {
        SUCCESS,
        FAIL,
        STATUS_UPDATE
    }

    public final Type type;
    public TaskFailReason reason;
    public int status;

    public TaskResult(Type type) {
        this.type = type;
    }

    public TaskResult(Type type, TaskFailReason reason) {
        this.type = type;
        this.reason = reason;
    }

    public TaskResult(Type type, int status) {
        this.type = type;
        this.status = status;
    }
}
