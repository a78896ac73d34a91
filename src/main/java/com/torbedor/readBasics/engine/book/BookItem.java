/*
 * Holds one book's shelf, reading-progress, download and sync fields. Its display name comes from
 * the file path, and its pinyin strings are computed on first request and cached.
 */
package com.torbedor.readBasics.engine.book;

import com.torbedor.iReader.JNI.core;
import com.torbedor.readBasics.engine.CONSTANT;
import com.torbedor.readBasics.utils.util.SearchLocalBookUtil;

import java.util.Calendar;

public class BookItem {        // 书籍条目(存放书籍的基本信息)
    public long mID; // ID
    public int mShelfOrderWeight; // 书架排序权重
    public int mNewChapCount; //可更新的章节数
    public long mReadTime;    // 阅读时长
    public int mBookID; // 业务ID  服务端返回的
    public String mISBN; // 书籍ISBN
    public String mName; // 书籍名称
    public String mFile; // 本地存储文件名(含路径)
    public String mCharset; // 文本编码
    public String mDownUrl; // 下载的地址
    public int mDownStatus; // 下载状态
    public String mAuthor; // 作者
    public String mTags; // 标签
    public String mPublisher; // 出版社
    public String lastUpdateTime; //最近一次更新时间
    public String isPurchased; // 是否付费
    public boolean mIsUserDefCover;// 是否用户自定义封面
    /**
     * 当前阅读进度
     */
    public float mReadPercent;
    public int mBookOverStatus;//书籍是否完结  1 完本
    public String mReadPosition; // 当前阅读位置
    public String mReadSumary; // 当前位置的摘要
    public int mChapterCount;    // 章节数目
    public float mReadOffsetX;
    public float mReadOffsetY;
    public int mReadTotalTime;//本书的累计阅读时间
    public int mWordCount; //字数
    public int mAutoOrder;
    public int mReadZoom; // 缩放倍数
    public int mDownTotalSize; //下载总大小
    public long mLastDate; // 最近一次阅读时间(毫秒)
    public String mClass = "书架"; // 所属分类
    public String mCoverPath; // 本地封面地址

    //本书统计
    public int mBookNoteNum = 0;//笔记数
    public int mBookMarkNum = 0;//书签数

    public String mLastUploadDate;//最近一次上传时间
    public int mBookCloudStatus = 0;// 书籍同步/备份状态
    public String mLastRestoreDate;//最近一次恢复时间
    public int mBookSrc;//书籍来源
    public long mLastUpdateDate;//最近一次更新时间
    public String mPicUrl;//书籍封面url
    public String mFrom; //书籍来源
    public int mType;//书籍类型
    public String mPinYin; //书名的拼音数据
    public String mPinYinAll;  //存name的拼音全称数据
    public String mDRMToken; //DRM token，用于解析书本
    public int mResourceId; //杂志id
    public String mResourceName;    //杂志Name
    public int mResourceType;  //资源类型 1：杂志 2：漫画
    public int mResourceVersion;  //杂志版本
    public boolean mIsDeleteable; //是否可删除
    public boolean mShelfHide; //是否在书架隐藏
    public String mLastPageTitle;//最近一次阅读页的标题

    /**
     * mID starts at -1 and mName is derived from the path.
     */
    public BookItem(String path) {
        mID = -1;
        setFileName(path);
    }

    public BookItem() {
    }

    /**
     * Stores the current wall-clock time in milliseconds.
     */
    public final void setLastDate() {
        Calendar cal = Calendar.getInstance();
        mLastDate = cal.getTimeInMillis();
    }

    /**
     * Path must be non-null. Only '/' separates folders. For "/books/《三体》全集.txt" the name becomes
     * "《三体》全集", then replaceBookTitle gives "三体".
     */
    public void setFileName(String fileName) {
        mFile = fileName;
        int index = fileName.lastIndexOf((int) '/');
        if (-1 != index) {
            mName = mFile.substring(index+1, mFile.length());
        } else {
            mName = mFile;
        }
        //判断有没有后缀，如果有将处理为文件名
        index = mName.lastIndexOf(".");
        if (-1 != index) {
            mName = mName.substring(0, index);
        }
        mName = replaceBookTitle(mName);
    }

    //添加标题内含书名号解析方案
    public String replaceBookTitle(String strName) {
        int start = strName.indexOf("《");
        int end = strName.lastIndexOf("》");
        if (start != -1 && end != -1 && start < end && (start + 1) <= strName.length()) {
            strName = strName.substring(start + 1, end);
        }
        return strName;
    }

    /**
     * Only the value 1 counts as finished.
     */
    public boolean isEnd() {
        return mBookOverStatus == 1;
    }

    /*** 是否是杂志 ***/
    public boolean isMagazine() {
        return mResourceType == CONSTANT.ZY_BOOK_TYPE_MAGAZINE;
    }

    /*** 是否是漫画 ***/
    public boolean isCartoon() {
        return mResourceType == CONSTANT.ZY_BOOK_TYPE_CARTOON;
    }

    /**
     * A null or empty cache is recomputed from mName by the native core; it stays null when mName
     * is null.
     */
    public String getPinYin() {
        if (mPinYin == null || mPinYin.equals("")) {
            if (mName != null) {
                mPinYin = com.torbedor.iReader.JNI.core.getPinYinStr(mName);
            }
        }
        return mPinYin;
    }

    /**
     * Any exception is swallowed, leaving the previous null or empty value.
     */
    public String getPinYinALL() {
        try {
            if (mPinYinAll == null || mPinYinAll.equals("")) {
                mPinYinAll = SearchLocalBookUtil.getPinYin(mName);
            }
        } catch (Exception e) {

        }
        return mPinYinAll;
    }
}
