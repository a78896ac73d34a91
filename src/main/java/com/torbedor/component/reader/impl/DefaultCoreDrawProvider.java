/*
 * Base draw provider for the reading engine: nearly every drawing, highlight and magnifier hook is
 * an empty method or returns null, false or a blank Picture, so subclasses override only the hooks
 * they need. The state it keeps is the listeners and data handed in through setters, held in
 * protected fields for subclasses. setBrowserData also caches the layout core from the browser
 * data. onDrawPageAdItem is the one drawing hook with behaviour: it passes ad items on to the ad
 * draw listener when one is set.
 */
package com.torbedor.component.reader.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import com.torbedor.component.reader.api.engine.IAdDrawListener;
import com.torbedor.component.reader.api.engine.ICoreDrawProvider;
import com.torbedor.component.reader.api.engine.ICoreDrawUIListener;
import com.torbedor.component.reader.api.engine.INoteManagerProvider;
import com.torbedor.component.reader.browser.IBrowserData;
import com.torbedor.iReader.JNI.controler.PageView;
import com.torbedor.iReader.JNI.highlight.MarkLineInfo;
import com.torbedor.iReader.JNI.highlight.MarkRenderDrawParam;
import com.torbedor.iReader.JNI.ui.JNIAdItem;
import com.torbedor.readBasics.engine.book.BookMark;
import com.torbedor.readBasics.engine.book.BookNote;
import com.torbedor.readBasics.engine.core.LayoutCore;

import java.util.List;

public class DefaultCoreDrawProvider implements ICoreDrawProvider<BookNote> {
    protected LayoutCore mCore;
    protected List<BookMark> mBookMarks;
    protected INoteManagerProvider mNoteProvider;
    protected IAdDrawListener mAdDrawListener;
    protected ICoreDrawUIListener mCoreDrawUIListener;
    protected IBrowserData mBrowserData;

    @Override
    public void setIdeaManager(INoteManagerProvider ideaManager) {
        this.mNoteProvider = ideaManager;
    }

    @Override
    public void setBrowserData(IBrowserData browserData) {
        mBrowserData = browserData;
        // browserData must be non-null; the core is read once here, so a later core change in the
        // browser data is not seen until this is called again.
        this.mCore = browserData.getMCore();
    }

    /**
     * Width and height are ignored by this base class.
     */
    @Override
    public void setDrawRange(int width, int height) {

    }

    public Picture getPicture() {
        // Returns a new empty Picture on every call; nothing is recorded into it here.
        return new Picture();
    }

    public void drawPageBegin() {

    }

    public void drawPageEnd() {

    }

    public void setPoints(PointF t, MarkLineInfo h, int i) {

    }

    public void requestRefreshView() {

    }

    public void drawDecorationAfterDrawPage(Canvas c, String bookPath, String chapterId) {
    }

    public void correctMarkParargaphAttrBeforeDrawPage(int chapIndex, long parargaphIndexAndOffset, int start, int end, int realChapterIndex) {

    }

    public void drawBeforeRend(Canvas c, MarkRenderDrawParam pr) {

    }

    public void drawAfterRend(Canvas c, MarkRenderDrawParam pr) {

    }

    public RectF drawActionTrigger(Canvas c, MarkRenderDrawParam pr) {
        // No trigger area by default; callers receive null.
        return null;
    }

    public RectF drawParagraphTrigger(Canvas c, MarkRenderDrawParam pr) {
        return null;
    }

    public void drawSelectRend(Canvas c, RectF rt, RectF rt1, int type) {

    }

    public void drawActiveImageEffect(Canvas c, RectF rt) {

    }

    public void drawGalleryImageEffect(Canvas c, RectF rt, int i1, int i2) {

    }

    public void setDrawVisibility(boolean visibility) {
    }

    public void setHighlightTurnPagePoints(float pre_x, float pre_y, float cur_x, float cur_y) {
    }

    public void setPageClipRect(RectF rt) {

    }

    /**
     * 绘制放大镜
     *
     * @param bitmap         视图截图
     * @param canvas         画布
     * @param currentX       当前X轴坐标
     * @param currentY       当前Y轴坐标
     */
    public void drawMagnifier(Bitmap bitmap, Canvas canvas, int currentX, int currentY, float chapPosition) {

    }

    /**
     * 绘制放大镜视图
     *
     * @param view           ViewGroup
     * @param canvas         画布
     * @param currentX       当前X轴坐标
     * @param currentY       当前Y轴坐标
     */
    public void drawMagnifierView(View view, Canvas canvas, int currentX, int currentY, float chapPosition) {

    }

    /**
     * 绘制等待手型
     */
    public void drawHand(Canvas canvas) {

    }

    public void drawPicture(Canvas canvas) {

    }

    public boolean isSupportDict() {
        // Dictionary lookup is reported as unsupported unless a subclass overrides this.
        return false;
    }

    public void setSelectModeByIndex(int index) {

    }

    /**
     * 画翻页区域
     */
    public void drawTurnPageArea(Canvas canvas) {
    }

    public void onDrawPageAdItem(PageView view, JNIAdItem item) {
        // Without a listener the ad item is not drawn by anything here.
        if (mAdDrawListener != null) {
            mAdDrawListener.onDrawPageAdItem(view, item);
        }
    }

    @Override
    public void setAdDrawListener(IAdDrawListener adPatchListener) {
        mAdDrawListener = adPatchListener;
    }

    @Override
    public void setCoreDrawUIListener(ICoreDrawUIListener coreDrawUIListener) {
        this.mCoreDrawUIListener = coreDrawUIListener;
    }

    @Override
    public ICoreDrawUIListener getCoreDrawUIListener() {
        // Returns whatever was last set, or null before setCoreDrawUIListener is called.
        return mCoreDrawUIListener;
    }

    public void notifyJavaHighlighter(int highlighterType) {

    }
}
