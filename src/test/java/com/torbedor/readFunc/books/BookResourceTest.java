/*
 * Builds small real files in a temporary folder and runs them through Book_OEB and
 * Book_SerialEPUB. Opening an epub that has a cover entry must leave a cover file, and a ranged
 * resource request through each book's media stream must send a reply whose body matches its
 * Content-Length.
 */
package com.torbedor.readFunc.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.torbedor.iReader.JNI.JNIHandler;
import com.torbedor.readBasics.engine.book.AbsBook;
import com.torbedor.readBasics.engine.core.LayoutCore;
import com.torbedor.readBasics.utils.app.PATH;
import com.torbedor.readBasics.utils.tools.FILE;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** What the book classes take from their files: the epub cover, and resources served to the local HTTP server. */
@RunWith(RobolectricTestRunner.class)
public class BookResourceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Gives a book a LayoutCore whose JNIHandler posts to the main looper; each test calls this
     * before opening or streaming the book.
     */
    static void setCore(AbsBook book) {
        book.setCore(new LayoutCore(new JNIHandler() {
            public Handler getHandler() { return new Handler(Looper.getMainLooper()); }
        }));
    }

    // opening an epub that has no cover yet extracts its cover to the file its cover path names
    @Test
    public void epubCoverIsExtractedOnOpening() throws Exception {
        File epub = tmp.newFile("covered.epub");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(epub))) {
            zip.putNextEntry(new ZipEntry("OEBPS/c1.xhtml"));
            zip.write("<html><body><p>x</p></body></html>".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("OEBPS/cover.jpg"));
            zip.write(new byte[]{1, 2, 3});
        }
        // The cover directory is created first so the extracted cover has a folder to go into.
        FILE.createDir(PATH.getCoverDir());
        Book_OEB book = new Book_OEB(epub.getPath());
        setCore(book);
        book.openBook();
        assertTrue(new File(book.getBookItem().mCoverPath).isFile());
    }

    // a range of a book resource is sent with exactly its announced length, and the resource is closed
    @Test
    public void resourceRangeIsSentExactlyAndClosed() throws Exception {
        File res = tmp.newFile("res.bin");
        // 15000 zero bytes is more than the 12000 requested, so a reply that sent the whole file
        // would fail the length check.
        Files.write(res.toPath(), new byte[15000]);
        Book_SerialEPUB serial = new Book_SerialEPUB(tmp.newFile("s.zyepub").getPath());
        for (AbsBook book : new AbsBook[]{new Book_OEB(tmp.newFile("o.epub").getPath()), serial}) {
            setCore(book);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            book.getMediaStream().writeStream(out, "/res?path=" + res.getPath(), 0, 12000);
            // ISO_8859_1 maps each byte to one char, so the string indices below are byte offsets.
            String reply = out.toString(StandardCharsets.ISO_8859_1);
            assertTrue(reply, reply.contains("Content-Length: 12000\r\n"));
            // The body size is the total bytes minus the header end index minus 4 for the blank
            // line, and it must equal 12000.
            assertEquals(12000, out.size() - reply.indexOf("\r\n\r\n") - 4);
        }
        // After the range is written, reading the serial book's resource stream throws, because it
        // has been closed.
        assertThrows(IOException.class, serial.mMediaInputStream::read);
    }
}
