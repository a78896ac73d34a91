package com.torbedor.component.reader.drm;

/*
 * Description: drm的错误类型 1.未知 2.网络错误 3.连续多次重试 4.时间戳校验失败 5.服务问题
 */
public enum DrmError {
    /**
     * The order matches the numbered list above, so reordering shifts ordinal() values.
     */
    Unknown, NetInvalid, RetryMuchTimes, TimeStampInvalid, ServiceFail;
}
