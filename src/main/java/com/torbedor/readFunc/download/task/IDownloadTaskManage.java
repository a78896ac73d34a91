package com.torbedor.readFunc.download.task;

/**
 * Control of the download a task runs, by key: start, pause, wait, save, and its download status.
 */
public interface IDownloadTaskManage {

    void startDownload(String key);

    void pauseDownload(String key);

    void waitingDownload(String key);

    /**
     * 转移下载任务, url 非空时先更新下载地址
     */
    void saveDownload(String key, String url);

    boolean isDownloadRun(String key);

    boolean isDownloadPause(String key);

    boolean isDownloadWaiting(String key);
}
