package com.torbedor.readFunc.books;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.net.httpserver.IHttpStream;
import com.torbedor.readBasics.api.IChapListProvider;
import com.torbedor.readBasics.engine.CONSTANT;
import com.torbedor.readBasics.engine.book.AbsBook;
import com.torbedor.readBasics.engine.book.BookMark;
import com.torbedor.readBasics.utils.app.PATH;
import com.torbedor.readBasics.utils.tools.Util;

import java.io.File;
import java.util.ArrayList;

public abstract class Book_TEXT extends AbsBook {

    /**
     * Null at this level, since getMediaStream here returns null; subclasses create it on demand.
     */
    protected IHttpStream mMediaStream; // 书内资源流, 由子类创建

    protected Book_TEXT(String filePath) {
        super(filePath);
    }

    @Override
    public void save(Object positionObject, float x, float y) {
    }

    @Override
    public String getCharset() {
        return null;
    }

    @Override
    public String setCharset(String charset) {
        return null;
    }

    @Override
    public Positon getPosition(String position) {
        return null;
    }

    @Override
    public void save(float x, float y) {
        // Position and percent are taken only from an opened core; if the core returns a null
        // position, the save stops before the timestamp is written.
        if (mCore != null && mCore.isBookOpened()) {
            String position = mCore.getPosition();
            if (position == null) {
                return;
            }
            mBookItem.mReadPosition = position;
            mBookItem.mReadPercent = mCore.getPositionPercent();
        }

        // 章节内操作的保存
        mBookItem.mReadTime = System.currentTimeMillis();
        // An id of -1 marks an item not yet in the store, so it is inserted; otherwise the
        // existing row is updated.
        if (mBookItem.mID == -1)
            mBookItemProvider.insertBook(mBookItem);
        else
            mBookItemProvider.updateBook(mBookItem);
    }

    @Override
    public boolean isZYEpub() {
        return false;
    }

    @Override
    public boolean addBookMark(String name, float x, float y) {
        if (mCore == null)
            return false;
        String position = mCore.getPosition();
        if (position == null)
            return false;
        BookMark bm = new BookMark();
        bm.mPositon = position;
        bm.mPercent = mCore.getPositionPercent();
        bm.mBookID = mBookItem.mID;
        // Summary is the content at the current position, passed through Util.getMaxLenStr with a
        // limit of 50.
        bm.mSummary = Util.getMaxLenStr(mCore.getPositionContent(), 50);
        bm.mDate = System.currentTimeMillis();
        long id = -1;
        return id != -1;
    }

    @Override
    public boolean bookMarkIsExsit(String path, float x, float y) {
        if (mCore == null)
            return false;
        String position = mCore.getPosition();
        // A null position reports true here, unlike a missing core, which reports false.
        if (position == null)
            return true;
        BookMark bm = new BookMark();
        bm.mPositon = position;
        bm.mBookID = mBookItem.mID;
        return false;
    }

    @Override
    public boolean delBookMark(BookMark bookmark) {
        return false;
    }

    @Override
    public boolean delBookMarks(ArrayList<BookMark> books) {
        return false;
    }

    @Override
    public ArrayList<ChapterItem> getChapterList(boolean needNetReady, final IChapListProvider.Callback refreshCallback) {
        // Built once and cached, and both arguments are ignored; if the core is null on the first
        // call, an empty list is cached and not rebuilt.
        if (mChapters == null) {
            mChapters = new ArrayList<ChapterItem>();
            if (mCore != null) {
                ChapterItem chapter;
                for (int i = 0, count = mCore.getCatalogCount(); i < count; i++) {
                    chapter = (ChapterItem) mCore.getCatalogItemByPositon(i);
                    mChapters.add(chapter);
                }
            }
        }
        return mChapters;
    }

    @Override
    public ArrayList<BookMark> getBookMarkList() {
        return null;
    }

    @Override
    public IHttpStream getMediaStream() {
        return null;
    }

    @Override
    public int getChapterCount() {
        if (mCore == null)
            return 0;
        return mCore.getCatalogCount();
    }

    @Override
    public int getPictureCreaterType() {
        return 0;
    }

    @Override
    public boolean canGoto() {
        return false;
    }

    @Override
    public boolean canScroll() {
        return false;
    }

    @Override
    public boolean canAddBookMark() {
        return true;
    }

    @Override
    public boolean canShowTips() {
        return false;
    }

    @Override
    public boolean canBookRecomend() {
        return true;
    }

    @Override
    public boolean canTextToSpeach() {
        // A null property means no restriction, so each of these three permission checks returns
        // true.
        return mProperty == null || mProperty.canTextToSpeach();
    }

    @Override
    public boolean canFanjianConversion() {
        return mProperty == null || mProperty.canFanjianConversion();
    }

    @Override
    public boolean canCopy() {
        return mProperty == null || mProperty.canCopy();
    }

    @Override
    public boolean needDownloadChap(int index) {
        return false;
    }

    @Override
    public boolean openPosition() {
        if (mCore == null)
            return false;
        // Reloads the properties on every open and also copies the book type, unlike the
        // serialized EPUB's load-once refresh.
        mProperty = getBookProperty();
        if (mProperty != null) {
            mBookItem.mAuthor = mProperty.getBookAuthor();
            mBookItem.mName = mProperty.getBookName();
            mBookItem.mBookID = mProperty.getBookId();
            mBookItem.mType = mProperty.getBookType();
            mBookItemProvider.updateBook(mBookItem);
        }

        mCore.insertCover(1, PATH.getCoverDir() + "copyright.xhtml");
        mCore.insertCover(2, PATH.getCoverDir() + "copyright.xhtml");

        initHighlightTable();

        boolean b = mCore.openPosition(mOpenPosition, mOpenByOnlineRead);

        return b;
    }

    protected ArrayList<String> getBookFeatures() {
        return null;
    }

    @Override
    public int getCurrChapIndex() {
        if (mCore == null) {
            return 0;
        }
        int index = super.getCurrChapIndex();
        // Only OEB and serialized EPUB books translate the parent's index into a catalog index; a
        // negative result is clamped, so -1 becomes 0.
        if (mCore.getBookInfo() != null
                && (mCore.getBookInfo().mBookType == CONSTANT.BOOKTYPE_OEB || mCore.getBookInfo().mBookType == CONSTANT.BOOKTYPE_SERIALIZED_EPUB)) {
            index = mCore.getChapterCatalogIndex(index);
            index = index < 0 ? 0 : index;
        }
        return index;
    }

    @Override
    protected int myRun() {
        // After the parent run, a cover path is recorded only when none is set and a cover file
        // already exists on disk.
        int result = super.myRun();

        // 本地已有封面文件时记录封面路径
        if (mBookItem.mCoverPath == null) {
            String coverPath = PATH.getCoverPathName(mBookItem.mFile);
            File cover = new File(coverPath);
            if (cover.exists())
                mBookItem.mCoverPath = coverPath;
        }

        return result;
    }

}
