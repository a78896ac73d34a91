/*
 * Fee request for download nodes. The constructors pass the book, the starting chapter index, the
 * chapter count or a download node straight to AbsFeeIntent. The only state added here is a
 * previous-page info string, which stays null until setPrePageInfo is called.
 */
package com.torbedor.app.plugin.reader.module.fee;

import com.torbedor.readFunc.download.node.DownNodeBase;
import com.torbedor.readFunc.fee.manager.AbsFeeIntent;
import com.torbedor.readFunc.fee.manager.IFeeResultListener;

public class FeeIntent extends AbsFeeIntent<DownNodeBase> {
    private String mPrePageInfo;

    public FeeIntent(FeeType feeType, boolean isUserOperation, int bookId, IFeeResultListener listener) {
        super(feeType, isUserOperation, bookId, listener);
    }

    public FeeIntent(FeeType feeType, boolean isUserOperation, int bookId, int startChapterIndex, IFeeResultListener listener) {
        super(feeType, isUserOperation, bookId, startChapterIndex, listener);
    }

    public FeeIntent(FeeType feeType, boolean isUserOperation, int bookId, int startChapterIndex, int chapterCount, IFeeResultListener listener) {
        super(feeType, isUserOperation, bookId, startChapterIndex, chapterCount, listener);
    }

    /**
     * Only this constructor fixes the listener's generic types to DownNodeBase and FeeResult; the
     * others take a raw IFeeResultListener.
     */
    public FeeIntent(DownNodeBase downNode, IFeeResultListener<DownNodeBase, FeeResult> listener) {
        super(downNode, listener);
    }

    public void setPrePageInfo(String prePageInfo) {
        this.mPrePageInfo = prePageInfo;
    }

    public String getPrePageInfo() {
        return mPrePageInfo;
    }
}
