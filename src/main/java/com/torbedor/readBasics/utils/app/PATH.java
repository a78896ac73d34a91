/*
 * Builds the app's file and directory paths as strings from two roots: the app folder on external
 * storage (storage dir plus app name) and the internal /data/data/<package>/ folder. Book paths
 * nest under books/, with hidden folders for chapters, chapter lists and DRM tokens, and a zyepub
 * tree keyed by book id for serialized EPUB chapters, resources and tokens. Most getters just join
 * strings on each call; the app name and shared-prefs folder are cached in static fields, and
 * getBookCachePathName also creates its cache folder.
 */
package com.torbedor.readBasics.utils.app;

import android.text.TextUtils;

import com.torbedor.readBasics.utils.tools.FILE;
import com.torbedor.readBasics.utils.tools.MD5;
import com.torbedor.readBasics.utils.tools.SDCARD;
import com.torbedor.readBasics.utils.util.STR;

import java.io.File;
import java.lang.reflect.Method;

public class PATH {

    /**
     * Reflective handle to ContextWrapper.getSharedPrefsFile(String), looked up once by
     * findSharePreferenceFileMethod and reused by getSharePrefsDir.
     */
    private static Method mMethod_getSharePreferenceFileMethod;
    private static String APP_NAME = "";
    /**
     * Built when the class loads, via getDataDataRoot, so the app context must be available before
     * PATH is first used; getSharePrefsDir may later replace it.
     */
    private static String shared_Prefs = getDataDataRoot() + "shared_prefs/";

    public static String getAppName() {
        // If rootDirName gives an empty name, the lookup repeats on every call.
        if (STR.isEmpty(APP_NAME)) {
            APP_NAME = APPUtil.buildConfig().rootDirName();
        }
        return APP_NAME;
    }

    /**
     * 程序根（外部存储）目录
     *
     * @return String
     */
    public static String getAppRootDir() {
        return SDCARD.getStorageDir() + getAppName();
    }

    public static String getWorkDir() {
        String workDir = getAppRootDir();
        return workDir + "/";
    }

    /**
     * 二级缓存的目录
     */
    public static String getCacheDir() {
        String cacheDir = getAppRootDir();
        return cacheDir + "/tmp/";
    }

    /**
     * /data/data/包名/
     *
     * @return String
     */
    public static String getDataDataRoot() {
        // Built from the package name, e.g. package a.b gives /data/data/a.b/; isInternalBook
        // tests for this same prefix.
        return "/data/data/" + APPUtil.getAppContext().getPackageName() + "/";
    }

    /**
     * 二级缓存的目录
     */
    public static String getCacheDirInternal() {
        // Internal counterpart of getCacheDir, /data/data/<package>/<appName>/tmp/, chosen by
        // getBookCachePathName for internal books.
        String cacheInteral = getDataDataRoot();
        cacheInteral = cacheInteral + getAppName();
        return cacheInteral + "/tmp/";
    }

    /***
     * 书籍存放的路径
     */
    public static String getBookDir() {
        return getAppRootDir() + "/books/";
    }

    public static String getCoverDir() {
        return getAppRootDir() + "/cover/";
    }

    public static String getChapDir() {
        return getBookDir() + "/.chap/";
    }

    public static String getChapListDir() {
        return getBookDir() + "/.chap_l/";
    }

    /**
     * 获取封面路径. value = Cover + book + ".jpg"
     *
     * @param value 书籍路径
     * @return CoverPathName
     */
    public static String getCoverPathName(String value) {
        return getCoverDir() + FILE.getNameNoPostfix(value) + ".jpg";
    }

    public static String getDRMDir() {
        return getBookDir() + "/.esn/";
    }

    public static String getEBKDRMDir() {
        return getBookDir() + "/.ebsn/";
    }

    /**
     * 得到chapList路径名
     */
    public static String getChapListPathName_New(int bookID) {
        String name = getChapListDir(); // 得到.chap_l路径

        return name + bookID + ".ix";
    }

