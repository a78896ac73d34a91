/*
 * Checks which Book class BookUtil builds for a file path, and which engine messages each book
 * posts while it opens on a LayoutCore. The core's JNIHandler hands out a main-looper Handler that
 * only records message codes. The open helper attaches the core, opens the book and drains the
 * looper. Each test then calls openPosition and drains again, so the recorded codes show the order
 * of the requests. Input files are written to a temporary folder: a two-chapter text, a
 * three-entry zip named .epub, and a copied serialized EPUB.
 */
package com.torbedor.component.reader.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.torbedor.iReader.JNI.JNIHandler;
import com.torbedor.readBasics.engine.book.AbsBook;
import com.torbedor.readBasics.engine.core.LayoutCore;
import com.torbedor.readFunc.books.Book_EBK3;
import com.torbedor.readFunc.books.Book_OEB;
import com.torbedor.readFunc.books.Book_SerialEPUB;
import com.torbedor.readFunc.books.Book_TXT;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Cleared for each book kind in the loop, because every book in a test posts to this one
     * handler.
     */
    final List<Integer> posted = new ArrayList<>();
    /**
     * Messages land on the main looper and are handled only when the test idles it, which is why
     * open and the tests call idle before reading the list.
     */
    final Handler handler = new Handler(Looper.getMainLooper(), m -> posted.add(m.what));

    String text(String name) throws Exception {
        File f = tmp.newFile(name);
        // The text has two chapter headings, which matches the catalog count of 2 expected for
        // every kind read as text.
        Files.write(f.toPath(), "第一章 渡口\n天还没亮。\n第二章 夜航\n河上起了雾。\n".getBytes(StandardCharsets.UTF_8));
        return f.getPath();
    }

    /** Opens the book on the engine stand-in as the reader does: core, openBook, then openPosition on 90004. */
    LayoutCore open(AbsBook book) {
        LayoutCore core = new LayoutCore(new JNIHandler() {
            public Handler getHandler() { return handler; }
        });
        book.setCore(core);
        book.openBook();
        // Runs what openBook posted, so the list already holds its codes when open returns.
        shadowOf(Looper.getMainLooper()).idle();
        return core;
    }

    // txt, epub and ebk3 files (and other names, as text) open as their Book_* class, in chapters;
    // a missing file gives none
    @Test
    public void eachKindOpensAsItsBookClass() throws Exception {
        File epub = tmp.newFile("b.epub");
        // Writes three entries with the same minimal page, and the OEB row expects a catalog count
        // of 3.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(epub))) {
            for (String n : new String[]{"OEBPS/c1.xhtml", "OEBPS/c2.xhtml", "OEBPS/c3.xhtml"}) {
                zip.putNextEntry(new ZipEntry(n));
                zip.write("<html><body><p>x</p></body></html>".getBytes(StandardCharsets.UTF_8));
            }
        }
        // Each row holds the path, the expected class, the expected mBookType and the expected
        // catalog count. For example, c.ebk3 must give Book_EBK3, type 9 and 2 chapters.
        Object[][] kinds = {{text("a.txt"), Book_TXT.class, 1, 2}, {epub.getPath(), Book_OEB.class, 5, 3},
                {text("c.ebk3"), Book_EBK3.class, 9, 2}, {text("d.text"), Book_TXT.class, 1, 2}};
        for (Object[] k : kinds) {
            posted.clear();
            AbsBook book = BookUtil.Companion.createBookByPath((String) k[0]);
            assertEquals(k[1], book.getClass());
            LayoutCore core = open(book);
            assertEquals(k[2], core.getBookInfo().mBookType);
            assertTrue(book.openPosition());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(k[3], core.getCatalogCount());
            // Every kind posts the same three codes in this order. Clearing the list at the top of
            // the loop makes this checkable per kind.
            assertEquals(List.of(90002, 90004, 90037), posted);
        }
        assertNull(BookUtil.Companion.createBookByPath(tmp.getRoot() + "/missing.txt"));
    }

    // a serialized EPUB opens as Book_SerialEPUB, and its position waits for the catalog (90016)
    @Test
    public void serializedEpubAsksForItsCatalog() throws Exception {
        File dir = tmp.newFolder("zyepub", "10001");
        File f = new File(dir, "10001.zyepub");
        Files.copy(new File("stubs/data/10001/10001.zyepub").toPath(), f.toPath());
        AbsBook book = BookUtil.Companion.createBookByPath(f.getPath());
        assertEquals(Book_SerialEPUB.class, book.getClass());
        LayoutCore core = open(book);
        assertEquals(10001, core.getBookInfo().mBookID);
        // Unlike the plain kinds, openPosition returns false here, and the last posted code is
        // 90016 where the plain kinds post 90037.
        assertFalse(book.openPosition());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(90002, 90004, 90016), posted);
    }
}
