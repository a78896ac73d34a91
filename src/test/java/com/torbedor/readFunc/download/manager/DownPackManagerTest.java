package com.torbedor.readFunc.download.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torbedor.app.plugin.reader.Reader;
import com.torbedor.readBasics.utils.app.PATH;
import com.torbedor.readFunc.download.DownloadCreater;
import com.torbedor.readFunc.download.DownloadEntry;
import com.torbedor.readFunc.download.listener.PackageDownListener;
import com.torbedor.readFunc.download.node.DownNodeBase;
import com.torbedor.readFunc.download.node.DownNodePackage;
import com.torbedor.readFunc.download.task.TaskFailReason;
import com.torbedor.stub.server.ReaderServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Chapter pack downloads through DownloadCreater, DownPackManager and the pack tasks. */
@RunWith(RobolectricTestRunner.class)
public class DownPackManagerTest {
    /** The second sample book: chapters 1-3 free, 4-5 paid, more free chapters than one batch list holds. */
    private static final int BID = 10002;
    private static final String BATCH_URL = "https://sandbox.reader.example/download/open/download/pack?bid=10002&startChapID=2&endChapID=5";
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private final PackageDownListener listener = new PackageDownListener() {
        @Override
        public void updata(DownNodePackage downNode, int start, int end, int curt, float percent) {
        }

        @Override
        public void onFinish(DownNodePackage downNode) {
            heard.add("finish");
        }

        @Override
        public void onError(TaskFailReason errcode, DownNodePackage downNode) {
            heard.add("error " + errcode);
        }

        @Override
        public void onHeadFinish(DownNodeBase downNode) {
            heard.add("head");
        }
    };

    @Before
    public void setUp() {
        Reader.server();
    }

    @After
    public void tearDown() {
        ReaderServer.setPaid(false);
    }

    private void run(DownloadCreater creater) {
        heard.clear();
        DownloadEntry.start(creater.setLister(null, listener, false).create());
        Reader.waitFor("the pack download", () -> heard.stream().anyMatch(h -> !h.equals("head")));
        assertTrue(heard.toString(), heard.contains("finish"));
    }

    private static boolean[] epubChapters() {
        boolean[] saved = new boolean[5];
        for (int i = 0; i < 5; i++) saved[i] = new File(PATH.getSerializedEpubChapPathNameForPackDown(BID, i)).exists();
        return saved;
    }

    // Purchased range of a book in parts: the head and the free chapters from one pack
    @Test
    public void purchasedPackSavesTheHeadAndTheFreeChapters() {
        String book = PATH.getBookDir() + "/10001.ebk3";
        run(new DownloadCreater().createPurchasedPackage(Reader.BID, 0, book, null));
        assertTrue(heard.contains("head") && new File(book).length() > 0);
        assertTrue(new File(PATH.getChapPathName(Reader.BID, 0)).exists() && new File(PATH.getChapPathName(Reader.BID, 1)).exists());
        assertFalse(new File(PATH.getChapPathName(Reader.BID, 2)).exists());
    }

    // A range that the host's checker reports as saved finishes without a download
    @Test
    public void packOfSavedChaptersFinishesAtOnce() {
        run(new DownloadCreater().createPurchasedPackage(Reader.BID, 0, PATH.getBookDir() + "/10001.ebk3", (path, chap) -> false));
        assertFalse(new File(PATH.getChapPathName(Reader.BID, 1)).exists());
    }

    // Serialized EPUB: batch lists from the purchased info, unpaid gives the free chapters
    // only, up to the last one, which comes in the second batch
    @Test
    public void purchasedEpubPackSavesTheFreeChaptersOfEachBatch() {
        run(new DownloadCreater(true).createPurchasedPackage(BID, 0, PATH.getSerializedEpubBookDir(BID), null));
        assertArrayEquals(new boolean[]{true, true, true, false, false}, epubChapters());
    }

    // The host's batch URL, from its startChapID; a bought book gets every batch up to its endChapID
    @Test
    public void epubPackFromABatchUrlFollowsTheBatches() {
        run(new DownloadCreater(true).createPackage(BID, 0, PATH.getSerializedEpubBookDir(BID), null, BATCH_URL, null));
        assertArrayEquals(new boolean[]{false, true, true, false, false}, epubChapters());
        ReaderServer.setPaid(true);
        run(new DownloadCreater(true).createPackage(BID, 0, PATH.getSerializedEpubBookDir(BID), null, BATCH_URL, null));
        assertArrayEquals(new boolean[]{false, true, true, true, true}, epubChapters());
    }
}
