package com.torbedor.app.plugin.reader;

import static org.junit.Assert.fail;

import android.os.Environment;
import android.os.Looper;

import com.torbedor.readFunc.download.queue.DownloadQueueMgr;
import com.torbedor.readFunc.download.queue.QueueType;
import com.torbedor.stub.server.ReaderServer;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the server stand-in, the reader.server setting, and waiting on the main looper. */
public final class Reader {
    public static final int BID = 10001;
    private static ReaderServer server;

    private Reader() {}

    /** Starts the server stand-in once, points the plug-in at it and mounts external storage. */
    public static ReaderServer server() {
        try {
            if (server == null) server = ReaderServer.start(new File("stubs/data"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        System.setProperty("reader.server", server.getBaseUrl());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return server;
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until no download is queued: an opened book fetches its next chapter in the background,
     * and a fee or download left running loses its messages when the loopers reset for the next test.
     */
    public static void waitForDownloads() {
        waitFor("background downloads", () -> Arrays.stream(QueueType.values())
                .allMatch(t -> DownloadQueueMgr.getInstance().getTaskCount(t) == 0));
    }
}
