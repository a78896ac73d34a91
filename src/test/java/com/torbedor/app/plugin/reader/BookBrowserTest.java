/*
 * Robolectric tests that drive the reader as the host would. openIntent asks the bridge to open a
 * book id and reads back the activity intent it started; open builds BookBrowserActivity from that
 * intent; read waits until the tip is hidden or offers a retry, then returns the layout core.
 * licensed creates the DRM expand file at index 0 before a test that needs a successful download.
 * The tests cover the launch intent and a bad id, the download and open, a refused download with
 * retry, resuming the reading position, and each open failure path with its toast.
 */
package com.torbedor.app.plugin.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torbedor.app.plugin.reader.BookBrowserViewModel.BookStatus;
import com.torbedor.app.plugin.reader.module.dao.DBAdapter;
import com.torbedor.app.reader.bridge.api.IReadComponentBridge;
import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.readBasics.engine.CONSTANT;
import com.torbedor.readBasics.engine.core.LayoutCore;
import com.torbedor.readBasics.utils.app.PATH;
import com.torbedor.readBasics.utils.tools.FILE;
import com.torbedor.readFunc.download.queue.DownloadQueueMgr;
import com.torbedor.readFunc.download.queue.QueueType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/** Opening a book from the host: the bridge, the download, the open, the reading position. */
@RunWith(RobolectricTestRunner.class)
public class BookBrowserTest {

    private IReadComponentBridge bridge;

    @Before
    public void setUp() {
        Reader.server();
        bridge = (IReadComponentBridge) PluginRouterClient.getProvider("pluginwebdiff_reader_plugin", "/read/bridge");
    }

    @After
    public void tearDown() {
        // Waits after each test until its downloads have stopped, so none carries into the next
        // test.
        Reader.waitForDownloads();
    }

    private Intent openIntent(int bid) {
        bridge.openBook(bid, null);
        // The activity is not launched here; Robolectric records the started intent and this
        // returns it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private ActivityController<BookBrowserActivity> open(int bid) {
        // setup() takes the activity through create, start, resume and visible in one call.
        return Robolectric.buildActivity(BookBrowserActivity.class, openIntent(bid)).setup();
    }

    /** Opens the book and waits until the reader hides the tip (opened) or offers a retry. */
    private LayoutCore read(ActivityController<BookBrowserActivity> c) {
        TextView tip = c.get().findViewById(R.id.tip);
        // The wait ends on either outcome, so a failed download does not hang the test; the next
        // assertion then fails it if the retry tip appeared.
        Reader.waitFor("the book to open", () -> tip.getVisibility() == View.GONE || tip.hasOnClickListeners());
        assertEquals(View.GONE, tip.getVisibility());
        return c.get().getViewModel().getBrowserCore();
    }

    /** Behind the licence check: a licensed device has the DRM expand file of chapter 1, so no token is asked. */
    private static void licensed(int bid) throws IOException {
        File f = new File(PATH.getSerializedEpubDrmExpandPath(bid, 0));
        // mkdirs returns false when the directory already exists, so this also requires that no
        // earlier setup created it in the same test.
        assertTrue(f.getParentFile().mkdirs() && f.createNewFile());
    }