    public static String getChapPathName(int bookID, int chapID) {
        String name = getChapDir(); // 得到.chap路径

        // Example: book 7, chapter 3 gives <chap dir>7_3.chap2, which getChapIDByChapPathName
        // turns back into 3.
        return name + bookID + "_" + chapID + ".chap2";
    }

    public static int getChapIDByChapPathName(String chapPathName) {
        int chapID = 0;
        try {
            // Takes the text between the last underscore and the last dot, so .../7_3.chap2 yields
            // 3; null, a missing dot or non-numeric text ends in the catch and returns 0.
            chapID = Integer.parseInt(chapPathName.substring(chapPathName.lastIndexOf('_') + 1, chapPathName.lastIndexOf('.')));
        } catch (Exception e) {
        }
        return chapID;
    }

    /**
     * 根据bookID和chapID获得pack路径
     *
     * @param bookID
     * @param chapID
     */
    public static String getPACKPathName(int bookID, int chapID) {
        String name = getChapDir(); // 得到.chap路径
        return name + bookID + "_" + chapID + ".pack";
    }

    /***
     * 输入bookPathName返回缓存目录下以其MD5命名的缓存文件路径
     *
     * @param bookPathName
     */
    public static String getBookCachePathName(String bookPathName) {
        String cacheDir = getCacheDir();
        if (isInternalBook(bookPathName)) {
            cacheDir = getCacheDirInternal();
        }
        FILE.createDir(cacheDir);
        // For .ebk3 in any letter case the hash covers only the path; other books also hash the
        // current file size, so a replaced file of another size gets a new cache name.
        if (bookPathName.toLowerCase().endsWith(".ebk3"))
            return cacheDir + MD5.getMD5(bookPathName) + "4";

        return cacheDir + MD5.getMD5(bookPathName + FILE.getSize(bookPathName)) + "4";
    }

    public static String getBookCachePathNamePostfix(String bookPathName) {
        return getBookCachePathName(bookPathName) + ".cache";
    }

    public static String getSerializedEpubRootDir() {
        return getBookDir() + "zyepub" + File.separator;
    }

    public static String getSerializedEpubBookDir(int bookid) {
        return getSerializedEpubRootDir() + bookid + File.separator;
    }

    public static String getSerializedEpubBookResDir(int bookid) {
        return getSerializedEpubBookDir(bookid) + "pubres" + File.separator;
    }

    public static String getSerializedEpubChapPathName(int bookid, int chapPos) {
        String path = getSerializedEpubBookDir(bookid);
        // chapPos is zero-based while file numbers start at 1: chapPos 0 gives c-1.zycp.
        return path + "c-" + (chapPos + 1) + ".zycp";
    }

    public static String getSerializedEpubChapPathNameForPackDown(int bookid, int chapPos) {
        String path = getSerializedEpubBookDir(bookid);
        return path + "c-" + (chapPos + 1) + ".zycpp";// 表示多下载的章节
    }

    public static String getSerializedEpubPreResPathName(int bookid) {
        String path = getSerializedEpubBookDir(bookid);
        return path + "preRes.zip";
    }

    public static String getSerializedEpubResPathName(int bookId, int resVersion) {
        String path = getSerializedEpubBookResDir(bookId);
        return path + "public-" + resVersion + ".zyres";
    }

    public static final String getSerializedEpubDrmPath(int bookId, int cursorPos) {
        String path = getSerializedEpubBookDir(bookId);
        // One token per chapter in a hidden .zyesn subfolder, numbered from 1: cursorPos 0 gives
        // <book dir>.zyesn/1.zyesn.
        return path + ".zyesn" + File.separator + (cursorPos + 1) + ".zyesn";
    }

    public static String getSerializedEpubDrmExpandPath(int bookId, int cursorPos) {
        return getSerializedEpubBookDir(bookId) + ".zyesnext" + File.separator + (cursorPos + 1) + ".zyesnext";
    }

    /**
     * 获取drm令牌的临时的下载路径
     *
     * @param bookID
     */
    public static String getDRMTokenDownloadPath(int bookID) {
        return getDRMDir() + bookID + ".zyesn";
    }


    public static String getDRMExpandDownloadPath(int bookID) {
        return getDRMDir() + bookID + ".zyesnext";
    }


