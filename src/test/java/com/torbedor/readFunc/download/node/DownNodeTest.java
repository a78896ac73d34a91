package com.torbedor.readFunc.download.node;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torbedor.readFunc.download.DownloadCreater;
import com.torbedor.readFunc.download.listener.IDownloadCheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** Download nodes as DownloadCreater builds them. */
@RunWith(RobolectricTestRunner.class)
public class DownNodeTest {
    private static final int BID = 10001;

    // Nodes made without extras: a book gives chapter 0, a chapter takes a later request's extras
    @Test
    public void nodesWithoutExtrasReadAndMergeExtras() {
        assertEquals(0, new DownloadCreater().createBook(BID, "/b.zip", null, "u", 0, null).create().getChapId());
        DownNodeBase chapter = new DownloadCreater().createChapter(BID, 3, false).create();
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("notShowToast", true);
        chapter.mergeNode(new DownloadCreater().createChapter(BID, 3, null, null, null, extras).create());
        assertTrue(chapter.isForbidShowToast());
    }

    // A batch URL that starts with startChapID keeps its other parameters in the query
    @Test
    public void batchUrlStartingWithStartChapIdKeepsTheQuery() {
        DownNodePackageEpub node = (DownNodePackageEpub) new DownloadCreater(true).createPackage(BID, 0, "/d/", null,
                "https://h/pack?startChapID=2&bid=10002&endChapID=5", null).create();
        assertEquals("https://h/pack?bid=10002&endChapID=5", node.mBatchDownAPI);
        assertEquals(1, node.mStartChapID);
    }

    // A cache node's clone is a cache node of the same kind, with its patch-build start
    @Test
    public void cacheNodeCloneStaysACacheNode() throws Exception {
        IDownloadCheck.BookCheck check = new IDownloadCheck.BookCheck() {
            @Override
            public boolean needToDownload(int chapId) {
                return true;
            }

            @Override
            public boolean continueFee(int chapId) {
                return false;
            }
        };
        DownNodeChapterCache clone = (DownNodeChapterCache) ((DownNodeChapterCache) new DownloadCreater()
                .createCacheChapter(BID, 4, check).create()).clone();
        assertTrue(clone.isCacheDownload() && clone.isNeedPreProcess() && clone.mCheckListener == check);
        assertEquals(DownType.DOWNLOAD_TYPE_EBK3_CHAP_CACHE, clone.mDownloadType);
        assertEquals(4, clone.mChapStart);
    }
}
