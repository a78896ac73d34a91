/*
 * Checks the names PATH builds for serialized EPUB books, chapter files and book caches, using
 * book id 12 throughout, and checks that a chapter id can be read back from its file name.
 */
package com.torbedor.readBasics.utils.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** File names of a serialized EPUB and of chapter files. */
@RunWith(RobolectricTestRunner.class)
public class PATHTest {

    @Test
    public void serializedEpubNamesCountChaptersFromOne() {
        String dir = PATH.getSerializedEpubBookDir(12);
        assertTrue(dir.endsWith("/books/zyepub/12/"));
        assertEquals(dir + "12.zyepub", PATH.getSerializedEpubBookPathName(12));
        // Chapter index 0 gives c-1 and index 3 gives c-4, so file names count from one while the
        // argument counts from zero; the DRM index 2 below becomes 3 the same way.
        assertEquals(dir + "c-1.zycp", PATH.getSerializedEpubChapPathName(12, 0));
        assertEquals(dir + "c-4.zycpp", PATH.getSerializedEpubChapPathNameForPackDown(12, 3));
        assertEquals(dir + ".zyesn/3.zyesn", PATH.getSerializedEpubDrmPath(12, 2));
        assertEquals(dir + ".zyesnext/3.zyesnext", PATH.getSerializedEpubDrmExpandPath(12, 2));
        assertEquals(dir + "pubres/public-5.zyres", PATH.getSerializedEpubResPathName(12, 5));
        assertTrue(PATH.getChapListPathName_New(12).endsWith("/.chap_l/12.ix"));
        // Only the extension changes: a.epub becomes a.zyepub in the same folder.
        assertEquals("/sdcard/epub/a.zyepub", PATH.getRealSerializedepubBookName("/sdcard/epub/a.epub"));
    }

    @Test
    public void chapterFileNameGivesItsIdBack() {
        String name = PATH.getChapPathName(12, 34);
        assertTrue(name.endsWith("/.chap/12_34.chap2"));
        assertEquals(34, PATH.getChapIDByChapPathName(name));
        // A name without an id and a null name both give 0 rather than throwing.
        assertEquals(0, PATH.getChapIDByChapPathName("no-id.chap2"));
        assertEquals(0, PATH.getChapIDByChapPathName(null));
    }

    @Test
    public void cacheNameFollowsWhereTheBookIs() {
        String internal = PATH.getDataDataRoot() + "a.txt";
        // A book under the app's data root is cached in the internal cache directory, and one
        // elsewhere goes to the general cache directory.
        assertTrue(PATH.getBookCachePathName(internal).startsWith(PATH.getCacheDirInternal()));
        assertTrue(PATH.getBookCachePathName("/sdcard/a.txt").startsWith(PATH.getCacheDir()));
        assertNotEquals(PATH.getBookCachePathName("/sdcard/a.txt"), PATH.getBookCachePathName("/sdcard/b.txt"));
    }
}
