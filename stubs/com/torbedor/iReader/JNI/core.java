// Stand-in for the native layout engine's Java side (core): it keeps the book, catalog and position
// the reader sets and posts the engine's messages to the JNIHandler's Handler. No text is laid out:
// every chapter has PAGES_PER_CHAPTER pages, and a page shows a share of the chapter's paragraphs.
package com.torbedor.iReader.JNI;

import android.os.Handler;

import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.JNI.parser.BookInfo;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class core {
    protected static final int PAGES_PER_CHAPTER = 3;
    private static final Pattern HEADING = Pattern.compile("\\s*(第.{1,12}[章节回卷]|chapter\\s+\\d+).*", Pattern.CASE_INSENSITIVE);
    private static final Pattern BOOK_ID = Pattern.compile("zyepub[/\\\\](\\d+)[/\\\\]");
    private static final Pattern POSITION = Pattern.compile("/(\\d+)/(\\d+)");
    private static final Pattern CHAP_FILE_INDEX = Pattern.compile("_(\\d+)\\.[^.]*$");

    private static String sSerialEpubDataPath;
    private static long sServerTime;
    private static long sPhoneTime;

    protected final JNIHandler mJNIHandler;
    protected BookInfo mBookInfo;
    protected String mBookPath;
    private boolean mOpened;
    private ZLError mOpenError;
    /** Chapters found in the book file, with the paragraphs of each. */
    private List<ChapterItem> mFileChapters = new ArrayList<>();
    private List<List<String>> mFileParagraphs = new ArrayList<>();
    /** The catalog the reader added; when present it replaces the chapters found in the file. */
    protected ArrayList<ChapterItem> mCatalog = new ArrayList<>();
    private final Set<Integer> mAppendedChaps = new HashSet<>();
    private final List<String> mCovers = new ArrayList<>();
    private String mEpubDownloadPage;
    protected int mChapIndex;
    protected int mPageIndex;
    private int mPendingChap = -1;
    private int mPendingPage;
    protected JNIEventCallback mEventCallback;
    protected JNITokenLoader mTokenLoader;

    public core(JNIHandler handler) {
        mJNIHandler = handler;
    }

    public void setEventCallback(JNIEventCallback callback) {
        mEventCallback = callback;
    }

    public void setTokenLoader(JNITokenLoader loader) {
        mTokenLoader = loader;
    }

    public static void setSerialEpubDataPath(String path) {
        sSerialEpubDataPath = path;
    }

    /** Type from the extension (txt 1, epub 5, zyepub 24, ebk3 9, others read as text), id from "zyepub/<bid>/". */
    public static BookInfo getFileBookInfo(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        BookInfo info = new BookInfo();
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
        info.mTitle = dot < 0 ? name : name.substring(0, dot);
        info.mBookType = "epub".equals(ext) ? 5 : "zyepub".equals(ext) ? 24 : "ebk3".equals(ext) ? 9 : 1;
        Matcher m = BOOK_ID.matcher(path);
        if (m.find()) {
            info.mBookID = Integer.parseInt(m.group(1));
        }
        info.mIsTorbeDorEpub = info.mBookType == 24;
        return info;
    }

    /** Positions read "/chapter/page". */
    public static String createPosition(int chapIndex, int pageIndex, boolean flag) {
        return "/" + chapIndex + "/" + pageIndex;
    }

    public static int getPositionChapIndex(String position) {
        Matcher m = position == null ? null : POSITION.matcher(position);
        return m != null && m.lookingAt() ? Integer.parseInt(m.group(1)) : -1;
    }

    /** The version from the resource's first line "version=N"; 0 without it, -1 for no file. */
    public static int getSerialEpubPubResVersion(String resPath) {
        try (java.io.BufferedReader in = Files.newBufferedReader(new File(resPath).toPath(), StandardCharsets.ISO_8859_1)) {
            String line = in.readLine();
            return line != null && line.trim().matches("version=\\d+") ? Integer.parseInt(line.trim().substring(8)) : 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public static String getFileMD5(String path) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(new File(path).toPath()));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    public static String getPinYinStr(String name) {
        try {
            return android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower").transliterate(name);
        } catch (Throwable e) {
            return name;
        }
    }

    public static boolean hasChap(String bookPath, int chapIndex) {
        return chapIndex >= 0 && chapIndex < readChapters(bookPath, 9, null, null);
    }

    /** Copies the first image entry of an EPUB whose name holds "cover" to coverPath. */
    public static boolean extractCover(String bookPath, String coverPath) {
        try (ZipFile zip = new ZipFile(bookPath)) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                String n = entry.getName().toLowerCase();
                if (n.contains("cover") && (n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png"))) {
                    try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(coverPath)) {
                        copy(in, out);
                    }
                    return true;
                }
            }
        } catch (IOException e) {
            return false;
        }
        return false;
    }

    /** An EPUB is a zip the stand-in does not rewrite: the chapter counts as appended when both files exist. */
    public static boolean appendEpubFile(String bookPath, String chapPath) {
        return new File(bookPath).isFile() && new File(chapPath).isFile();
    }

    /** Appends the chapter file's text to the book file. */
    public static boolean appendChapFile(String bookPath, String chapPath, int bookId, ZLError err) {
        if (new File(bookPath).isFile() && new File(chapPath).isFile()) {
            try (InputStream in = new FileInputStream(chapPath); OutputStream out = new FileOutputStream(bookPath, true)) {
                copy(in, out);
                return true;
            } catch (IOException e) {
                // reported below
            }
        }
        if (err != null) {
            err.code = 1;
        }
        return false;
    }

    /** 0 when the server time (seconds) is accepted. */
    public static int setMemTime(String timeStamp) {
        try {
            sServerTime = Long.parseLong(timeStamp.trim());
        } catch (RuntimeException e) {
            return 1;
        }
        return sServerTime > 0 ? 0 : 1;
    }

    public static int setPhoneCurtTime(long seconds) {
        sPhoneTime = seconds;
        return seconds > 0 ? 0 : 1;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }

    /**
     * Chapters of a book file: the HTML entries of an EPUB, the heading lines ("第…章", "Chapter n")
     * of a text or EBK3 file, none for a serialized EPUB (its chapters come from the catalog). A
     * file with no chapter found is one chapter. Returns the count and fills the lists when given.
     */
    private static int readChapters(String path, int type, List<ChapterItem> items, List<List<String>> paragraphs) {
        List<ChapterItem> its = items == null ? new ArrayList<>() : items;
        List<List<String>> paras = paragraphs == null ? new ArrayList<>() : paragraphs;
        if (type == 24) {
            return 0;
        }
        try {
            if (type == 5) {
                try (ZipFile zip = new ZipFile(path)) {
                    for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                        String n = e.nextElement().getName();
                        if (n.endsWith(".html") || n.endsWith(".xhtml") || n.endsWith(".htm")) {
                            addChapter(its, paras, new File(n).getName());
                        }
                    }
                }
            } else {
                String text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
                for (String line : text.split("\r?\n")) {
                    if (HEADING.matcher(line).matches()) {
                        addChapter(its, paras, line.trim());
                    } else if (!line.trim().isEmpty()) {
                        if (its.isEmpty()) {
                            addChapter(its, paras, new File(path).getName());
                        }
                        paras.get(paras.size() - 1).add(line.trim());
                        its.get(its.size() - 1).mWordCount += line.trim().length();
                    }
                }
            }
        } catch (IOException e) {
            // an unreadable file gives the single chapter below
        }
        if (its.isEmpty()) {
            addChapter(its, paras, new File(path).getName());
        }
        return its.size();
    }

    private static void addChapter(List<ChapterItem> items, List<List<String>> paragraphs, String name) {
        ChapterItem item = new ChapterItem();
        item.mName = name;
        item.setIndex(items.size());
        items.add(item);
        paragraphs.add(new ArrayList<>());
    }

    protected void post(int what, int arg1, int arg2, Object obj) {
        Handler handler = mJNIHandler == null ? null : mJNIHandler.getHandler();
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(what, arg1, arg2, obj));
        }
    }

    /** Posts 90002, then 90004 when the file is read, else 90003 with getOpenError() set. */
    public int openBook(String path, String drmTokenPath) {
        post(90002, 0, 0, null);
        mBookInfo = getFileBookInfo(path);
        if (mBookInfo == null) {
            mOpenError = new ZLError();
            mOpenError.code = 1; // file not readable
            post(90003, 0, 0, null);
            return mOpenError.code;
        }
        mBookPath = path;
        mFileChapters = new ArrayList<>();
        mFileParagraphs = new ArrayList<>();
        readChapters(path, mBookInfo.mBookType, mFileChapters, mFileParagraphs);
        mOpenError = null;
        mOpened = true;
        post(90004, 0, 0, null);
        return 0;
    }

    /** The open is done within openBook, so nothing is pending. */
    public void cancelOpen() {
    }

    public void close() {
        mOpened = false;
        mPendingChap = -1;
    }

    public boolean isBookOpened() {
        return mOpened;
    }

    public BookInfo getBookInfo() {
        return mBookInfo;
    }

    public ZLError getOpenError() {
        return mOpenError;
    }

    /**
     * A serialized EPUB without a catalog asks for it (90016, arg1 book id) and fails with 613; one
     * whose chapter file or DRM file is missing asks for it (90009 / 90056) and fails with 609 until
     * it is there.
     */
    public boolean openPosition(String position, boolean onlineRead) {
        if (!mOpened) {
            return false;
        }
        boolean serial = mBookInfo.mBookType == 24;
        if (serial && mCatalog.isEmpty()) {
            mOpenError = new ZLError();
            mOpenError.code = 613;
            post(90016, mBookInfo.mBookID, 0, null);
            return false;
        }
        int chap = Math.min(Math.max(0, getPositionChapIndex(position)), getCatalogCount() - 1);
        Matcher m = position == null ? null : POSITION.matcher(position);
        int page = m != null && m.lookingAt() ? Math.min(Integer.parseInt(m.group(2)), PAGES_PER_CHAPTER - 1) : 0;
        if (!moveTo(chap, page) && serial) {
            mOpenError = new ZLError();
            mOpenError.code = 609;
            return false;
        }
        return true;
    }

    /**
     * Enters a page and posts 90037 (arg1 1 at the book's last page). A chapter whose content is
     * missing is asked for with 90009 (arg1 book id, arg2 chapter index), a serialized-EPUB chapter
     * without its DRM file gets its licence asked for with 90056 (same args); either is entered
     * when notifyDownLoadChapFinish(true) comes and both are there.
     */
    protected boolean moveTo(int chap, int page) {
        boolean missing = isMissingChap(chap);
        if (missing || isMissingDrm(chap)) {
            mPendingChap = chap;
            mPendingPage = page;
            post(missing ? 90009 : 90056, mBookInfo.mBookID, chap, null);
            return false;
        }
        mPendingChap = -1;
        mChapIndex = chap;
        mPageIndex = page;
        boolean end = chap == getCatalogCount() - 1 && page == PAGES_PER_CHAPTER - 1;
        post(90037, end ? 1 : 0, 0, null);
        if (mEventCallback != null) {
            mEventCallback.onPageEventChange(0, chap, chap, page, PAGES_PER_CHAPTER);
        }
        refreshView();
        return true;
    }

    protected void refreshView() {
    }

    public void notifyDownLoadChapFinish(boolean success) {
        int chap = mPendingChap;
        mPendingChap = -1;
        if (success && chap >= 0 && !isMissingChap(chap)) {
            moveTo(chap, mPendingPage);
        }
    }

    protected List<ChapterItem> chapters() {
        return mCatalog.isEmpty() ? mFileChapters : mCatalog;
    }

    public int getCatalogCount() {
        return chapters().size();
    }

    public Object getCatalogItemByPositon(int index) {
        return index >= 0 && index < getCatalogCount() ? chapters().get(index) : null;
    }

    public int getChapterCatalogIndex(int chapIndex) {
        return chapIndex >= 0 && chapIndex < getCatalogCount() ? chapIndex : -1;
    }

    public int getChapterWordCount(int index) {
        return index >= 0 && index < getCatalogCount() ? chapters().get(index).mWordCount : 0;
    }

    public int getChapIndexCur() {
        return mChapIndex;
    }

    public String getPosition() {
        return mOpened ? createPosition(mChapIndex, mPageIndex, false) : null;
    }

    public String getChapterNameByPosition(String position) {
        ChapterItem item = (ChapterItem) getCatalogItemByPositon(getPositionChapIndex(position));
        return item == null ? null : item.mName;
    }

    /** 0 at the first page, 1 at the last. */
    public float getPositionPercent() {
        int total = getCatalogCount() * PAGES_PER_CHAPTER;
        return total <= 1 ? 0f : (mChapIndex * PAGES_PER_CHAPTER + mPageIndex) / (float) (total - 1);
    }

    /** The paragraphs of the chapter text that fall on the current page. */
    public int[] getCurrentPageParagraphIDs() {
        int count = mChapIndex < mFileParagraphs.size() && mCatalog.isEmpty() ? mFileParagraphs.get(mChapIndex).size() : 0;
        int from = (count * mPageIndex + PAGES_PER_CHAPTER - 1) / PAGES_PER_CHAPTER;
        int to = (count * (mPageIndex + 1) + PAGES_PER_CHAPTER - 1) / PAGES_PER_CHAPTER;
        int[] ids = new int[to - from];
        for (int i = from; i < to; i++) {
            ids[i - from] = i;
        }
        return ids;
    }

    public String getPositionContent() {
        StringBuilder sb = new StringBuilder();
        for (int id : getCurrentPageParagraphIDs()) {
            sb.append(mFileParagraphs.get(mChapIndex).get(id)).append('\n');
        }
        return sb.toString();
    }

    public void insertCover(int index, String coverPagePath) {
        mCovers.add(coverPagePath);
    }

    public void insertEpubDownload(String pagePath, String url) {
        mEpubDownloadPage = url;
    }

    /** A resource of the book: an entry of an EPUB zip, else a file by its path. */
    public InputStream createResStream(String resPath) throws IOException {
        if (mBookInfo != null && mBookInfo.mBookType == 5) {
            try (ZipFile zip = new ZipFile(mBookPath)) {
                ZipEntry entry = zip.getEntry(resPath.startsWith("/") ? resPath.substring(1) : resPath);
                if (entry != null) {
                    try (InputStream in = zip.getInputStream(entry)) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        copy(in, out);
                        return new ByteArrayInputStream(out.toByteArray());
                    }
                }
            }
        }
        if (!new File(resPath).isFile()) {
            throw new FileNotFoundException(resPath);
        }
        return new FileInputStream(resPath);
    }

    /** For a serialized EPUB, a catalog chapter whose file is saved under the data path. */
    public boolean hasCatalogChapter(int index) {
        return index >= 0 && index < getCatalogCount() && !isMissingChap(index);
    }

    /**
     * Whether a chapter's content is missing: a serialized EPUB chapter without its "c-<n>.zycp"
     * file, an EBK3 chapter neither in the book file nor appended.
     */
    public boolean isMissingChap(int chapIndex) {
        if (mBookInfo == null) {
            return false;
        }
        if (mBookInfo.mBookType == 24) {
            return !new File(serialEpubDir(), "c-" + (chapIndex + 1) + ".zycp").isFile();
        }
        if (mBookInfo.mBookType == 9 || mBookInfo.mBookType == 10) {
            return chapIndex >= mFileChapters.size() && !mAppendedChaps.contains(chapIndex);
        }
        return false;
    }

    /** A serialized-EPUB chapter cannot be read without its DRM file ".zyesnext/<n>.zyesnext". */
    private boolean isMissingDrm(int chapIndex) {
        return mBookInfo != null && mBookInfo.mBookType == 24
                && !new File(serialEpubDir(), ".zyesnext/" + (chapIndex + 1) + ".zyesnext").isFile();
    }

    private String serialEpubDir() {
        return sSerialEpubDataPath != null ? sSerialEpubDataPath + mBookInfo.mBookID : new File(mBookPath).getParent();
    }

    /** Takes in a chapter file named "..._<index>.<ext>". */
    public boolean appendChap(String path, ZLError err) {
        Matcher m = CHAP_FILE_INDEX.matcher(new File(path).getName());
        if (new File(path).isFile() && m.find()) {
            mAppendedChaps.add(Integer.parseInt(m.group(1)));
            return true;
        }
        if (err != null) {
            err.code = 1;
        }
        return false;
    }

    public boolean appendEpub(String path) {
        return appendChap(path, null);
    }
}
