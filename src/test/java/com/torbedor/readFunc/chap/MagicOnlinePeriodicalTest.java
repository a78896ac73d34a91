/*
 * Writes chapter-list cache files in the periodical XML form and checks what
 * MagicOnlinePeriodical.tryLoadLocal hands its callback: the result code, book id, newest issue
 * and each item. A second book asked for while the first callback still runs must get its own
 * callback under its own id. The callback may run off the test thread, so results go to a
 * thread-safe list that the test waits on.
 */
package com.torbedor.readFunc.chap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torbedor.readBasics.utils.app.PATH;
import com.torbedor.readBasics.utils.tools.FILE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.torbedor.app.plugin.reader.Reader;

/** The periodical list kept in the chapter-list cache. */
@RunWith(RobolectricTestRunner.class)
public class MagicOnlinePeriodicalTest {
    private final List<String> heard = new CopyOnWriteArrayList<>();

    /**
     * Registers a callback that flattens every argument it shows into one line, starts the load
     * and waits until a line arrives.
     */
    private void load(int bookId) {
        MagicOnlinePeriodical periodical = new MagicOnlinePeriodical();
        periodical.setIMagicPeriodicalCallBack((code, bid, newest, items, isLocal, msg, isNewer) -> {
            // newest is printed as vid@date, or null when absent.
            StringBuilder sb = new StringBuilder(code + " " + bid + " newest=" + (newest == null ? null : newest.mVId + "@" + newest.mPeriodicalDate));
            if (items != null) for (MagicPeriodical p : items) sb.append(" [").append(p.mBookId).append(' ').append(p.mName).append(' ').append(p.mDisplayName)
                    .append(' ').append(p.mVId).append(' ').append(p.mPeriodicalDate).append(' ').append(p.mCoverURL).append(']');
            heard.add(sb.toString());
        });
        periodical.tryLoadLocal(bookId);
        Reader.waitFor("the periodical callback", () -> !heard.isEmpty());
    }

    // the cached list XML parsed, the callback gets its items; no cache gives an empty error callback
    @Test
    public void cachedListIsParsedAndHandedToTheCallback() throws Exception {
        String path = PATH.getChapListPathName_New(77);
        // The cache file's folder is created before writing.
        FILE.createDirWithFile(path);
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(("<?xml version=\"1.0\" encoding=\"utf-8\"?><result><code>0</code><msg></msg><vs>3</vs>"
                    + "<newest><vid>5</vid><dt>20120704</dt></newest><data>"
                    + "<bk><bid>901</bid><name>周刊</name><displayName>第4期</displayName><vid>4</vid><dt>20120627</dt><pic>http://p/4</pic></bk>"
                    + "<bk><bid>902</bid><name>周刊</name><displayName>第5期</displayName><vid>5</vid><dt>20120704</dt><pic>http://p/5</pic></bk>"
                    + "</data></result>").getBytes(StandardCharsets.UTF_8));
        }
        load(77);
        // The expected line holds code 0, bid 77 and newest 5@20120704, then both items in file
        // order with all six fields.
        assertEquals("[0 77 newest=5@20120704 [901 周刊 第4期 4 20120627 http://p/4] [902 周刊 第5期 5 20120704 http://p/5]]", heard.toString());
        heard.clear();
        load(78);
        // Book 78 has no cache file, so the code is empty, newest is null and there is no items
        // list.
        assertEquals("[ 78 newest=null]", heard.toString());
    }

    // a book asked for while another one's load is still calling back is loaded after it, under its own id
    @Test
    public void aBookAskedForDuringALoadIsLoadedToo() throws Exception {
        for (int id : new int[]{81, 82}) {
            String path = PATH.getChapListPathName_New(id);
            FILE.createDirWithFile(path);
            // Each file holds one item whose bid is the book id plus 900, so each callback shows
            // which file it read.
            Files.write(Paths.get(path), ("<result><code>0</code><data><bk><bid>" + (id + 900) + "</bid></bk></data></result>")
                    .getBytes(StandardCharsets.UTF_8));
        }
        CountDownLatch calling = new CountDownLatch(1);
        MagicOnlinePeriodical periodical = new MagicOnlinePeriodical();
        periodical.setIMagicPeriodicalCallBack((code, bid, newest, items, isLocal, msg, isNewer) -> {
            // Signals that the first callback has begun; the sleep keeps it running while book 82
            // is requested.
            calling.countDown();
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            heard.add(bid + ":" + items.get(0).mBookId);
        });
        periodical.tryLoadLocal(81);
        assertTrue(calling.await(10, TimeUnit.SECONDS));
        // Book 82 is asked for only once 81's callback is in progress.
        periodical.tryLoadLocal(82);
        Reader.waitFor("both callbacks", () -> heard.size() == 2);
        // 81 reads 981 and 82 reads 982, in that order, so the second request was neither lost nor
        // answered with the first book's data.
        assertEquals("[81:981, 82:982]", heard.toString());
    }
}
