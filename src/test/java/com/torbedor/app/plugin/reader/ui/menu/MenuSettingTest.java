/*
 * Opens the sample book in BookBrowserActivity with an empty reader_engine_config store, shows the
 * menu and its settings panel, then taps panel controls and checks three places: the text the
 * panel shows, the values the UICore engine reports, and what Config_Read.load reads back. setUp
 * prepares the server, storage and book files before open, because open waits for OpenSuccess. The
 * persistence test destroys the activity and calls open again to show the settings survive.
 */
package com.torbedor.app.plugin.reader.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.app.plugin.reader.BookBrowserActivity;
import com.torbedor.app.plugin.reader.BookBrowserFragment;
import com.torbedor.app.plugin.reader.BookBrowserViewModel;
import com.torbedor.app.plugin.reader.R;
import com.torbedor.app.plugin.reader.Reader;
import com.torbedor.app.plugin.reader.module.theme.ReadTheme;
import com.torbedor.app.tts.bridge.api.TtsComponentBridge;
import com.torbedor.component.reader.config.Config_Read;
import com.torbedor.iReader.JNI.UICore;
import com.torbedor.mmkvstore.KVStorage;
import com.torbedor.readBasics.engine.core.TurnBookEffectMode;
import com.torbedor.readBasics.utils.app.PATH;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

/** The reader menu's settings on an opened book: what is shown, what the core gets, what is kept. */
@RunWith(RobolectricTestRunner.class)
public class MenuSettingTest {
    /**
     * The bit in the core's enable flags that marks night mode; tests mask getConfigEnableFlag
     * with it.
     */
    static final int NIGHT = Config_Read.FLAG_ENABLE_NIGHTMODE;
    ActivityController<BookBrowserActivity> controller;
    BookBrowserActivity act;
    UICore core;

    @Before
    public void openBookAndSettings() throws Exception {
        Reader.server();
        // The reader's settings start from nothing stored.
        new KVStorage() {{ obtainEditor("reader_engine_config").clear().commit(); }};
        // Behind the licence check: the book head and chapter 1's DRM file are on the device.
        File head = new File(PATH.getSerializedEpubBookPathName(Reader.BID));
        // Index 0 is chapter 1; only the book head and this empty DRM file are placed, with no
        // chapter files.
        File drm = new File(PATH.getSerializedEpubDrmExpandPath(Reader.BID, 0));
        head.getParentFile().mkdirs();
        drm.getParentFile().mkdirs();
        drm.createNewFile();
        Files.copy(new File("stubs/data/10001/10001.zyepub").toPath(), head.toPath(), StandardCopyOption.REPLACE_EXISTING);
        open();
        // Setting the menu status directly shows the menu without a page tap, so the toggle button
        // exists for the click below.
        act.getViewModel().getMenuStatus().setValue(BookBrowserViewModel.MenuStatus.Show);
        // panel() and every later click on a panel control depend on this first toggle having run.
        click(R.id.menu_setting_toggle);
        assertEquals(View.VISIBLE, panel().getVisibility());
    }

    /** The settings panel, inflated from its ViewStub by the first tap on 设置. */
    View panel() {
        // The panel is reached through its font child, so before the first toggle findViewById
        // returns null and the getParent call throws.
        return (View) act.findViewById(R.id.font).getParent();
    }

    void open() {
        // setup drives create, start and resume; the controller is kept so the persistence test
        // can pause, stop and destroy this instance.
        controller = Robolectric.buildActivity(BookBrowserActivity.class, new Intent().putExtra("bid", Reader.BID)).setup();
        act = controller.get();
        Reader.waitFor("the book to open", () -> act.getViewModel().getBookStatus().getValue() == BookBrowserViewModel.BookStatus.OpenSuccess);
        // The core is taken from the fragment tagged BBF only after OpenSuccess, and each call to
        // open replaces it.
        core = ((BookBrowserFragment) act.getSupportFragmentManager().findFragmentByTag("BBF")).getMCore();
    }

    void click(int id) {
        click(id, 1);
    }

    void click(int id, int times) {
        // performClick calls the listener directly, with no looper idling between clicks.
        for (int i = 0; i < times; i++) act.findViewById(id).performClick();
    }

