/*
 * Holds the result of a DRM check for one book chapter: a network code and message, the book and
 * chapter ids, a message type and a status. The two constructors differ only in msgType, which the
 * five-argument form leaves at 0.
 */
package com.torbedor.app.plugin.reader.module.fee.bean;

public class DrmResultInfo {
    //网络返回码
    public int code;
    //网络结果
    public String msg;
    //书籍id
    public int bookId;
    //章节id
    public int chapterId;
    //游标值类型
    public int msgType;
    /**
     * drm的状态
     */
    public int mStatus;

    public DrmResultInfo() {
    }

    public DrmResultInfo(int code, String msg, int bookId, int chapterId, int status) {
        this.code = code;
        this.msg = msg;
        this.bookId = bookId;
        this.chapterId = chapterId;
        mStatus = status;
    }

    public DrmResultInfo(int code, String msg, int bookId, int chapterId, int msgType, int status) {
        this.code = code;
        this.msg = msg;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.msgType = msgType;
        mStatus = status;
    }

    @Override
    public String toString() {
        return "DrmResultInfo{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", bookId=" + bookId +
                ", chapterId=" + chapterId +
                ", msgType=" + msgType +
                ", status=" + mStatus +
                '}';
    }
}
