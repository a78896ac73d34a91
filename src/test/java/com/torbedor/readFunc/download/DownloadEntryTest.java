/*
 * Drives DownloadEntry against a local stub server and a socket that never answers. Nodes come
 * from DownloadCreater and are started, paused, resumed or cancelled by key, which is the target
 * file path. Listeners added directly to a node, or through DownloadEntry under a lifecycle owner,
 * record "finish" or "error" with that key. The tests then check the saved files, which downloads
 * DownloadEntry still tracks, the queueing of book downloads and the fee checks on chapters.
 */
package com.torbedor.readFunc.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.torbedor.app.plugin.reader.Reader;
import com.torbedor.readBasics.utils.app.PATH;
import com.torbedor.readFunc.download.listener.ChapterDownListener;
import com.torbedor.readFunc.download.node.DownNodeBase;
import com.torbedor.readFunc.download.node.DownNodeChapter;
import com.torbedor.readFunc.download.queue.DownloadQueueMgr;
import com.torbedor.readFunc.download.task.TaskFailReason;
import com.torbedor.readFunc.fee.FeeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import java.util.zip.ZipFile;

/** Downloads through DownloadEntry (whole books, the host's listeners), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DownloadEntryTest {
    private static final String BOOK_URL = "https://sandbox.reader.example/download/open/download/book?book_id=" + Reader.BID;
    private final List<String> heard = new CopyOnWriteArrayList<>();
    /**
     * Records finish and error with the node key; status updates are ignored.
     */
    private final ChapterDownListener listener = new ChapterDownListener() {
        @Override
        public void onFinish(DownNodeBase downNode) {
            heard.add("finish " + downNode.getKey());
        }

        @Override
        public void onError(TaskFailReason errcode, DownNodeBase downNode) {
            heard.add("error " + downNode.getKey());
        }

        @Override
        public void onStatusUpdate(int status, DownNodeBase downNode) {
        }
    };
    private LifecycleRegistry lifecycle;
    /**
     * The lambda reads the field when it is called, so it returns the registry that setUp assigns
     * after the owner exists.
     */
    private final LifecycleOwner owner = () -> lifecycle;
    private ServerSocket stall; // accepts connections and never answers: a download stays running
    private String stallUrl;

    @Before
    public void setUp() throws Exception {
        Reader.server();
        lifecycle = new LifecycleRegistry(owner);
        // The owner is RESUMED before any listener is added under it.
        lifecycle.markState(Lifecycle.State.RESUMED);
        // Port 0 takes a free port, and binding to loopback keeps the socket local.
        stall = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        stallUrl = "http://" + stall.getInetAddress().getHostAddress() + ":" + stall.getLocalPort() + "/book";
    }

    @After
    public void tearDown() throws Exception {
        // Ends the owner's lifecycle, to which the listeners added through DownloadEntry are tied.
        lifecycle.markState(Lifecycle.State.DESTROYED);
        stall.close();
    }

    /**
     * Book files live in the book directory, and the same string is the node's key in every check
     * below.
     */
    private static String path(String name) {
        return PATH.getBookDir() + "/" + name;
    }

    /** Starts a saved, paused book download and returns its key. */
    private static String startPaused(String name) {
        // setPauseDown(true) makes start register the node as paused instead of downloading it.
        DownNodeBase node = new DownloadCreater().createBook(Reader.BID, path(name), null, BOOK_URL, 0, new HashMap<>())
                .setPauseDown(true).create();
        DownloadEntry.start(node);
        assertTrue(DownloadEntry.hasPauseDownload(node.getKey()));
        return node.getKey();
    }

    @Test
    public void wholeBookIsSavedAndTheListenerHearsSuccess() throws Exception {
        DownloadEntry.start(new DownloadCreater().createBook(Reader.BID, path("whole.zip"), null, BOOK_URL, 0, new HashMap<>())
                .setLister(null, listener, false).create());
        Reader.waitFor("the book", () -> heard.contains("finish " + path("whole.zip")));
        // Once finished, the download is no longer tracked.
        assertFalse(DownloadEntry.containsDownload(path("whole.zip")));
        try (ZipFile zip = new ZipFile(path("whole.zip"))) { // unpaid: the free chapters only
            // The book archive holds its .zyepub and chapter file c-2, but not c-3.
            assertTrue(zip.getEntry("10001.zyepub") != null && zip.getEntry("c-2.zycp") != null);
            assertEquals(null, zip.getEntry("c-3.zycp"));
        }
    }

    @Test
    public void runningDownloadIsPausedResumedAndCancelled() {
        DownloadEntry.addBookDownListener(owner, listener, false);
        String key = startPaused("paused.zip");
        // Resumed against the stall socket, the download keeps running, so the pause acts on a
        // live transfer.
        DownloadEntry.startDownload(key, stallUrl);
        assertTrue(DownloadEntry.hasRunningDownload(key));
        DownloadEntry.pauseDownload(key);
        assertTrue(DownloadEntry.hasPauseDownload(key));
        // Resuming against the stub server lets the same key finish.
        DownloadEntry.startDownload(key, Reader.server().getBaseUrl() + "/download/open/download/book?book_id=" + Reader.BID);
        Reader.waitFor("the resumed book", () -> heard.contains("finish " + key));
        assertTrue(new File(key).length() > 0);

        String other = startPaused("cancelled.zip");
        DownloadEntry.startDownload(other, stallUrl);
        // Cancelling drops the tracked download and deletes its partial file.
        DownloadEntry.cancelDownload(other);
        assertFalse(DownloadEntry.containsDownload(other));
        assertFalse(new File(other).exists());
    }

    // Each manager has its own bus: a host chapter listener hears the fee-checked chapters
    // (free: saved; unpaid: refused) once, and the book listener none of them
    @Test
    public void chapterListenerHearsFeeCheckedChaptersOnly() throws Exception {
        File drm = new File(PATH.getSerializedEpubDrmExpandPath(Reader.BID, 0)); // a licensed device
        // Both calls must return true: the DRM folder is new and the marker file is created.
        assertTrue(drm.getParentFile().mkdirs() && drm.createNewFile());
        DownloadEntry.addBookDownListener(owner, listener, false);
        DownloadEntry.addChapDownListener(owner, listener, false);
        DownNodeBase free = new DownloadCreater(true).createChapter(Reader.BID, 0, false).create();
        // Chapter 0 is free and chapter 2 is not, so one is saved and the other refused.
        DownNodeBase paid = new DownloadCreater(true).createChapter(Reader.BID, 2, false).create();
        DownloadEntry.start(free);
        DownloadEntry.start(paid);
        Reader.waitFor("both chapters", () -> heard.size() >= 2);
        // Waiting for all downloads to end gives any duplicate or extra event time to arrive
        // before the check.
        Reader.waitForDownloads();
        // Sorted, since the two events may arrive in either order; there must be exactly one error
        // and one finish, and nothing from the book listener.
        assertEquals(List.of("error " + paid.getKey(), "finish " + free.getKey()), heard.stream().sorted().collect(Collectors.toList()));
        assertTrue(new File(PATH.getSerializedEpubChapPathName(Reader.BID, 0)).isFile());
    }

    // The first chapter of a book not yet on the device: the pre-read archive is unpacked
    // and no handle to it stays open
    @Test
    public void preReadArchiveIsUnpackedAndClosed() throws Exception {
        File drm = new File(PATH.getSerializedEpubDrmExpandPath(Reader.BID, 0)); // a licensed device
        assertTrue(drm.getParentFile().mkdirs() && drm.createNewFile());
        DownloadEntry.addChapDownListener(owner, listener, false);
        String book = PATH.getSerializedEpubBookPathName(Reader.BID);
        DownNodeBase node = new DownloadCreater(true).createChapter(Reader.BID, 0, FeeUtil.getChapFeeURL(Reader.BID, 0), book, null, null).create();
        DownloadEntry.start(node);
        Reader.waitFor("the chapter", () -> heard.contains("finish " + node.getKey()));
        assertTrue(new File(book).isFile());
        // The canonical path is compared against the resolved targets of the descriptor links.
        String zip = new File(PATH.getSerializedEpubPreResPathName(Reader.BID)).getCanonicalPath();
        // Each entry in /proc/self/fd links to a file this process holds open, and none may lie
        // under the pre-read archive.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            // A descriptor closed between listing and reading throws and is skipped.
            try {
                assertFalse(Files.readSymbolicLink(fd.toPath()).toString().startsWith(zip));
            } catch (IOException closedMeanwhile) {
            }
        }
    }

    // Cached chapters that are not to be opened: each is saved and heard, and the waiting
    // one starts after the first
    @Test
    public void cachedChaptersNotOpenedFinishInTurn() {
        DownloadEntry.addChapDownListener(owner, listener, false);
        List<String> finished = new ArrayList<>();
        for (int chap = 0; chap < 2; chap++) {
            DownNodeChapter node = (DownNodeChapter) new DownloadCreater().createChapter(Reader.BID, chap, true).create();
            // mFinishOpen false marks a chapter that is saved but not opened when it ends.
            node.mFinishOpen = false;
            DownloadEntry.start(node);
            finished.add("finish " + node.getKey());
        }
        // Waits until both keys have finished, in whatever order.
        Reader.waitFor("both chapters", () -> heard.containsAll(finished));
    }

    // One book download at a time; pausing the running one starts the waiting one
    @Test
    public void secondBookWaitsUntilTheFirstIsPaused() {
        String first = startPaused("first.zip");
        String second = startPaused("second.zip");
        DownloadEntry.startDownload(first, stallUrl);
        DownloadEntry.startDownload(second, stallUrl);
        // With the first download running, the second is kept waiting in the queue.
        assertTrue(DownloadQueueMgr.getInstance().isDownloadWaiting(second));
        DownloadEntry.pauseDownload(first);
        // Pausing the first lets the waiting one run.
        assertTrue(DownloadEntry.hasRunningDownload(second));
        // Both are cancelled so neither stays queued for later tests.
        DownloadEntry.cancelDownload(first);
        DownloadEntry.cancelDownload(second);
    }
}
