package com.torbedor.component.reader.browser.engine.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.torbedor.app.plugin.reader.BookBrowserActivity;
import com.torbedor.app.plugin.reader.BookBrowserFragment;
import com.torbedor.app.plugin.reader.BookBrowserViewModel.BookStatus;
import com.torbedor.app.plugin.reader.Reader;
import com.torbedor.iReader.JNI.core;
import com.torbedor.readBasics.utils.app.PATH;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

/** The engine's requests while a serialized EPUB is read: catalog, chapters, public resources, DRM. */
@RunWith(RobolectricTestRunner.class)
public class EngineMessageTest {
    private static final int BID = Reader.BID;
    private BookBrowserActivity activity;
    private BookBrowserFragment frag;

    /**
     * The device holds the book head and chapter 2 (so no chapter is cached in the background),
     * and the DRM expand files a licence check leaves.
     */
    @Before
    public void openBook() throws Exception {
        Reader.server();
        File book = new File(PATH.getSerializedEpubBookPathName(BID));
        book.getParentFile().mkdirs();
        Files.copy(new File("stubs/data/10001/10001.zyepub").toPath(), book.toPath());
        Files.copy(new File("stubs/data/10001/chap/c-2.zycp").toPath(), new File(PATH.getSerializedEpubChapPathName(BID, 1)).toPath());
        for (int c = 0; c < 4; c++) {
            File drm = new File(PATH.getSerializedEpubDrmExpandPath(BID, c));
            drm.getParentFile().mkdirs();
            drm.createNewFile();
        }
        activity = Robolectric.buildActivity(BookBrowserActivity.class, new Intent().putExtra("bid", BID)).setup().get();
        Reader.waitFor("book open", () -> status() == BookStatus.OpenSuccess);
        frag = (BookBrowserFragment) activity.getSupportFragmentManager().findFragmentByTag("BBF");
    }

    private BookStatus status() {
        return activity.getViewModel().getBookStatus().getValue();
    }

    private void engineAsks(int what, int arg1, int arg2) {
        Handler handler = frag.getHandler();
        handler.sendMessage(handler.obtainMessage(what, arg1, arg2));
    }

    @After
    public void tearDown() {
        Reader.waitForDownloads();
    }

    // the empty catalog makes the engine ask (90016); the server's catalog reaches the core.
    @Test
    public void catalogFromServerReachesCore() {
        assertEquals(4, frag.getMCore().getCatalogCount());
        assertEquals("第三章 灯塔", frag.getMCore().getChapterNameByPosition(core.createPosition(2, 0, false)));
        assertTrue(new File(PATH.getChapListPathName_New(BID)).isFile());
    }

    // the open got chapter 1 through 90009 (fee check, file saved, core entered it); a paid
    // chapter asked for by scrolling (90010) is refused.
    @Test
    public void chapterDownloadAndPaidRefusal() {
        assertTrue(new File(PATH.getSerializedEpubChapPathName(BID, 0)).isFile());
        assertEquals("/0/0", frag.getMCore().getPosition());
        engineAsks(90010, BID, 2);
        Reader.waitFor("refusal toast", () -> "章节获取失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(PATH.getSerializedEpubChapPathName(BID, 2)).exists());
    }

    // the public resources are downloaded and renamed to their version.
    @Test
    public void publicResourcesRenamedToVersion() {
        engineAsks(90067, BID, 0);
        Reader.waitFor("public-1.zyres", () -> new File(PATH.getSerializedEpubResPathName(BID, 1)).isFile());
        assertFalse(new File(PATH.getSerializedEpubResPathName(BID, 0)).exists());
    }

    // the licence stand-in refuses the token, new (90056) and expired (90058); each is reported.
    @Test
    public void drmTokenRefusedIsReported() {
        for (int what : new int[] {90056, 90058}) {
            activity.getViewModel().getBookStatus().setValue(BookStatus.Opening);
            engineAsks(what, BID, 1);
            Reader.waitFor("the refusal of " + what, () -> status() == BookStatus.OpenFail);
            assertEquals("开书失败", activity.getTipView().getText().toString());
            assertEquals(View.VISIBLE, activity.getTipView().getVisibility());
        }
        assertEquals(2, ShadowLog.getLogsForTag("BBF").stream().filter(l -> l.msg.equals("onDrmFailed ServiceFail")).count());
    }

    // From a page turn: a saved chapter without its DRM file is not entered; the engine asks for
    // its licence, which the licence stand-in refuses, and the reader reports it.
    @Test
    public void chapterWithoutLicenceIsNotShown() {
        assertTrue(new File(PATH.getSerializedEpubDrmExpandPath(BID, 1)).delete());
        frag.getMNavigate().goToNextChap();
        Reader.waitFor("the refusal", () -> status() == BookStatus.OpenFail);
        assertEquals("/0/0", frag.getMCore().getPosition());
        assertEquals("开书失败", activity.getTipView().getText().toString());
    }

    // the time stamp is refused; the core gets the phone time and the book stays open.
    @Test
    public void timeStampRefusedFallsBackToPhoneTime() throws Exception {
        Field phoneTime = core.class.getDeclaredField("sPhoneTime");
        phoneTime.setAccessible(true);
        phoneTime.setLong(null, 0);
        engineAsks(90057, 0, 0);
        Reader.waitFor("phone time", () -> {
            try {
                return phoneTime.getLong(null) > 0;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(BookStatus.OpenSuccess, status());
    }
}
