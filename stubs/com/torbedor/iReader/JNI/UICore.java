// Stand-in for the native layout engine's Java side (UICore): the core with its view. It keeps the
// configuration the reader sets, turns pages and chapters, and turns taps on its main view into
// moves (sides) or the menu message 90012 (middle).
package com.torbedor.iReader.JNI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.torbedor.iReader.JNI.controler.PageView;
import com.torbedor.iReader.JNI.highlight.ICoreDrawCallback;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.ui.JNIChapterPatchLoadCallback;
import com.torbedor.iReader.JNI.ui.JNIEnum;

import java.util.ArrayList;

public class UICore extends core {
    private PageView mMainView;
    private int mWidth;
    private int mHeight;
    private int mGestureRows;
    private int[] mPrevAreas = new int[0];
    private int[] mMenuAreas = new int[0];
    private int[] mNextAreas = new int[0];
    private int mTouchMinMoveDistance;
    private float mDownX;
    private float mDownY;
    private ArrayList<ChapterItem> mNewCatalog;
    private boolean mCatalogComplete;
    private boolean mCatalogUpdated;
    private int mNetMaxChapterIndex;
    private final ArrayList<String[]> mHighlights = new ArrayList<>();
    /** 0 stopped, 1 scrolling, 2 suspended. */
    private int mAutoScrollState;
    private ICoreDrawCallback mCoreDrawCallback;
    private JNIChapterPatchLoadCallback mChapterPatchLoadCallback;

    private int mEffectMode;
    private int mEnableFlag;
    private int mBgColor;
    private String mBgImgPath;
    private boolean mUseBgImg;
    private int mFontColor;
    private int mFontSize;
    private int mDefFontSize;
    private float mInfobarFontSize;
    private String mFontFamily;
    private String mFontEnFamily;
    private boolean mMainTextUseSystemFont;
    private float mLineSpaceInnerPer;
    private float mLineSpacePer;
    private float mSectSpaceInnerPer;
    private float mSectSpacePer;
    private int mScrollMode;
    private int mScrollSpeed;
    private boolean mLowMemory;
    private boolean mVerticalLayout;
    private int mLanguage;
    private float mActiveImageBorder;
    private final int[] mMargin = new int[4];
    private final int[] mPadding = new int[4];
    private final int[] mInfobarH = new int[2];
    private RectF mIdeaRect;
    private boolean mSerialFullProgress;
    private boolean mPageTurnScrollAction;
    private boolean mFlingInTTSMode;
    private boolean mForceFullscreenBgContainLayout;
    private int mHighlighterTurnPageCountLimit;
    private int mHighlighterTurnPageTime;
    private boolean mNewHighLighterStyle;
    private boolean mBgDivide;
    private boolean mAdMode;

    public UICore(JNIHandler handler) {
        super(handler);
    }

    /** The main view is a grid of 3 columns and rows rows, areas numbered from 1 row by row. */
    public void setGestureArea(int rows, int[] prevPageAreas, int[] menuAreas, int[] nextPageAreas) {
        mGestureRows = rows;
        mPrevAreas = prevPageAreas;
        mMenuAreas = menuAreas;
        mNextAreas = nextPageAreas;
    }

    public View createMainView(Context context) {
        mMainView = new PageView(context, this);
        return mMainView;
    }

    public void onSurfaceChange(int width, int height) {
        mWidth = width;
        mHeight = height;
        post(90001, width, height, null);
    }

