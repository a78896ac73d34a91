/*
 * Checks how EpubBookCatalog reads versions, chapter count, completeness and chapter entries from
 * small catalog documents. parse wraps each body in an XML declaration and a catalog root, writes
 * it as UTF-8 to a temporary file and passes that file to the constructor, so each test states
 * only the elements it checks.
 */
package com.torbedor.app.plugin.reader.module.down;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.torbedor.iReader.JNI.parser.SerialEpubChapterItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The catalog XML rules (ids, deleted flag, book status, versions, malformed numbers). */
public class EpubBookCatalogTest {
    /**
     * JUnit creates the folder before each test and deletes it afterwards, so every parse gets a
     * fresh file.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private EpubBookCatalog parse(String body) throws Exception {
        File f = tmp.newFile();
        Files.write(f.toPath(), ("<?xml version=\"1.0\" encoding=\"utf-8\"?><catalog>" + body + "</catalog>").getBytes(StandardCharsets.UTF_8));
        return new EpubBookCatalog(f);
    }

    @Test
    public void chaptersVersionsAndStatus() throws Exception {
        // Chapter ids 1, 2 and 5 become indexes 0, 1 and 4, one less than the id, so a gap in ids
        // stays a gap. A cs of 0 is a live chapter, while 1 and an empty cs both mark it deleted.
        // A bs of y marks the book complete.
        EpubBookCatalog c = parse("<vs>7</vs><pvs>3</pvs><totalRecord>3</totalRecord><bs>y</bs>"
                + "<cp><id>1</id><lev>2</lev><cn>一</cn><wc>10</wc><cs>0</cs><cdu>c-1.zycp</cdu></cp>"
                + "<cp><id>2</id><cn>二</cn><cs>1</cs></cp><cp><id>5</id><cs></cs></cp>");
        assertEquals(7, c.getVersion());
        assertEquals(3, c.getVersionProgress());
        assertEquals(3, c.getChapCount());
        assertTrue(c.isComplete());
        SerialEpubChapterItem first = (SerialEpubChapterItem) c.getChapList().get(0);
        assertEquals(0, first.getChapIndex());
        assertEquals("一", first.mName);
        assertEquals(2, first.mLevel);
        assertEquals(10, first.mWordCount);
        assertEquals("c-1.zycp", first.mChapFiles);
        assertFalse(first.isDeleted());
        assertTrue(c.getChapList().get(1).isDeleted());
        assertEquals(4, c.getChapList().get(2).getChapIndex());
        assertTrue(c.getChapList().get(2).isDeleted());
    }

    @Test
    public void incompleteBookAndMalformedNumber() throws Exception {
        // A bs of N, or a document with no bs at all, leaves the book incomplete.
        assertFalse(parse("<bs>N</bs>").isComplete());
        assertFalse(parse("<vs>1</vs>").isComplete());
        // A non-numeric chapter id is not skipped: the NumberFormatException escapes the
        // constructor.
        assertThrows(NumberFormatException.class, () -> parse("<cp><id>x</id></cp>"));
    }
}
