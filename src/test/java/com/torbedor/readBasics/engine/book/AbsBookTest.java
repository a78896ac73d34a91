/*
 * Creates a chapter file in book 77's serialized EPUB folder, plus that book's chapter list file.
 * It then checks that deleteBookFileResource, given a type 24 BookItem for the book's path,
 * removes both.
 */
package com.torbedor.readBasics.engine.book;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torbedor.readBasics.utils.app.PATH;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Deleting a book removes its files. */
@RunWith(RobolectricTestRunner.class)
public class AbsBookTest {

    @Test
    public void serializedEpubWithoutIdLosesItsFolderAndList() throws Exception {
        File dir = new File(PATH.getSerializedEpubBookDir(77));
        File list = new File(PATH.getChapListPathName_New(77));
        // With &&, the chapter file is created only if mkdirs succeeded, so the folder must not
        // exist beforehand for the assert to hold.
        assertTrue(dir.mkdirs() && new File(dir, "c-1.zycp").createNewFile());
        // The non-short-circuit | runs createNewFile even when mkdirs returns false because the
        // parent folder already exists.
        assertTrue(list.getParentFile().mkdirs() | list.createNewFile());
        BookItem item = new BookItem(PATH.getSerializedEpubBookPathName(77));
        item.mType = 24;
        AbsBook.deleteBookFileResource(item);
        assertFalse(dir.exists());
        assertFalse(list.exists());
    }
}