    /** A tap (moving less than the touch distance) or a horizontal swipe on the main view. */
    public boolean onMainViewTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            float dx = event.getX() - mDownX;
            if (Math.abs(dx) < mTouchMinMoveDistance && Math.abs(event.getY() - mDownY) < mTouchMinMoveDistance) {
                onTap(x, y);
            } else if (Math.abs(dx) >= mTouchMinMoveDistance) {
                if (dx < 0) {
                    onNextPage(x, y);
                } else {
                    onPrevPage(x, y);
                }
            }
        }
        return true;
    }

    private void onTap(int x, int y) {
        int width = mMainView.getWidth() > 0 ? mMainView.getWidth() : mWidth;
        int height = mMainView.getHeight() > 0 ? mMainView.getHeight() : mHeight;
        int rows = Math.max(1, mGestureRows);
        int col = width > 0 ? Math.min(2, x * 3 / width) : 1;
        int row = height > 0 ? Math.min(rows - 1, y * rows / height) : 0;
        int area = row * 3 + col + 1;
        if (mGestureRows == 0 ? col == 0 : contains(mPrevAreas, area)) {
            onPrevPage(x, y);
        } else if (mGestureRows == 0 ? col == 2 : contains(mNextAreas, area)) {
            onNextPage(x, y);
        } else if (mGestureRows == 0 || contains(mMenuAreas, area)) {
            post(90012, x, y, null);
        }
    }

    private static boolean contains(int[] areas, int area) {
        for (int a : areas) {
            if (a == area) {
                return true;
            }
        }
        return false;
    }

    /** The page background, chapter name and page text, in the configured colours. */
    public void drawPage(Canvas canvas) {
        canvas.drawColor(mBgColor);
        if (mCoreDrawCallback != null) {
            mCoreDrawCallback.drawPageBegin();
        }
        if (isBookOpened()) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(mFontColor);
            paint.setTextSize(mFontSize > 0 ? mFontSize : 16);
            float y = mPadding[1] + paint.getTextSize();
            String name = getChapterNameCur();
            canvas.drawText(name == null ? "" : name, mPadding[0], y, paint);
            for (String line : getPositionContent().split("\n")) {
                y += paint.getTextSize() * (1 + mLineSpacePer);
                canvas.drawText(line, mPadding[0], y, paint);
            }
        }
        if (mCoreDrawCallback != null) {
            mCoreDrawCallback.drawPageEnd();
        }
    }

    @Override
    protected void refreshView() {
        if (mMainView != null) {
            mMainView.postInvalidate();
        }
    }

    /** Posts 90007 at the last page. */
    public void onNextPage(int x, int y) {
        if (!isBookOpened()) {
            return;
        }
        if (mPageIndex < PAGES_PER_CHAPTER - 1) {
            moveTo(mChapIndex, mPageIndex + 1);
        } else if (hasNextChap()) {
            moveTo(mChapIndex + 1, 0);
        } else {
            post(90007, 0, 0, null);
        }
    }

    /** Posts 90006 at the first page. */
    public void onPrevPage(int x, int y) {
        if (!isBookOpened()) {
            return;
        }
        if (mPageIndex > 0) {
            moveTo(mChapIndex, mPageIndex - 1);
        } else if (hasPrevChap()) {
            moveTo(mChapIndex - 1, PAGES_PER_CHAPTER - 1);
        } else {
            post(90006, 0, 0, null);
        }
    }

    public void onNextChap() {
        if (hasNextChap()) {
            moveTo(mChapIndex + 1, 0);
        } else {
            post(90007, 0, 0, null);
        }
    }

    public void onPrevChap() {
        if (hasPrevChap()) {
            moveTo(mChapIndex - 1, 0);
        } else {
            post(90006, 0, 0, null);
        }
    }

    public boolean hasNextChap() {
        return isBookOpened() && mChapIndex < getCatalogCount() - 1;
    }

    public boolean hasPrevChap() {
        return isBookOpened() && mChapIndex > 0;
    }

    public void onGotoChap(int chapIndex) {
        if (isBookOpened() && chapIndex >= 0 && chapIndex < getCatalogCount()) {
            moveTo(chapIndex, 0);
        }
    }

    /** The inverse of getPositionPercent. */
    public void onGotoPercent(float percent) {
        int total = getCatalogCount() * PAGES_PER_CHAPTER;
        if (!isBookOpened() || total == 0) {
            return;
        }
        int page = Math.min(total - 1, Math.max(0, Math.round(percent * (total - 1))));
        moveTo(page / PAGES_PER_CHAPTER, page % PAGES_PER_CHAPTER);
    }

    public String getChapterNameCur() {
        ChapterItem item = (ChapterItem) getCatalogItemCur();
        return item == null ? null : item.mName;
    }

    public Object getCatalogItemCur() {
        return getCatalogItemByPositon(mChapIndex);
    }

    /** Volume down / up turn the page, menu posts 90013; other keys are not taken. */
    public boolean onKey(int keyCode, int keyAction) {
        boolean down = keyAction == JNIEnum.KeyAction.KeyAction_Down.ordinal();
        if (keyCode == JNIEnum.KeyCode.KeyCode_Volume_Down.ordinal()) {
            if (down) {
                onNextPage(0, 0);
            }
            return true;
        }
        if (keyCode == JNIEnum.KeyCode.KeyCode_Volume_Up.ordinal()) {
            if (down) {
                onPrevPage(0, 0);
            }
            return true;
        }
        if (keyCode == JNIEnum.KeyCode.KeyCode_Menu.ordinal()) {
            if (down) {
                post(90013, 0, 0, null);
            }
            return true;
        }
        return false;
    }

    public void clearCatalogList() {
        mCatalog = new ArrayList<>();
    }

    /** Items added between start and over replace the catalog at over. */
    public void addCatalogStart(int chapterVersion, int chapterPVersion) {
        mNewCatalog = new ArrayList<>();
    }

    public void addCatalogItem(String name, int wordCount, int chapIndex, int editVersion, boolean isDeleted) {
        ChapterItem item = new ChapterItem();
        item.mName = name;
        item.mWordCount = wordCount;
        item.setIndex(chapIndex);
        item.setEditVersion(editVersion);
        item.setDeleted(isDeleted);
        mNewCatalog.add(item);
    }

    /** Per-chapter file data; the stand-in takes the word counts when given. */
    public void addCatalogData(int chapIndex, int level, String[] chapFiles, int[] chapWords, int[] chapSizes) {
        if (chapWords != null && !mNewCatalog.isEmpty()) {
            int sum = 0;
            for (int w : chapWords) {
                sum += w;
            }
            mNewCatalog.get(mNewCatalog.size() - 1).mWordCount = sum;
        }
    }

    public void addCatalogOver() {
        mCatalog = mNewCatalog;
        mNewCatalog = null;
        refreshView();
    }

    public void setCatalogStatus(boolean isComplete) {
        mCatalogComplete = isComplete;
    }

    public void setCatalogUpdated() {
        mCatalogUpdated = true;
    }

    public void setNetMaxChapterIndex(int index) {
        mNetMaxChapterIndex = index;
    }

    public void addHighlightItem(long id, int markType, String positionS, String positionE) {
        mHighlights.add(new String[]{String.valueOf(id), String.valueOf(markType), positionS, positionE});
        refreshView();
    }

    public void onTryStartAutoScroll() {
        if (isBookOpened()) {
            mAutoScrollState = 1;
        }
    }

    public void onStopAutoScroll() {
        mAutoScrollState = 0;
    }

    public void onSuspendAutoScroll() {
        if (mAutoScrollState == 1) {
            mAutoScrollState = 2;
        }
    }

    public void onResumeAutoScroll() {
        if (mAutoScrollState == 2) {
            mAutoScrollState = 1;
        }
    }

    public void applyConfigChange() {
        refreshView();
    }

    public void onRefreshPage(boolean relayout) {
        refreshView();
    }

    public void onRefreshInfobar() {
        refreshView();
    }

    public void reloadChapterPatchItem(boolean relayout) {
        refreshView();
    }

    public void reloadTurnEffect() {
        refreshView();
    }

    public void reloadScrollEffect() {
        refreshView();
    }

    /** No ad page is laid out by the stand-in. */
    public int getLashAdTypeCur() {
        return -1;
    }

    /** The stand-in reads no fonts from books, so none is unsupported. */
    public String[] getUnSupportFonts() {
        return new String[0];
    }

    public void setCoreDrawCallback(ICoreDrawCallback callback) {
        mCoreDrawCallback = callback;
    }

    public JNIChapterPatchLoadCallback getChapterPatchLoadCallback() { return mChapterPatchLoadCallback; }
    public void setChapterPatchLoadCallback(JNIChapterPatchLoadCallback callback) { mChapterPatchLoadCallback = callback; }

    public int getConfigEffectMode() { return mEffectMode; }
    public void setConfigEffectMode(int mode) { mEffectMode = mode; }
    public int getConfigEnableFlag() { return mEnableFlag; }
    public void setConfigEnableFlag(int flag) { mEnableFlag = flag; refreshView(); }
    public int getConfigFontColor() { return mFontColor; }
    public void setConfigFontColor(int color) { mFontColor = color; }
    public int getConfigFontSize() { return mFontSize; }
    public void setConfigFontSize(int size) { mFontSize = size; }
    public int getConfigDefFontSize() { return mDefFontSize; }
    public void setConfigDefFontSize(int size) { mDefFontSize = size; }
    public float getConfigInfobarFontSize() { return mInfobarFontSize; }
    public void setConfigInfobarFontSize(float size) { mInfobarFontSize = size; }
    public String getConfigFontFamily() { return mFontFamily; }
    public void setConfigFontFamily(String family) { mFontFamily = family; }
    public void setConfigFontEnFamily(String family) { mFontEnFamily = family; }
    public void setIsMainTextUseSystemFont(boolean use) { mMainTextUseSystemFont = use; }
    public float getConfigLineSpaceInnerPer() { return mLineSpaceInnerPer; }
    public void setConfigLineSpaceInnerPer(float per) { mLineSpaceInnerPer = per; }
    public float getConfigLineSpacePer() { return mLineSpacePer; }
    public void setConfigLineSpacePer(float per) { mLineSpacePer = per; }
    public float getConfigSectSpaceInnerPer() { return mSectSpaceInnerPer; }
    public void setConfigSectSpaceInnerPer(float per) { mSectSpaceInnerPer = per; }
    public float getConfigSectSpacePer() { return mSectSpacePer; }
    public void setConfigSectSpacePer(float per) { mSectSpacePer = per; }
    public int getConfigScrollMode() { return mScrollMode; }
    public void setConfigScrollMode(int mode) { mScrollMode = mode; }
    public int getConfigScrollSpeed() { return mScrollSpeed; }
    public void setConfigScrollSpeed(int speed) { mScrollSpeed = speed; }
    public boolean getConfigLowMemory() { return mLowMemory; }
    public void setConfigLowMemory(boolean lowMemory) { mLowMemory = lowMemory; }
    public boolean getConfigIsVerticalLayout() { return mVerticalLayout; }
    public void setConfigIsVerticalLayout(boolean vertical) { mVerticalLayout = vertical; }
    public int getConfigLanguage() { return mLanguage; }
    public void setConfigLanguage(int language) { mLanguage = language; }
    public void setConfigBg(int color, String imgPath, boolean useImgPath) { mBgColor = color; mBgImgPath = imgPath; mUseBgImg = useImgPath; }
    public void setConfigActiveImageBorder(float border) { mActiveImageBorder = border; }
    public void setConfigMargin(int left, int top, int right, int bottom) { mMargin[0] = left; mMargin[1] = top; mMargin[2] = right; mMargin[3] = bottom; }
    public void setConfigPadding(int left, int top, int right, int bottom) { mPadding[0] = left; mPadding[1] = top; mPadding[2] = right; mPadding[3] = bottom; }
    public void setConfigInfobarH(int top, int bottom) { mInfobarH[0] = top; mInfobarH[1] = bottom; }
    public void setInformationIdeaRectParam(RectF rect) { mIdeaRect = rect; }
    public void setEnableSerialFullProgress(boolean enable) { mSerialFullProgress = enable; }
    public void setEnablePageTurnScrollAction(boolean enable) { mPageTurnScrollAction = enable; }
    public void setEnableFlingInTTSMode(boolean enable) { mFlingInTTSMode = enable; }
    public void setForceFullscreenBgContainLayout(boolean force) { mForceFullscreenBgContainLayout = force; }
    public void setTouchMinMoveDistance(int distance) { mTouchMinMoveDistance = distance; }
    public void setHighlighterTurnPageCountLimit(int limit) { mHighlighterTurnPageCountLimit = limit; }
    public int getHighlighterTurnPageTime() { return mHighlighterTurnPageTime; }
    public void setHighlighterTurnPageTime(int time) { mHighlighterTurnPageTime = time; }
    public boolean getUseNewHighLighterStyle() { return mNewHighLighterStyle; }
    public void setUseNewHighLighterStyle(boolean use) { mNewHighLighterStyle = use; }
    public boolean getEnableBgDivide() { return mBgDivide; }
    public void setEnableBgDivide(boolean enable) { mBgDivide = enable; }
    public boolean getEnableAdMode() { return mAdMode; }
    public void setEnableAdMode(boolean enable) { mAdMode = enable; }
}
