/*
 * Runs Download against the local server that Reader.server starts, then inspects the file it
 * leaves behind. The anonymous Download subclass records the error and sets a done flag after the
 * base class has handled the finish or the error. The run method blocks on that flag before it
 * reads the download status. One test seeds a partial temp file and expects those bytes followed
 * by the rest of the chapter; the other expects refused chapters to pause and report their HTTP
 * code.
 */
package com.torbedor.readBasics.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.torbedor.app.plugin.reader.Reader;
import com.torbedor.readBasics.net.network.exception.BaseException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** A download resumes a partial temp file; refused requests report their HTTP code. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private String base;
    /**
     * Volatile because these fields are written in the download callbacks and read by the polling
     * in Reader.waitFor.
     */
    private volatile Exception error;
    private volatile boolean done;
    private final Download download = new Download() {
        @Override
        protected void onError(Exception ex) {
            error = ex;
            // The flag is set only after super.onError returns, so whatever the base class records
            // for the error is in place before run reads the status.
            super.onError(ex);
            done = true;
        }

        @Override
        protected void onFinish() {
            super.onFinish();
            done = true;
        }
    };

    @Before
    public void server() {
        base = Reader.server().getBaseUrl() + "/download/open/download/chapter?book_id=" + Reader.BID + "&chapter_id=";
    }

    private int run(String url, String path, int size) {
        // Reset before each start, because one Download and one flag serve several runs within a
        // test.
        done = false;
        download.init(url, path, size, true);
        download.start();
        Reader.waitFor("the download", () -> done);
        return download.mDownloadInfo.downloadStatus;
    }

    @Test
    public void resumeAppendsTheRest() throws Exception {
        byte[] chapter = Files.readAllBytes(new File("stubs/data/10001/chap/c-1.zycp").toPath());
        File target = new File(tmp.getRoot(), "c-1.zycp");
        // Seeds target plus .tmp with 100 'x' bytes as the part of an earlier download already on
        // disk.
        byte[] kept = new byte[100];
        Arrays.fill(kept, (byte) 'x');
        Files.write(new File(target.getPath() + ".tmp").toPath(), kept);
        assertEquals(Download.STATUS_FINISH, run(base + 1, target.getPath(), chapter.length));
        // Builds the expected file: the chapter with its first 100 bytes replaced by the seeded
        // ones. A match shows the seeded bytes were kept and only bytes from 100 onward were
        // appended.
        System.arraycopy(kept, 0, chapter, 0, kept.length);
        assertArrayEquals("only the missing bytes are asked for", chapter, Files.readAllBytes(target.toPath()));
        assertFalse(new File(target.getPath() + ".tmp").exists());
    }

    @Test
    public void refusalsGiveTheirCode() {
        File target = new File(tmp.getRoot(), "c-3.zycp");
        // The server refuses chapter 3 with 403 and chapter 9 with 404. Both runs end paused, and
        // no target file is written.
        assertEquals(Download.STATUS_PAUSE, run(base + 3, target.getPath(), 0));
        assertEquals(403, ((BaseException) error).getCode());
        assertEquals(Download.STATUS_PAUSE, run(base + 9, target.getPath(), 0));
        assertEquals(404, ((BaseException) error).getCode());
        assertFalse(target.exists());
    }
}
