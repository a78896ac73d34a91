/*
 * Represents one book while it is being read. The constructor looks up the book's database record
 * by path, or creates one, through a provider from the plugin router. For some formats it fills
 * IDs and magazine fields from the file's BookProperty, then takes the saved read position as the
 * open position. A core must be attached with setCore before openBook. While mCore is null,
 * openBook does nothing and most chapter and position queries return defaults. Static helpers
 * delete a book's record and files on the thread pool.
 */
package com.torbedor.readBasics.engine.book;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.parser.BookInfo;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.net.httpserver.IHttpStream;
import com.torbedor.readBasics.api.IBookItemProvider;
import com.torbedor.readBasics.api.IChapListProvider;
import com.torbedor.readBasics.api.IReadConfigProvider;
import com.torbedor.readBasics.engine.CONSTANT;
import com.torbedor.readBasics.engine.core.LayoutCore;
import com.torbedor.readBasics.utils.app.PATH;
import com.torbedor.readBasics.utils.threadpool.ThreadPool;
import com.torbedor.readBasics.utils.tools.FILE;
import com.torbedor.readBasics.utils.util.STR;
import com.torbedor.router.api.Router;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class AbsBook {
    /**
     * Result codes for opening a book, kept in mOpenFailReason; 0 means success, and
     * OPEN_BOOK_SUCCESS repeats that value.
     */
    public static final int OPEN_BOOK_STATUS_OK = 0;
    public static final int OPEN_BOOK_FAIL_UNKNOW = 1;
    public static final int OPEN_BOOK_FAIL_CANCEL = 2;
    public static final int OPEN_BOOK_FAIL_BLACKLIST = 3;
    public static final int OPEN_BOOK_FAIL_NOTSUPPORT = 4;
    public static final int OPEN_BOOK_FAIL_INVALID_FILE = 5;
    public static final int OPEN_BOOK_FAIL_DRM_BY_NET_INVALID = 6;
    public static final int OPEN_BOOK_FAIL_DRM_BY_NO_TIMESTAMP = 7;
    public static final int OPEN_BOOK_FAIL_DRM_BY_INVALID = 8;
    public static final int OPEN_BOOK_POSITON_FAIL = 9;
    public static final int OPEN_BOOK_FAIL_NET_ERROR = 10;
    public static final int OPEN_BOOK_FAIL_BOOK_VIEW_INIT_ERROR = 11;
    public static final int OPEN_BOOK_FAIL_SDCARD_ERROR = 12;
    public static final int OPEN_BOOKPARSER_ERROR_INVALID_TOKEN = 405;
    public static final int OPEN_BOOKPARSER_ERROR_INVALID_SERVER_TIME = 406;
    public static final int OPEN_BOOKPARSER_ERROR_TOKEN_EXPIRE = 407;
    public static final int OPEN_BOOKPARSER_ERROR_INVALID_DATA = 408;
    public static final int OPEN_BOOK_FAIL_DRM_BY_USR_INVALID = 20707;
    public static final int OPEN_BOOK_FAIL_DRM_BY_DRM_TIMEOUT = 20704;
    public static final int OPEN_BOOK_FAIL_DRM_BY_NEED_FEE = 20708;
    public static final int OPEN_BOOK_FAIL_DRM_AUTH_FAIL = 20706;
    public static final int OPEN_BOOK_FAIL_DRM_NO_COPYRIGHT = 600002;
    public static final int OPEN_BOOK_FAIL_DRM_SAFE_AUTH_FAIL = 600001;

    public final static int OPEN_BOOK_SUCCESS = 0;

    /**
     * Open lifecycle states, numbered in the order closed, start-open, opening, opened.
     */
    protected final static int OPENSTATE_CLOSE = 0;
    protected final static int OPENSTATE_STARTOPEN = 1;
    protected final static int OPENSTATE_OPENING = 2;
    protected final static int OPENSTATE_OPENED = 3;

    /**
     * Nothing in this class changes this field, so getOpenFailReason returns 1 until another
     * writer stores a result.
     */
    protected int mOpenFailReason = OPEN_BOOK_FAIL_UNKNOW; // 0 success
    protected BookItem mBookItem; // 书籍条目
    protected core mCore; // 内核操作
    protected ArrayList<ChapterItem> mChapters; // 章节目录
    public BookProperty mProperty; // 书籍属性
    /**
     * Set from the record's mReadPosition at construction and replaceable through
     * setOpenBookPosition.
     */
    protected String mOpenPosition; // 打开书籍时的位置
    protected String mLastGotoPosition; // 上次要跳的位置信息
    protected boolean mIsFirstOpen; //是否是首次打开
    protected boolean mOpenByOnlineRead;
    protected IBookItemProvider mBookItemProvider;//书籍表数据库存取接口

    /**
     * getDefaultBookType is called from here, before subclass field initializers have run, so an
     * override must not depend on subclass fields.
     */
    protected AbsBook(String path) {
        Router.getInstance();
        mBookItemProvider = (IBookItemProvider) PluginRouterClient.getProvider("pluginwebdiff_reader_plugin", "/reader/BookItemProviderImpl");
        mBookItem = mBookItemProvider.queryBookByPath(path);
        int bookType = BookUtil.getInitBookType(path);
        // No record for this path: mark it as a first open, create an imported item of the
        // subclass's default type, and store it so mID holds the inserted id.
        if (mBookItem == null) {
            mIsFirstOpen = true;
            mBookItem = mBookItemProvider.createBookItem(path);
            mBookItem.mType = getDefaultBookType();
            mBookItem.mBookSrc = CONSTANT.ZY_BOOK_SRC_IMPORT;
            mBookItem.mID = mBookItemProvider.insertBook(mBookItem);
            // For EBK3 files the file's own property supplies the business book id of a newly
            // created record.
            if (bookType == CONSTANT.BOOKTYPE_EBK3_O || bookType == CONSTANT.BOOKTYPE_EBK3_F) {
                BookProperty bookProperty = LayoutCore.getFileBookProperty(path);
                if (bookProperty != null) {
                    mBookItem.mBookID = bookProperty.getBookId();
                }
            }
        }
        // Runs for new and existing records alike, so the magazine id, name and resource type are
        // refreshed from the file on every construction.
        if (bookType == CONSTANT.BOOKTYPE_SERIALIZED_EPUB || bookType == CONSTANT.BOOKTYPE_OEB) {
            BookProperty bookProperty = LayoutCore.getFileBookProperty(path);
            if (bookProperty != null) {
                mBookItem.mResourceId = bookProperty.getBookMagazineId();
                mBookItem.mResourceName = bookProperty.getBookMagazineName();
                mBookItem.mResourceType = bookProperty.getZYBookType();
                isFineBookNotFromEbk = bookProperty.isFineBookNotFromEbk;
                if (mCore != null && mCore instanceof LayoutCore) {
                    ((LayoutCore) mCore).setFineBook(bookProperty.isFineBookNotFromEbk);
                }
                // A non-zero business id already stored in the record is kept; the file's id only
                // fills in a 0.
                if (mBookItem.mBookID == 0) {
                    mBookItem.mBookID = bookProperty.getBookId();
                }
            }
            // Writes the refreshed fields back only when a row with mID exists.
            if (mBookItemProvider.queryBook(mBookItem.mID) != null) {
                mBookItemProvider.updateBook(mBookItem);
            }
        }
        // Lets openBook resume where reading last stopped, unless setOpenBookPosition replaces it
        // first.
        mOpenPosition = mBookItem.mReadPosition;
    }

    /**
     * 开始打开书籍
     * 须先创建本对象，再调用本方法
     */
    public void openBook() {
        // Needs an attached core; an already opened book is not reopened, so repeated calls are
        // harmless.
        if (mCore != null && !mCore.isBookOpened()) {//未打开
            myRun();
        }
    }

    public core getCore() {
        return mCore;
    }

    public LayoutCore getLayoutCore() {
        if (isUICore()) {
            return (LayoutCore) mCore;
        }
        return null;
    }

    public boolean isUICore() {
        return mCore instanceof LayoutCore;
    }

    /**
     * Caches the property: a LayoutCore's own property comes first, otherwise one built from the
     * core's BookInfo. mCore must be set while nothing is cached yet.
     */
    public BookProperty getBookProperty() {
        // 书籍属性
        if (isUICore() && mProperty == null) {
            mProperty = ((LayoutCore) mCore).getBookProperty();

        }
        if (mProperty == null) {
            BookInfo info = mCore.getBookInfo();
            if (info != null) {
                mProperty = new BookProperty(info);
            }
        }
        return mProperty;
    }

    /**
     * Returns the core's openBook result, or -1 without touching the core when there is no item or
     * its file is missing.
     */
    protected int myRun() {
        //打开本文件
        if (mBookItem != null && FILE.isExist(mBookItem.mFile)) {
            return mCore.openBook(mBookItem.mFile, null);
        }
        return -1;
    }

    /*** 是否需要下载章节 ***/
    public abstract boolean needDownloadChap(int chapIndex);

    /*** 对于本身就有下载的情况下写缓存***/
    public void downLoadChapByCache(int chapIndex) {
    }

    /*** 目标位置所在章节名称 ***/
    public String getChapterNameByPosition(String tar) {
        if (mCore == null) {
            return null;
        }
        return mCore.getChapterNameByPosition(tar);
    }


    public abstract String getCharset();

    public abstract String setCharset(String charset);

    public abstract boolean canAddBookMark();

    public abstract boolean isZYEpub();

    /**
     * Reads only the cached mProperty, so it is false until getBookProperty has filled it.
     */
    public boolean isZYEpubTrail() {
        if (mProperty != null) {
            return mProperty.isZYEpubTrail();
        }
        return false;
    }

    public boolean isFineBook() {
        return isFineBookNotFromEbk;
    }

    protected boolean isFineBookNotFromEbk = false;

    /**
     * 执行关闭操作
     */
    public void closeBook() {
    }

    /**
     * 当前章节顺序
     */
    public int getChapterVs() {
        return 0;
    }

    /**
     * 当前章节版本
     */
    public int getChapterPvs() {
        return 0;
    }

    /**
     * 执行打开书本到指定位置
     */
    public boolean openPosition() {
        return false;
    }

    public static AbsBook createBookByPath(String path) {
        return null;
    }

    public abstract IHttpStream getMediaStream();

    public void setCore(core impl) {
        mCore = impl;
    }

    /**
     * 打开书本时定位的position
     */
    public String getOpenBookPosition() {
        return mOpenPosition;
    }

    /*** 当前所在书本position ***/
    public String getCurrReadPostion() {
        // Empty string, not null, when no core is attached.
        if (mCore == null) {
            return "";
        }
        return mCore.getPosition();
    }

    /**
     * 当前章索引
     */
    public int getCurrChapIndex() {
        if (mCore == null) {
            return 0;
        }
        return mCore.getChapIndexCur();
    }

    /**
     * 当前目录索引
     */
    public int getChapterCatalogIndex() {
        // Maps the current chapter index to its catalog entry index.
        if (mCore == null) {
            return 0;
        }
        return mCore.getChapterCatalogIndex(mCore.getChapIndexCur());
    }

    public int[] getCurrentPageParagraphIDs() {
        if (mCore == null) {
            return null;
        }
        return mCore.getCurrentPageParagraphIDs();
    }

    /**
     * Adds the word counts of each catalog entry, e.g. three entries of 1000, 2000 and 500 give
     * 3500; mCore must be set.
     */
    public int getCountTotalWord() {
        int c = mCore.getCatalogCount();
        int count = 0;
        for (int i = 0; i < c; i++) {
            int wc = mCore.getChapterWordCount(i);
            count += wc;
        }
        return count;
    }

    /**
     * For OEB and serialized EPUB the index is converted to a catalog index, with negative results
     * clamped to 0; for other formats it passes through unchanged.
     */
    public int getRealChapIndex(int index) {
        if (mCore == null) return 0;
        if (mCore.getBookInfo() != null && (mCore.getBookInfo().mBookType == CONSTANT.BOOKTYPE_OEB || mCore.getBookInfo().mBookType == CONSTANT.BOOKTYPE_SERIALIZED_EPUB)) {
            int c = mCore.getChapterCatalogIndex(index); // 得到索引
            if (c < 0) {
                c = 0;
            }
            return c;
        }
        return index;
    }

    /**
     * Same mapping as getRealChapIndex, but a negative catalog index such as -1 is returned as-is
     * for the caller to handle.
     */
    public int getRealChapIndexNoFix0(int index) {
        if (mCore == null) return 0;
        if (mCore.getBookInfo() != null && (mCore.getBookInfo().mBookType == CONSTANT.BOOKTYPE_OEB || mCore.getBookInfo().mBookType == CONSTANT.BOOKTYPE_SERIALIZED_EPUB)) {
            return mCore.getChapterCatalogIndex(index);
        }
        return index;
    }

    public abstract int getChapterCount();

    /**
     * 设置書本所定位 position
     */
    public void setOpenBookPosition(String p) {
        mOpenPosition = p;
    }

    public void setLastGotoPosition(String p) {
        mLastGotoPosition = p;
    }

    public void setOpenByOnlineRead(boolean isOnlineRead) {
        mOpenByOnlineRead = isOnlineRead;
    }

    public String getLastGotoPosition() {
        return mLastGotoPosition;
    }

    /**
     * 获取章节列表
     */
    public abstract ArrayList<ChapterItem> getChapterList(boolean isAsy, IChapListProvider.Callback callback);

    /**
     * 获取destPosition的具体信息
     */
    public abstract Positon getPosition(String destPosition);

    /**
     * 是否支持选中文本
     */
    public abstract boolean canCopy();

    public void initHighlightTable() {
    }

    /**
     * 是否允许滚动
     */
    public abstract boolean canScroll();

    /**
     * 是否可以定位跳转(目录)
     */
    public abstract boolean canGoto();

    /**
     * 是否可以显示一些提示
     */
    public abstract boolean canShowTips();

    /**
     * 是否有听书功能
     */
    public abstract boolean canTextToSpeach();

    /**
     * 在指定位置添加书签
     */
    public abstract boolean addBookMark(String startPos, float percent, float offsetY);

    /**
     * 指定位置是否已存在书签
     */
    public abstract boolean bookMarkIsExsit(String pos, float percent, float offsetHeight);

    /**
     * 保存阅读状态
     */
    public abstract void save(float percent, float offsetY);

    /**
     * 保存笔记及阅读状态
     */
    public abstract void save(Object bookNote, float percent, float offsetY);

    /**
     * 阅读界面生成图片的来源类型
     */
    public abstract int getPictureCreaterType();

    /**
     * 是否可以进行繁简判断
     */
    public abstract boolean canFanjianConversion();

    /**
     * 删除指定书签
     */
    public abstract boolean delBookMark(BookMark bookMark);

    /**
     * 批量删除书签
     */
    public abstract boolean delBookMarks(ArrayList<BookMark> marks);

    /**
     * 获取书签列表
     */
    public abstract ArrayList<BookMark> getBookMarkList();

    public abstract boolean canBookRecomend();

    public final BookItem getBookItem() {
        return mBookItem;
    }

    public final int getOpenFailReason() {
        return mOpenFailReason;
    }

    /**
     * 返回默认一本未打开的书的类型
     */
    public abstract int getDefaultBookType();

    /**
     * 删除图书及数据库书籍项
     */
    public static void deleteBookByBookItem(final BookItem item) {
        // Also deletes the database record.
        deleteBookByBookItem(item, true);
    }

    /**
     * 删除图书
     *
     * @param delteBookList 是否删除数据库书籍项
     */
    public static void deleteBookByBookItem(final BookItem item, final boolean delteBookList) {
        // Null is ignored. The work runs on the thread pool, so this returns before the record and
        // files are gone.
        if (item == null) return;
        ThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                long id = item.mID;
                if (delteBookList) {
                    Router.getInstance();
                    IBookItemProvider bookItemProvider = (IBookItemProvider) PluginRouterClient.getProvider("pluginwebdiff_reader_plugin", "/reader/BookItemProviderImpl");
                    // The long mID is narrowed to int for the provider call.
                    bookItemProvider.deleteBookByBookId((int) id);
                }
                // Files are removed whether or not the record was deleted.
                deleteBookFileResource(item);
            }
        });
    }

    /**
     * 删除图书使用的资源文件
     */
    public static void deleteBookFileResource(BookItem item) {
        if (item == null) return;
        // May set item.mBookID from the path, so the caller's item is changed; the paths below use
        // the fixed id.
        fixSerializedEpubBookId(item);
        String bookPath = item.mFile;
        String chapDir = PATH.getChapDir();
        String coverPath = PATH.getCoverPathName(bookPath);
        String folderSerializedEpubBook = PATH.getSerializedEpubBookDir(item.mBookID);
        String bookCachePath = PATH.getBookCachePathNamePostfix(bookPath);
        String chapListPath = PATH.getChapListPathName_New(item.mBookID);

        // A serialized EPUB lives in a folder named by its book id, which is removed whole; other
        // types delete the single book file and the chapter cache keyed by mBookID.
        if (item.mType == CONSTANT.BOOKTYPE_SERIALIZED_EPUB) {
            FILE.deleteDirectorySafe(new File(folderSerializedEpubBook));
        } else {
            FILE.deleteFileSafe(bookPath);
            FILE.clearChapCache(item.mBookID, chapDir);
        }
        // The cache file, cover and chapter list are removed for every type.
        FILE.deleteFileSafe(bookCachePath);
        FILE.deleteFileSafe(coverPath);
        FILE.deleteFileSafe(chapListPath); // 章节目录也删除
    }

    /**
     * BookID为0的连载EPUB书籍，从文件路径中解析并修正BookID
     */
    public static void fixSerializedEpubBookId(BookItem item) {
        // Takes the name of the file's parent folder as the id: ".../1234/book.epub" gives 1234. A
        // non-numeric folder name is caught and printed, leaving mBookID at 0.
        if (item.mType != CONSTANT.BOOKTYPE_SERIALIZED_EPUB) return;
        if (item.mBookID == 0 && !STR.isEmptyNull(item.mFile) && item.mFile.startsWith(PATH.getSerializedEpubRootDir())) {
            try {
                int end = item.mFile.lastIndexOf(File.separator);
                int start = item.mFile.lastIndexOf(File.separator, end - 1);
                item.mBookID = Integer.parseInt(item.mFile.substring(start + 1, end));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static BookProperty getBookProperty(String path) {
        return LayoutCore.getFileBookProperty(path);
    }

    /**
     * 0 while no property is cached, which makes isFinalVerticalLayout fall back to the reader
     * setting.
     */
    public int getLayoutType() {
        if (mProperty == null)
            return 0;
        return mProperty.getLayoutType();
    }

    /**
     * An explicit vertical or horizontal layout in the book wins. Otherwise the reader's vertical
     * setting applies, but only for formats isSupportVerticalLayout accepts.
     */
    public boolean isFinalVerticalLayout() {
        if (getLayoutType() == CONSTANT.ZY_LAYOUT_TYPE_VERTICAL) {
            return true;
        }
        if (getLayoutType() == CONSTANT.ZY_LAYOUT_TYPE_HORIZONTAL) {
            return false;
        }
        //默认布局
        Router.getInstance();
        IReadConfigProvider readConfigProvider = (IReadConfigProvider) PluginRouterClient.getProvider("pluginwebdiff_reader_plugin", "/reader/ReadConfigProviderImpl");
        return isSupportVerticalLayout() && readConfigProvider.isVLayout();
    }

    /**
     * 某些格式不允许切换布局
     */
    public boolean isSupportVerticalLayout() {
        // Decided by the subclass's default type, not by the record's mType.
        switch (getDefaultBookType()) {
            case CONSTANT.BOOKTYPE_TXT:
            case CONSTANT.BOOKTYPE_UMD:
            case CONSTANT.BOOKTYPE_OEB:
            case CONSTANT.BOOKTYPE_SERIALIZED_EPUB:
            case CONSTANT.BOOKTYPE_MOBI:
            case CONSTANT.BOOKTYPE_EBK2:
            case CONSTANT.BOOKTYPE_EBK3_F:
            case CONSTANT.BOOKTYPE_EBK3_O:
                return true;
        }
        return false;
    }

    public final boolean isOpened() {
        return mCore != null && mCore.isBookOpened();
    }

    public final boolean isFirstOpen() {
        return mIsFirstOpen;
    }
}
