/*
 * Exercises the AutoScrollRead of an opened book: its start and stop state, how a set speed
 * reaches the core and the stored config, and how messages sent to the book's handler become
 * listener calls. Before each test, a recording listener is installed that appends one label per
 * callback to a shared list. The order of that list is the main check. After each test, the book's
 * pending downloads are waited for.
 */
package com.torbedor.component.reader.browser.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torbedor.app.plugin.reader.OpenedBook;
import com.torbedor.app.plugin.reader.Reader;
import com.torbedor.component.reader.config.ConfigMgr;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AutoScrollReadTest {
    OpenedBook b;
    AutoScrollRead auto;
    /**
     * JUnit makes a new test instance for each test, so this list starts empty every time. Handler
     * messages are handled after sendEmptyMessage returns, so the list is read only after
     * Reader.waitFor.
     */
    final List<String> heard = new ArrayList<>();

    @Before
    public void open() throws Exception {
        b = new OpenedBook();
        auto = b.book.getMAutoScrollRead();
        auto.setOnAutoScrollReadListener(new AutoScrollRead.AutoScrollReadListener() {
            public void showAutoScrollMenu() { heard.add("menu"); }
            public void onAutoScrollReadStop() { heard.add("stopped"); }
            public void onAutoScrollReadStart() { heard.add("started"); }
            public void onNeedStopAutoScrollRead() { heard.add("stop"); }
            public void speedUpByKey(int adjust) { heard.add("up " + adjust); }
            public void speedDownByKey(int adjust) { heard.add("down " + adjust); }
        });
    }

    /**
     * Calls ConfigMgr load before reading the speed, so the value checked has gone through a
     * reload of the config rather than being only the value just set.
     */
    int persistedSpeed() {
        ConfigMgr.getInstance().load();
        return auto.getCurAutoScrollSpeed();
    }

    @After
    public void tearDown() {
        Reader.waitForDownloads();
    }

    // start and stop reach the core; the speed goes to the core and is kept within 1..100
    @Test
    public void startStopAndSpeed() {
        auto.startAutoScroll();
        assertTrue(auto.isAutoScrolling());
        auto.stopAutoScroll();
        assertFalse(auto.isAutoScrolling());
        auto.setAutoScrollSpeed(40);
        assertEquals(40, b.book.getMCore().getConfigScrollSpeed());
        assertEquals(40, persistedSpeed());
        // Worked bounds: a speed of 250 reads back as 100, and a speed of 0 reads back as 1.
        auto.setAutoScrollSpeed(250);
        assertEquals(100, persistedSpeed());
        auto.setAutoScrollSpeed(0);
        assertEquals(1, persistedSpeed());
    }

    // the engine's auto scroll events reach the listener; 90022 also stops the core
    @Test
    public void engineEventsReachTheListener() {
        auto.startAutoScroll();
        // The final assert shows these five codes produce menu, started, up -1, down 1 and
        // stopped, in that order. After the last one, auto scrolling is off.
        for (int what : new int[]{90014, 90017, 90019, 90020, 90018}) b.book.getHandler().sendEmptyMessage(what);
        // Polls until all five callbacks have been heard, because the posted messages are not
        // handled inside sendEmptyMessage.
        Reader.waitFor("the events", () -> heard.size() == 5);
        assertFalse(auto.isAutoScrolling());
        // Restarted so the 90022 check begins from a scrolling state. Without the restart, the
        // false assert after it would pass even if the message did nothing.
        auto.startAutoScroll();
        b.book.getHandler().sendEmptyMessage(90022);
        Reader.waitFor("the stop", () -> heard.size() == 6);
        assertFalse(auto.isAutoScrolling());
        assertEquals(List.of("menu", "started", "up -1", "down 1", "stopped", "stop"), heard);
    }
}
