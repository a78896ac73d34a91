/*
 * Drives page and chapter turns of an opened book through side taps, volume keys and direct
 * Navigate calls. After each step it compares the book's position string and the list of listener
 * callbacks recorded in order. The listener is installed before each test, and pending downloads
 * are waited for after it.
 */
package com.torbedor.component.reader.browser.control;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import com.torbedor.app.plugin.reader.OpenedBook;
import com.torbedor.app.plugin.reader.Reader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavigateTest {
    OpenedBook b;
    final List<String> heard = new ArrayList<>();

    @Before
    public void open() throws Exception {
        b = new OpenedBook();
        b.book.getMNavigate().setOnNavigateListener(new Navigate.NavigateListener() {
            public void onChapterChange(int from, int to) { heard.add("chapter " + from + ">" + to); }
            public void onNavigationSuccess(boolean reachEnd) { heard.add("moved " + reachEnd); }
            public void onAlreadyFirstPage() { heard.add("first"); }
            public void onAlreadyLasePage() { heard.add("last"); }
        });
    }

    /**
     * Dispatches the down event and then the up event for one key code through the activity, as
     * one full key press.
     */
    void key(int code) {
        b.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        b.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        Reader.waitFor("the key", () -> true);
    }

    @After
    public void tearDown() {
        Reader.waitForDownloads();
    }

    // taps at the sides and volume keys turn pages across chapters; the listener hears it
    @Test
    public void tapsAndKeysTurnPagesAndChapters() {
        // On the first page, a tap at 10 percent of the width leaves the position at /0/0, and the
        // listener hears first instead of a move.
        b.tapPage(0.1f, 0.5f);
        assertEquals("/0/0", b.position());
        // Each of the three right-side taps reports moved false. After the third, the listener
        // also hears chapter 0>1 and the position is /1/0.
        for (int i = 0; i < 3; i++) b.tapPage(0.9f, 0.9f);
        assertEquals("/1/0", b.position());
        key(KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals("/1/1", b.position());
        // From /1/1, two volume-up presses go back to /1/0 and then into the previous chapter at
        // /0/2. They report moved false twice, then chapter 1>0.
        key(KeyEvent.KEYCODE_VOLUME_UP);
        key(KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals("/0/2", b.position());
        assertEquals(List.of("first", "moved false", "moved false", "moved false", "chapter 0>1",
                "moved false", "moved false", "moved false", "chapter 1>0"), heard);
    }

    // the last page of the book is reported as the end; a further turn hears "last", a further
    // chapter move is not made
    @Test
    public void lastPageOfTheBook() {
        Navigate nav = b.book.getMNavigate();
        // After the jump to chapter 3, the first page turn reports moved false and the second
        // reports moved true at /3/2. The third reports last, and goToNextChap adds nothing to the
        // list.
        nav.onGotoChap(3);
        for (int i = 0; i < 3; i++) nav.goToNextPage();
        nav.goToNextChap();
        Reader.waitFor("the moves", () -> true);
        assertEquals("/3/2", b.position());
        assertEquals(List.of("moved false", "chapter 0>3", "moved false", "moved true", "last"), heard);
    }
}