    @Test
    public void bridgeStartsReaderWithBidAndRefusesBadId() {
        Intent intent = openIntent(Reader.BID);
        assertEquals(BookBrowserActivity.class.getName(), intent.getComponent().getClassName());
        // 0 is the fallback when the "bid" extra is missing, so this also fails if the extra was
        // not set.
        assertEquals(Reader.BID, intent.getIntExtra("bid", 0));
        // Book id 0 is refused: the activity finishes itself and shows the toast checked next.
        assertTrue(open(0).get().isFinishing());
        assertEquals("书籍信息错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadsMissingBookAndOpensIt() throws IOException {
        licensed(Reader.BID);
        LayoutCore core = read(open(Reader.BID));
        assertEquals("第一章 渡口", core.getChapterNameCur());
        // The book file, the chapter list and chapter 0 (zero-based, the first chapter) must all
        // be on disk after the download.
        for (String f : new String[] {PATH.getSerializedEpubBookPathName(Reader.BID), PATH.getChapListPathName_New(Reader.BID),
                PATH.getSerializedEpubChapPathName(Reader.BID, 0)}) {
            assertTrue(f, FILE.isExist(f));
        }
        assertEquals(1, new File(PATH.getSerializedEpubBookResDir(Reader.BID)).list().length);
    }

    // Without a licence the DRM token is refused; the tip offers a retry, and a click downloads again
    @Test
    public void refusedDownloadShowsRetryTip() {
        TextView tip = open(Reader.BID).get().findViewById(R.id.tip);
        Reader.waitFor("the failure tip", tip::hasOnClickListeners);
        assertEquals("下载失败，点击重新下载", tip.getText().toString());
        tip.performClick();
        // Idling the main looper runs the work the click posted, so the tip already shows "下载中"
        // before the retry fails again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("下载中", tip.getText().toString());
        Reader.waitFor("the failure tip again", () -> tip.getText().toString().startsWith("下载失败"));
    }

    @Test
    public void reopeningResumesWhereReadingStopped() throws IOException {
        licensed(Reader.BID);
        ActivityController<BookBrowserActivity> c = open(Reader.BID);
        LayoutCore core = read(c);
        // A fresh open starts at "/0/0"; one goToNextPage must change it to "/0/1".
        assertEquals("/0/0", core.getPosition());
        c.get().getViewModel().getBrowserNavigate().goToNextPage();
        // Closing the activity must store the position, which the next lines read back from the
        // database by book path.
        c.pause().stop().destroy();
        String path = PATH.getSerializedEpubBookPathName(Reader.BID);
        assertEquals("/0/1", DBAdapter.getInstance().queryBookByPath(path).mReadPosition);
        assertEquals("/0/1", read(open(Reader.BID)).getPosition());
        // Reopening the same file must not add a second book record.
        assertEquals(1, DBAdapter.getInstance().queryALLBook().stream().filter(b -> path.equals(b.mFile)).count());
    }

    // A book file the engine cannot read shows "开书失败" and the toast of its code; the reader stays
    @Test
    public void unreadableBookShowsOpenFailure() {
        // mkdirs puts a directory at the book path, so something exists there that the engine
        // cannot open as a book.
        assertTrue(new File(PATH.getSerializedEpubBookPathName(Reader.BID)).mkdirs());
        BookBrowserActivity a = open(Reader.BID).get();
        TextView tip = a.findViewById(R.id.tip);
        Reader.waitFor("the open failure", () -> "开书失败".contentEquals(tip.getText()));
        assertEquals(a.getString(R.string.tip_openbook_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    // With the storage card gone the reader shows its toast and "开书失败", without a crash
    @Test
    public void missingStorageCardFailsOpen() throws IOException {
        File book = new File(PATH.getSerializedEpubBookPathName(Reader.BID));
        // An empty book file is put in place first, so the failure comes from the unmounted
        // storage state set next.
        assertTrue(book.getParentFile().mkdirs() && book.createNewFile());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        BookBrowserActivity a = open(Reader.BID).get();
        Reader.waitFor("the open failure", () -> "开书失败".contentEquals(((TextView) a.findViewById(R.id.tip)).getText()));
        assertTrue(ShadowToast.showedToast(a.getString(R.string.tip_sdcard_error)));
    }

    // A book file gone when the reader fragment opens it fails the open; the kept reader does not crash on resume
    @Test
    public void goneBookFileFailsOpenWithoutCrash() {
        ActivityController<BookBrowserActivity> c = open(Reader.BID);
        // Without the licence file the download fails; the fragment is committed only after that
        // failure tip appears.
        Reader.waitFor("the failure tip", () -> c.get().findViewById(R.id.tip).hasOnClickListeners());
        BookBrowserFragment f = new BookBrowserFragment();
        Bundle b = new Bundle();
        b.putString(CONSTANT.INTENT_EXTRA_FILE_PATH, PATH.getSerializedEpubBookPathName(Reader.BID));
        f.setArguments(b);
        // commitNow replaces the book container synchronously, under the same "BBF" tag the toast
        // test looks up.
        c.get().getSupportFragmentManager().beginTransaction().replace(R.id.book, f, "BBF").commitNow();
        Reader.waitFor("the open failure", () -> c.get().getViewModel().getBookStatus().getValue() == BookStatus.OpenFail);
        assertFalse(c.get().isFinishing());
    }

    // Each open failure code shows its own toast
    @Test
    public void openFailureCodesShowTheirToasts() throws IOException {
        licensed(Reader.BID);
        ActivityController<BookBrowserActivity> c = open(Reader.BID);
        read(c);
        BookBrowserFragment f = (BookBrowserFragment) c.get().getSupportFragmentManager().findFragmentByTag("BBF");
        // Each row pairs an open failure code with the string resource it must toast; for example
        // code 4 must show tip_openbook_fail_nosupport.
        int[][] cases = {{2, R.string.tip_openbook_fail}, {4, R.string.tip_openbook_fail_nosupport}, {6, R.string.tip_openbook_fail_drm_net_invalid},
                {7, R.string.tip_openbook_fail_drm_no_timestamp}, {8, R.string.tip_openbook_fail_drm_invalid}, {10, R.string.tip_net_error},
                {20704, R.string.tip_openbook_fail_drm_expired}, {20707, R.string.tip_openbook_fail_drm_usr_invalid},
                {600002, R.string.tip_openbook_copyright_fail}, {609, R.string.chapter_accept_fail}};
        for (int[] k : cases) {
            f.setOpenFail(k[0]);
            assertEquals("code " + k[0], f.getString(k[1]), ShadowToast.getTextOfLatestToast());
        }
        // When a message is passed, its text is toasted instead of the resource mapped to the
        // code.
        f.setOpenFail(20704, "授权已过期");
        assertEquals("授权已过期", ShadowToast.getTextOfLatestToast());
    }
}