    public static String getChapListPathName(int bookID) {
        String name = getChapListDir(); // 得到.chap_l路径

        return name + bookID + ".ix";
    }

    public static String getSerializedEpubHeadPathName(int bookid) {
        String path = getSerializedEpubBookDir(bookid);
        // The head file repeats the book id inside its own folder, e.g. book 5 gives
        // zyepub/5/5.zyepub under the books folder.
        return path + bookid + ".zyepub";
    }

    public static String getSerializedEpubBookPathName(int bookid) {
        return getSerializedEpubHeadPathName(bookid);
    }

    public static String getRealSerializedepubBookName(String bookPathName) {
        // Null or empty gives null; no extension appends .zyepub; a zyepub extension returns the
        // input as is; any other extension has its characters replaced by zyepub, keeping what
        // precedes them.
        if(STR.isEmptyNull(bookPathName)) {
            return null;
        }
        String suffixString = FILE.getExt(bookPathName);
        if (STR.isEmptyNull(suffixString)) {
            return bookPathName + ".zyepub";
        }
        if (TextUtils.equals("zyepub", suffixString)) {
            return bookPathName;
        }
        return bookPathName.substring(0, bookPathName.length() - suffixString.length()) + "zyepub";
    }

    /**
     * Null gives "". A name wrapped in either bracket pair loses that pair, so "《书名》" and
     * "<<书名>>" give "书名".
     */
    public static String getBookNameNoQuotation(String src) {
        if (src == null)
            return "";

        if (src.startsWith("<<") && src.endsWith(">>")) {
            return src.substring(2, src.length() - 2);
        }
        if (src.startsWith("《") && src.endsWith("》")) {
            return src.substring(1, src.length() - 1);
        }
        return src;
    }

    public static boolean isInternalBook(String bookPathName) {
        // Null counts as external; the prefix matches what getDataDataRoot builds.
        if (bookPathName == null)
            return false;

        String pre = "/data/data/";
        return bookPathName.startsWith(pre);
    }

    /***************************************************************************
     * 获取Share Prefs 相关路径
     **************************************************************************/
    /**
     * 取到shared_prefs文件夹的路径，以"/"结尾
     */
    public static String getSharePrefsDir() {

        // The cached folder is returned whenever it is set; the reflective lookup below runs only
        // when it is null.
        String defaultPath = shared_Prefs;
        if (defaultPath != null) {
            return defaultPath;
        }

        File sharePreferenceFile = null;
        // Without the reflective method the prefs file can't be asked for, so the result is null.
        if (mMethod_getSharePreferenceFileMethod == null) {
            findSharePreferenceFileMethod();
            if (mMethod_getSharePreferenceFileMethod == null)
                return null;
        }

        try {
            // Only the parent folder of the returned file is used, so the name passed here doesn't
            // matter.
            sharePreferenceFile = (File) mMethod_getSharePreferenceFileMethod.invoke(APPUtil.mContext, "A");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (sharePreferenceFile == null)
            return null;

        File parent = sharePreferenceFile.getParentFile();
        if (parent == null || !parent.isDirectory() || !parent.canWrite())
            return shared_Prefs;

        // Caches the absolute folder with a trailing slash so later calls return at once and
        // callers can append file names.
        shared_Prefs = parent.getAbsolutePath();
        if (!shared_Prefs.endsWith("/"))
            shared_Prefs = shared_Prefs + "/";

        return shared_Prefs;
    }

    public static String getSharePrefsPathName(String sharePrefName) {
        return getSharePrefsDir() + sharePrefName + ".xml";
    }

    private static boolean findSharePreferenceFileMethod() {
        if (mMethod_getSharePreferenceFileMethod != null)
            return true;

        try {
            Class[] clsParam = new Class[1];
            clsParam[0] = String.class;
            Class classes_functions = Class.forName("android.content.ContextWrapper");

            // getMethod finds only public methods; any failure is printed and leaves the field
            // null, which getSharePrefsDir treats as unavailable.
            mMethod_getSharePreferenceFileMethod = classes_functions.getMethod("getSharedPrefsFile", clsParam);
            return true;

        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }
}
