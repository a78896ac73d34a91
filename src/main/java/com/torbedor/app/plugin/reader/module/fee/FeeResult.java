/*
 * Fee outcome that carries the bean it came from. One constructor takes the fee response and wraps
 * its download URL and book name in a FeeDownloadInfo. The other takes an order download bean and
 * does the same, unless the bean is flagged isChapter2Full; in that case the result becomes a
 * failure instead.
 */
package com.torbedor.app.plugin.reader.module.fee;

import com.torbedor.app.plugin.reader.module.down.OrderDownloadBean;
import com.torbedor.app.plugin.reader.module.fee.bean.FeeResultBean;
import com.torbedor.readFunc.fee.manager.AbsFeeResult;

public class FeeResult extends AbsFeeResult {
    private FeeResultBean feeResultBean;
    private OrderDownloadBean orderResultBean;

    public FeeResult(FeeStatus status) {
        super(status);
    }

    public FeeResult(FeeStatus status, FeeResultBean resultBean) {
        this(status);
        if (resultBean != null) {
            this.feeResultBean = resultBean;
            // Missing download info gives an empty URL and name rather than null, so a
            // FeeDownloadInfo is still attached.
            String bookName = resultBean.downloadInfo == null ? "" : resultBean.downloadInfo.bookName;
            String downloadUrl = resultBean.downloadInfo == null ? "" : resultBean.downloadInfo.downloadUrl;
            setDownloadInfo(new FeeDownloadInfo(downloadUrl, bookName));
        }
    }

    public FeeResult(FeeStatus status, OrderDownloadBean resultBean) {
        this(status);
        if (resultBean != null) {
            // Replaces the status passed in with FAIL and FEE_ORDER_CHANGE_DOWNLOAD, and attaches
            // neither the bean nor any download info.
            if (resultBean.isChapter2Full()) {
                this.setFeeStatus(AbsFeeResult.FeeStatus.FAIL);
                this.setFailReason(AbsFeeResult.FailReason.FEE_ORDER_CHANGE_DOWNLOAD);
                return;
            }
            this.orderResultBean = resultBean;
            setDownloadInfo(new FeeDownloadInfo(resultBean.getDownloadUrl(), resultBean.bookName));
        }
    }

    public FeeResultBean getFeeResultBean() {
        return feeResultBean;
    }
}
