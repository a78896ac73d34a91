/*
 * Four kinds of download task: chapter, chapter cache, pack and full.
 */
package com.torbedor.readFunc.download.task;

/**
 * 下载任务类型, 对应各自的下载管理器与队列.
 */
public enum TaskType {
    CHAP_DOWN,
    CHAP_CACHE_DOWN,
    PACK_DOWN,
    FULL_DOWN
}
