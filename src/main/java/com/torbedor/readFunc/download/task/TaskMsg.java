package com.torbedor.readFunc.download.task;

/**
 * 任务发给下载管理器的消息: type 为消息类型, flag 为所涉下载内容的 DownloadFlag 位 (状态更新时为
 * DownloadStatus 状态码), data 为附带数据 (出错时为异常).
 */
public class TaskMsg {

    public enum MsgType {
        DOWN_FINISH,
        DOWN_ERR,
        DOWN_STATUS_UPDATE,
        DOWN_CANCEL
    }

    public final MsgType type;
    public final int flag;
    public Object data;

    public TaskMsg(MsgType type, int flag) {
        this.type = type;
        this.flag = flag;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
