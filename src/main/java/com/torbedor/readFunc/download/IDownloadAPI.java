package com.torbedor.readFunc.download;

import com.torbedor.readBasics.download.DOWNLOAD_INFO;
import com.torbedor.readFunc.base.msg.MsgObserver;
import com.torbedor.readFunc.download.node.DownNodeBase;
import com.torbedor.readFunc.download.queue.IQueueTaskManage;
import com.torbedor.readFunc.download.task.AbsTask;
import com.torbedor.readFunc.download.task.TaskType;

import java.util.Map;

/**
 * Key-based operations that DownloadEntry forwards unchanged. The same key names a node across
 * start, pause, cancel, save and the queries. Note that addDownNodeObserver takes (key, observer,
 * owner), while DownloadEntry takes (owner, key, listener). The observer passed in already wraps
 * the caller's listener. The limit from setMaxExecNum is given per task type.
 */
public interface IDownloadAPI {

    /**
     * 添加下载节点响应器
     *
     * @param key   下载节点索引key
     * @param owner 观察者对象
     * @param observer 消息通知实例
     * @return 下载节点实例
     */
    DownNodeBase addDownNodeObserver(String key, MsgObserver observer, Object owner);

    /**
     * 改变任务状态
     *
     * @param key 任务节点索引key
     */
    void changeStatus(String key);

    /**
     * 启动指定下载节点
     *
     * @param key 下载节点索引key
     */
    void startDownload(String key);

    /**
     * 启动指定下载节点
     *
     * @param key 下载节点索引key
     * @param url 下载的url
     */
    void startDownload(String key, String url);

    /**
     * 暂停下载
     *
     * @param key 下载节点索引key
     */
    void pauseDownload(String key);

    /**
     * 取消下载
     *
     * @param key 下载节点索引key
     */
    void cancelDownload(String key);

    /**
     * 保存下载节点
     *
     * @param key 下载节点索引key
     */
    void saveDownload(String key);

    /**
     * 保存下载节点
     *
     * @param key 下载节点索引key
     * @param url 下载的url
     */
    void saveDownload(String key, String url);

    /**
     * 是否存在正在执行的任务
     *
     * @param key 下载节点索引key
     * @return true ：表示存在，false ：表示不存在
     */
    boolean hasRunningDownload(String key);

    /**
     * 是否存在暂停中的任务
     *
     * @param key 下载节点索引key
     * @return true ：表示存在，false ：表示不存在
     */
    boolean hasPauseDownload(String key);

    /**
     * 是否存在该任务
     *
     * @param key 下载节点索引key
     * @return true ：表示存在，false ：表示不存在
     */
    boolean containsDownload(String key);

    /**
     * 获取下载节点下载进度信息
     *
     * @param key 下载节点索引key
     */
    DOWNLOAD_INFO getDownloadInfo(String key);

    /**
     * 设置最大同时下载任务个数
     *
     * @param taskType 任务类型
     * @param maxNum   最大任务个数
     */
    void setMaxExecNum(TaskType taskType, int maxNum);

    /**
     * 设置排序规则回调，决定下一个要执行的下载任务
     *
     * @param sort 回调接口
     */
    void setQueueSorter(IQueueTaskManage.IQueueSort<Map.Entry<String, AbsTask>> sort);

}
