package com.torbedor.app.plugin.reader.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.ViewGroup;

import com.torbedor.app.plugin.reader.OpenedBook;
import com.torbedor.app.plugin.reader.R;
import com.torbedor.app.plugin.reader.Reader;
import com.torbedor.app.plugin.reader.ui.view.SeekBarView;
import com.torbedor.readFunc.download.queue.DownloadQueueMgr;
import com.torbedor.readFunc.download.queue.QueueType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BookBrowserMenuTest {
    OpenedBook b;

    @Before
    public void openMenu() throws Exception {
        b = new OpenedBook();
        b.tapPage(0.5f, 0.5f);
    }

    @After
    public void tearDown() {
        Reader.waitForDownloads();
    }

    // A tap in the middle (and the menu key) opens the menu, the empty area hides it, back closes the reader
    @Test
    public void menuShowsHidesAndBackFinishes() {
        assertNotNull(b.activity.findViewById(R.id.menu_back));
        b.click(R.id.menu_empty_area);
        assertNull(b.activity.findViewById(R.id.menu_back));
        b.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        Reader.waitFor("the menu", () -> b.activity.findViewById(R.id.menu_back) != null);
        b.click(R.id.menu_back);
        assertTrue(b.activity.isFinishing());
    }

    // The chapter buttons move by a chapter and toast at either end
    @Test
    public void chapterButtonsAndTheirEnds() {
        b.click(R.id.menu_pre_chap);
        assertEquals("已经到第一章了", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 3; i++) b.click(R.id.menu_next_chap);
        assertEquals("/3/0", b.position());
        b.click(R.id.menu_next_chap);
        assertEquals("已经到最后一章了", ShadowToast.getTextOfLatestToast());
        b.click(R.id.menu_pre_chap);
        assertEquals("/2/0", b.position());
        SeekBarView bar = b.activity.findViewById(R.id.seek_read_progress);
        assertEquals(b.book.getMCore().getPositionPercent(), bar.getCurProgress(), 1e-6);
    }

    // The progress bar jumps to the percent touched; past its end it stops at the last page
    @Test
    public void progressBarJumpsByPercent() {
        SeekBarView bar = b.activity.findViewById(R.id.seek_read_progress);
        b.tap(bar, 0.5f, 0.5f);
        assertEquals("/2/0", b.position());
        b.tap(bar, 1.2f, 0.5f);
        assertEquals("/3/2", b.position());
    }

    // A second menu event while the menu is open adds no second menu
    @Test
    public void secondMenuEventAddsNoSecondMenu() {
        b.book.getHandler().sendEmptyMessage(90012);
        Reader.waitFor("the event", () -> true);
        ViewGroup content = b.activity.findViewById(android.R.id.content);
        int menus = 0;
        for (int i = 0; i < content.getChildCount(); i++) if (content.getChildAt(i) instanceof BookBrowserMenu) menus++;
        assertEquals(1, menus);
    }
}
