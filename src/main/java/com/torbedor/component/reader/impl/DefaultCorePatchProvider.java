/*
 * Default patch provider that answers engine requests for fee pages and ad items by asking the
 * listeners set on it, and returns null when no listener is set. Page patch HTML, page ad HTML and
 * idea-count requests always return null, and page event changes are ignored. Setting a listener
 * again replaces the previous one.
 */
package com.torbedor.component.reader.impl;

import android.graphics.RectF;

import com.torbedor.component.reader.api.engine.IAdPatchListener;
import com.torbedor.component.reader.api.engine.ICorePatchProvider;
import com.torbedor.component.reader.api.engine.IFeePageListener;
import com.torbedor.iReader.JNI.ui.JNIAdItem;
import com.torbedor.iReader.JNI.ui.JNIHtmlItem;

public class DefaultCorePatchProvider implements ICorePatchProvider {
    protected IAdPatchListener mAdPatchListener;
    protected IFeePageListener mFeePageListener;

    @Override
    public void setAdPatchListener(IAdPatchListener adPatchListener) {
        mAdPatchListener = adPatchListener;
    }

    @Override
    public void setFeePageListener(IFeePageListener feePageListener) {
        mFeePageListener = feePageListener;
    }

    @Override
    public String onLoadInformationIdeaCountEvent(int chap1, float paraIndexAndOffset, int chap2, float paraIndexAndOffset2) {
        // Returns null for every range.
        return null;
    }

    @Override
    public JNIHtmlItem onLoadFeeHtml(int chapterIndex) {
        // With no fee listener the engine receives null for the chapter.
        if (mFeePageListener != null) {
            return mFeePageListener.onLoadFeeHtml(chapterIndex);
        }
        return null;
    }

    @Override
    public JNIHtmlItem onLoadPagePatchHtml(int chapterIndex, int pageIndex, boolean isChapterEnd, boolean isOddPage) {
        return null;
    }

    @Override
    public JNIHtmlItem onLoadPageAdHtml(int pIndex, int adIndex, RectF pageChapterRect, RectF adRect, int formatWidth, boolean isNightMode) {
        return null;
    }

    @Override
    public JNIAdItem onLoadPageAdItem(int pIndex, int adIndex, int displayWidth, int displayHeight, RectF pageChapterRect, RectF adRect, int formatWidth, boolean isNightMode) {
        // Both ad-item requests go to the same ad listener, so one listener serves both single ads
        // and patch ad arrays.
        if (mAdPatchListener != null) {
            return mAdPatchListener.onLoadPageAdItem(pIndex, adIndex, displayWidth, displayHeight, pageChapterRect, adRect, formatWidth, isNightMode);
        }
        return null;
    }

    @Override
    public JNIAdItem[] onLoadPagePatchAdItem(int pageIndex, int pageWidth, int pageHeight, int pageViewHeight, boolean isChapterEnd, boolean isOddPage) {
        if (mAdPatchListener != null) {
            // Returns null, not an empty array, when no listener is set.
            return mAdPatchListener.onLoadPagePatchAdItem(pageIndex, pageWidth, pageHeight, pageViewHeight, isChapterEnd, isOddPage);
        }
        return null;
    }

    @Override
    public void onPageEventChange(int pageEventTypeOrdinal, int currentChapterIndex, int currentPageChapterIndex, int currentPageIndex, int currentPageCount) {

    }
}
