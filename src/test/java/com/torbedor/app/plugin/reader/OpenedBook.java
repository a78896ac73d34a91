package com.torbedor.app.plugin.reader;

import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.torbedor.readBasics.utils.app.PATH;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Test helper: the sample book as a licensed device holds it after its download (book file, chapter
 * files and their DRM files in zyepub/<bid>/), opened in BookBrowserActivity with extra "bid" as the
 * app does.
 */
public final class OpenedBook {
    public final BookBrowserActivity activity;
    public final BookBrowserFragment book;

    public OpenedBook() throws IOException {
        Reader.server();
        for (int i = 0; i <= 4; i++) {
            File to = new File(i == 0 ? PATH.getSerializedEpubBookPathName(Reader.BID) : PATH.getSerializedEpubChapPathName(Reader.BID, i - 1));
            to.getParentFile().mkdirs();
            Files.copy(new File(i == 0 ? "stubs/data/10001/10001.zyepub" : "stubs/data/10001/chap/c-" + i + ".zycp").toPath(), to.toPath(), REPLACE_EXISTING);
            if (i > 0) {
                File drm = new File(PATH.getSerializedEpubDrmExpandPath(Reader.BID, i - 1));
                drm.getParentFile().mkdirs();
                drm.createNewFile();
            }
        }
        activity = Robolectric.buildActivity(BookBrowserActivity.class, new Intent().putExtra("bid", Reader.BID)).setup().get();
        Reader.waitFor("the book to open", () -> activity.getViewModel().getBookStatus().getValue() == BookBrowserViewModel.BookStatus.OpenSuccess);
        book = (BookBrowserFragment) activity.getSupportFragmentManager().findFragmentByTag("BBF");
    }

    /** The engine's position "/chapter/page". */
    public String position() {
        return book.getMCore().getPosition();
    }

    /** A tap at a share of the width and height of the view. */
    public void tap(View v, float fx, float fy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() * fx, v.getHeight() * fy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getWidth() * fx, v.getHeight() * fy, 0));
        Reader.waitFor("the tap", () -> true);
    }

    /** A tap on the engine's page view. */
    public void tapPage(float fx, float fy) {
        tap(book.getMBookView().getChildAt(0), fx, fy);
    }

    public void click(int id) {
        activity.findViewById(id).performClick();
        Reader.waitFor("the click", () -> true);
    }
}
