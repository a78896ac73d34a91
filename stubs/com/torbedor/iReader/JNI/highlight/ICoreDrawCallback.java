// Stand-in for the native layout engine's drawing callback into the reader.
package com.torbedor.iReader.JNI.highlight;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import com.torbedor.iReader.JNI.controler.PageView;
import com.torbedor.iReader.JNI.ui.JNIAdItem;

public interface ICoreDrawCallback {
    Picture getPicture();

    void drawPageBegin();

    void drawPageEnd();

    void setPoints(PointF t, MarkLineInfo h, int i);

    void requestRefreshView();

    void drawDecorationAfterDrawPage(Canvas c, String bookPath, String chapterId);

    void correctMarkParargaphAttrBeforeDrawPage(int chapIndex, long parargaphIndexAndOffset, int start, int end, int realChapterIndex);

    void drawBeforeRend(Canvas c, MarkRenderDrawParam pr);

    void drawAfterRend(Canvas c, MarkRenderDrawParam pr);

    RectF drawActionTrigger(Canvas c, MarkRenderDrawParam pr);

    RectF drawParagraphTrigger(Canvas c, MarkRenderDrawParam pr);

    void drawSelectRend(Canvas c, RectF rt, RectF rt1, int type);

    void drawActiveImageEffect(Canvas c, RectF rt);

    void drawGalleryImageEffect(Canvas c, RectF rt, int i1, int i2);

    void setDrawVisibility(boolean visibility);

    void setHighlightTurnPagePoints(float pre_x, float pre_y, float cur_x, float cur_y);

    void setPageClipRect(RectF rt);

    void drawMagnifier(Bitmap bitmap, Canvas canvas, int currentX, int currentY, float chapPosition);

    void drawMagnifierView(View view, Canvas canvas, int currentX, int currentY, float chapPosition);

    void drawHand(Canvas canvas);

    void drawPicture(Canvas canvas);

    boolean isSupportDict();

    void setSelectModeByIndex(int index);

    void drawTurnPageArea(Canvas canvas);

    void onDrawPageAdItem(PageView view, JNIAdItem item);

    void notifyJavaHighlighter(int highlighterType);
}
