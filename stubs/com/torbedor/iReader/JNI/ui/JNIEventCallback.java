// Stand-in for the native layout engine's callback into the reader for page patches and page events.
package com.torbedor.iReader.JNI.ui;

import android.graphics.RectF;

public interface JNIEventCallback {
    String onLoadInformationIdeaCountEvent(int chap1, float paraIndexAndOffset, int chap2, float paraIndexAndOffset2);

    JNIHtmlItem onLoadFeeHtml(int chapterIndex);

    JNIHtmlItem onLoadPagePatchHtml(int chapterIndex, int pageIndex, boolean isChapterEnd, boolean isOddPage);

    JNIHtmlItem onLoadPageAdHtml(int pIndex, int adIndex, RectF pageChapterRect, RectF adRect, int formatWidth, boolean isNightMode);

    JNIAdItem onLoadPageAdItem(int pIndex, int adIndex, int displayWidth, int displayHeight, RectF pageChapterRect, RectF adRect, int formatWidth, boolean isNightMode);

    JNIAdItem[] onLoadPagePatchAdItem(int pageIndex, int pageWidth, int pageHeight, int pageViewHeight, boolean isChapterEnd, boolean isOddPage);

    void onPageEventChange(int pageEventTypeOrdinal, int currentChapterIndex, int currentPageChapterIndex, int currentPageIndex, int currentPageCount);
}
