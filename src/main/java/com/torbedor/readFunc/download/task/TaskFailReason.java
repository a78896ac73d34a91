package com.torbedor.readFunc.download.task;

/**
 * 下载失败原因. The extra data and the detail text are set on the shared constant right before a
 * failure is posted, so they describe the latest failure of that kind.
 */
public enum TaskFailReason {
    APPEND_CHAP_ERR,
    APPEND_UNABLE_ERR,
    DOWN_BOOK_ERR,
    DOWN_CANCEL_BY_USR,
    DOWN_CHAP_ERR,
    DOWN_DRM_ERR,
    DOWN_HEAD_ERR,
    DOWN_PACK_ERR,
    DOWN_PRE_PROCESS_ERR,
    DOWN_PRE_RES_ERR,
    DOWN_PUB_RES_ERR,
    FEE_CANCEL,
    FEE_ERR;

    private Object mExtData;
    private String mDetail;

    public Object getExtData() {
        return mExtData;
    }

    public void setExtData(Object extData) {
        mExtData = extData;
    }

    public String getDetail() {
        return mDetail;
    }

    public void setDetail(String detail) {
        mDetail = detail;
    }
}