    String shown(int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @After
    public void tearDown() {
        // Waits for the background chapter fetch started by the opened book, so it does not run
        // into the next test.
        Reader.waitForDownloads();
    }

    // The first tap on 设置 showed the panel, the second hides it
    @Test
    public void settingToggleHidesThePanelAgain() {
        // A second toggle hides the panel with GONE instead of removing it.
        click(R.id.menu_setting_toggle);
        assertEquals(View.GONE, panel().getVisibility());
    }

    @Test
    public void dayNightSwitchesThemeAndNightFlag() {
        click(R.id.menu_model);
        // Night mode shows up in three places: the flag bit, the night font color in the core, and
        // the stored theme.
        assertTrue((core.getConfigEnableFlag() & NIGHT) != 0);
        assertEquals(ReadTheme.Night.getTheme().getFontColor(), core.getConfigFontColor());
        assertTrue(Config_Read.load().mUseTheme.isNightMode());
        click(R.id.menu_model);
        // Switching back clears the flag and stores White.
        assertEquals(0, core.getConfigEnableFlag() & NIGHT);
        assertEquals(ReadTheme.White.getThemeId(), Config_Read.load().mUseTheme.getThemeId());
    }

    @Test
    public void fontSizeStepsByOne() {
        // The start value is read from the panel text, so the test holds for any default; each tap
        // changes it by exactly 1.
        int size = Integer.parseInt(shown(R.id.menu_font_size));
        click(R.id.menu_font_add);
        assertEquals(String.valueOf(size + 1), shown(R.id.menu_font_size));
        assertEquals(size + 1, core.getConfigFontSize());
        assertEquals(size + 1, Config_Read.load().buildRenderConfig().getFontSize());
        click(R.id.menu_font_reduce);
        assertEquals(size, core.getConfigFontSize());
    }

    @Test
    public void lineSpaceStepsByThreeHundredths() {
        float space = core.getConfigLineSpacePer();
        click(R.id.menu_line_space_add);
        // Spacing is shown as a whole percent: for example 0.25 shows as 25, and one tap adds
        // 0.03, showing 28.
        assertEquals(Math.round(space * 100) + 3 + "", shown(R.id.menu_line_space_size));
        assertEquals(space + 0.03f, core.getConfigLineSpacePer(), 1e-4);
        assertEquals(space + 0.03f, Config_Read.load().mRead_Style.mLineSpace, 1e-4);
        click(R.id.menu_line_space_reduce);
        assertEquals(space, core.getConfigLineSpacePer(), 1e-4);
    }

    @Test
    public void sectSpaceStepsByThreeHundredths() {
        float space = core.getConfigSectSpacePer();
        click(R.id.menu_sect_space_add);
        // Same percent display and 0.03 step as line spacing, stored in mSectSpace.
        assertEquals(Math.round(space * 100) + 3 + "", shown(R.id.menu_sect_space_size));
        assertEquals(space + 0.03f, core.getConfigSectSpacePer(), 1e-4);
        assertEquals(space + 0.03f, Config_Read.load().mRead_Style.mSectSpace, 1e-4);
        click(R.id.menu_sect_space_reduce);
        assertEquals(space, core.getConfigSectSpacePer(), 1e-4);
    }

    // Taps past a bound keep the bound, on the screen and in the core
    @Test
    public void settingsStopAtTheirBounds() {
        // 150 single steps cover the whole font range, so the ends found are the bounds: 27 and
        // 168.
        click(R.id.menu_font_reduce, 150);
        assertEquals("27", shown(R.id.menu_font_size));
        assertEquals(27, core.getConfigFontSize());
        click(R.id.menu_font_add, 150);
        assertEquals("168", shown(R.id.menu_font_size));
        // 40 steps of 0.03 make 1.2, more than either spacing range, so line spacing stops at 10
        // and 100 percent and section spacing at 30 and 120, with 0.1 in the core and 1.2 in the
        // stored config.
        click(R.id.menu_line_space_reduce, 40);
        assertEquals("10", shown(R.id.menu_line_space_size));
        assertEquals(0.1f, core.getConfigLineSpacePer(), 1e-6);
        click(R.id.menu_line_space_add, 40);
        assertEquals("100", shown(R.id.menu_line_space_size));
        click(R.id.menu_sect_space_reduce, 40);
        assertEquals("30", shown(R.id.menu_sect_space_size));
        click(R.id.menu_sect_space_add, 40);
        assertEquals("120", shown(R.id.menu_sect_space_size));
        assertEquals(1.2f, Config_Read.load().mRead_Style.mSectSpace, 1e-6);
    }

    @Test
    public void swatchAppliesItsTheme() {
        ViewGroup swatches = act.findViewById(R.id.menu_theme);
        // Exactly three swatches, matched by position to getActiveThemes, so the swatch order must
        // follow that list.
        assertEquals(3, swatches.getChildCount());
        for (int i = 0; i < 3; i++) {
            swatches.getChildAt(i).performClick();
            ReadTheme theme = ReadTheme.Companion.getActiveThemes().get(i);
            assertEquals(theme.getTheme().getFontColor(), core.getConfigFontColor());
            assertEquals(theme.getThemeId(), Config_Read.load().mUseTheme.getThemeId());
        }
    }

    @Test
    public void turnPageItemsSetTheEffect() {
        // ids and modes are parallel arrays: the item at index i must set the mode at i in both
        // the core and the stored config, and afterwards has a background.
        int[] ids = {R.id.menu_turn_page_none, R.id.menu_turn_page_book, R.id.menu_turn_page_cover,
                R.id.menu_turn_page_scroll_x, R.id.menu_turn_page_scroll_y};
        TurnBookEffectMode[] modes = {TurnBookEffectMode.PAGE_FLIP_NONE, TurnBookEffectMode.PAGE_FLIP_SIMULATION,
                TurnBookEffectMode.PAGE_FLIP_HORIZONTAL_SWIPE, TurnBookEffectMode.PAGE_FLIP_HORIZONTAL_TRANSLATION,
                TurnBookEffectMode.PAGE_FLIP_VERTICAL_SCROLL};
        for (int i = 0; i < ids.length; i++) {
            click(ids[i]);
            assertEquals(modes[i].getBookEffectMode(), core.getConfigEffectMode());
            assertEquals(modes[i].getBookEffectMode(), Config_Read.load().mBookEffectMode);
            assertTrue(act.findViewById(ids[i]).getBackground() != null);
        }
    }

    @Test
    public void listenOpensTtsForTheBook() {
        click(R.id.menu_tts);
        // The TTS bridge records the ids of opened books; the last entry must be this book.
        List<Integer> read = TtsComponentBridge.INSTANCE.getOpenedBookIds();
        assertEquals(Reader.BID, (int) read.get(read.size() - 1));
        // After listening starts, the menu hides and its views are removed.
        Reader.waitFor("the menu to hide", () -> act.findViewById(R.id.menu_tts) == null);
    }

    @Test
    public void settingsAreKeptForTheNextOpening() {
        // Changes night mode, font size, both spacings and the page effect, then reads the core
        // values before the activity is destroyed.
        click(R.id.menu_model);
        click(R.id.menu_font_add, 30);
        click(R.id.menu_line_space_add);
        click(R.id.menu_sect_space_add);
        click(R.id.menu_turn_page_none);
        int font = core.getConfigFontSize();
        float line = core.getConfigLineSpacePer();
        float sect = core.getConfigSectSpacePer();
        // Full teardown of the first activity, so the second open starts a new activity and core.
        controller.pause().stop().destroy();
        open();
        // The new core reports the same night flag, font color, font size, spacings and page
        // effect as before the teardown.
        assertTrue((core.getConfigEnableFlag() & NIGHT) != 0);
        assertEquals(ReadTheme.Night.getTheme().getFontColor(), core.getConfigFontColor());
        assertEquals(font, core.getConfigFontSize());
        assertEquals(line, core.getConfigLineSpacePer(), 1e-6);
        assertEquals(sect, core.getConfigSectSpacePer(), 1e-6);
        assertEquals(TurnBookEffectMode.PAGE_FLIP_NONE.getBookEffectMode(), core.getConfigEffectMode());
    }
}
