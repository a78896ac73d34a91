/*
 * Wraps another patch provider and forwards every call to it unchanged, with one addition: page
 * event changes are also passed to a navigation listener. The constructor accepts a null listener
 * and only logs it. In that case the delegate behaves exactly like the wrapped provider.
 */
package com.torbedor.component.reader.engine;

import android.graphics.RectF;

import com.torbedor.component.reader.api.engine.IAdPatchListener;
import com.torbedor.component.reader.api.engine.ICorePatchProvider;
import com.torbedor.component.reader.api.engine.IFeePageListener;
import com.torbedor.component.reader.browser.control.Navigate;
import com.torbedor.iReader.JNI.ui.JNIAdItem;
import com.torbedor.iReader.JNI.ui.JNIHtmlItem;
import com.torbedor.readBasics.utils.tools.LOG;

public class CorePatchProviderDelegate implements ICorePatchProvider {
    /**
     * Optional; may be null.
     */
    private final Navigate.NavigateListener mNavigateListener;
    /**
     * Required: every forwarding method calls it without a null check.
     */
    private final ICorePatchProvider mOriginProvider;

    public CorePatchProviderDelegate(Navigate.NavigateListener navigateListener, ICorePatchProvider originProvider) {
        // A missing listener is tolerated here; onPageEventChange checks for null before each use.
        if (navigateListener == null) {
            LOG.I("Core", "NavigateListener is not set when initCorePatch");
        }
        this.mNavigateListener = navigateListener;
        this.mOriginProvider = originProvider;
    }


    @Override
    public void setAdPatchListener(IAdPatchListener adPatchListener) {
        // Listeners are installed on the wrapped provider, so its own fee and ad lookups use them.
        mOriginProvider.setAdPatchListener(adPatchListener);
    }

    @Override
    public void setFeePageListener(IFeePageListener feePageListener) {
        mOriginProvider.setFeePageListener(feePageListener);
    }

    @Override
    public String onLoadInformationIdeaCountEvent(int chap1, float paraIndexAndOffset, int chap2, float paraIndexAndOffset2) {
        // Return values come straight from the wrapped provider, including null.
        return mOriginProvider.onLoadInformationIdeaCountEvent(chap1, paraIndexAndOffset, chap2, paraIndexAndOffset2);
    }

    @Override
    public JNIHtmlItem onLoadFeeHtml(int chapterIndex) {
        return mOriginProvider.onLoadFeeHtml(chapterIndex);
    }

    @Override
    public JNIHtmlItem onLoadPagePatchHtml(int chapterIndex, int pageIndex, boolean isChapterEnd, boolean isOddPage) {
        return mOriginProvider.onLoadPagePatchHtml(chapterIndex, pageIndex, isChapterEnd, isOddPage);
    }

    @Override
    public JNIHtmlItem onLoadPageAdHtml(int pIndex, int adIndex, RectF pageChapterRect, RectF adRect, int formatWidth, boolean isNightMode) {
        return mOriginProvider.onLoadPageAdHtml(pIndex, adIndex, pageChapterRect, adRect, formatWidth, isNightMode);
    }

    @Override
    public JNIAdItem onLoadPageAdItem(int pIndex, int adIndex, int displayWidth, int displayHeight, RectF pageChapterRect, RectF adRect, int formatWidth, boolean isNightMode) {
        return mOriginProvider.onLoadPageAdItem(pIndex, adIndex, displayWidth, displayHeight, pageChapterRect, adRect, formatWidth, isNightMode);
    }

    @Override
    public JNIAdItem[] onLoadPagePatchAdItem(int pageIndex, int pageWidth, int pageHeight, int pageViewHeight, boolean isChapterEnd, boolean isOddPage) {
        return mOriginProvider.onLoadPagePatchAdItem(pageIndex, pageWidth, pageHeight, pageViewHeight, isChapterEnd, isOddPage);
    }

    @Override
    public void onPageEventChange(int pageEventTypeOrdinal, int currentChapterIndex, int currentPageChapterIndex, int currentPageIndex, int currentPageCount) {
        // The wrapped provider sees the event first; the navigation listener is told second and
        // receives the same five values, with the ordinal passed through as is.
        mOriginProvider.onPageEventChange(pageEventTypeOrdinal, currentChapterIndex, currentPageChapterIndex, currentPageIndex, currentPageCount);
        if (this.mNavigateListener != null) {
            mNavigateListener.onPageChange(pageEventTypeOrdinal, currentChapterIndex, currentPageChapterIndex, currentPageIndex, currentPageCount);
        }
    }

}
