package com.torbedor.component.reader.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.torbedor.app.plugin.reader.module.theme.ReadTheme;
import com.torbedor.mmkvstore.KVStorage;
import com.torbedor.readBasics.engine.core.TurnBookEffectMode;
import com.torbedor.readBasics.utils.app.APPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Config_Read: what load gives with nothing stored, what a change keeps, the engine's flag bits. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class ConfigReadTest {

    @Before
    public void emptyStore() {
        // This test's screen, not the one of an earlier test.
        APPUtil.setApplicationContext(RuntimeEnvironment.getApplication());
        new KVStorage() {{ obtainEditor("reader_engine_config").clear().commit(); }};
    }

    @After
    public void forgetScreen() {
        APPUtil.setApplicationContext(null);
    }

    // the defaults of a first opening
    @Test
    public void loadWithNothingStoredGivesTheDefaults() {
        Config_Read read = Config_Read.load();
        assertEquals(TurnBookEffectMode.PAGE_FLIP_SIMULATION.getBookEffectMode(), read.mBookEffectMode);
        assertEquals(0.22f, read.mRead_Style.mLineSpace, 0);
        assertEquals(0.5f, read.mRead_Style.mSectSpace, 0);
        assertEquals(0xFF000000, read.mRead_Theme.fontColor);
        assertEquals(0xFFFFFAFA, read.mRead_Theme.bgColor);
        assertFalse(read.isNightMode());
        // 0.12 in at 480 dpi
        assertEquals(58, read.buildRenderConfig().getFontSize());
    }

    // a size in pixels is kept in inches and comes back as the same pixels
    @Test
    public void fontSizeComesBackInPixels() {
        for (int px = 27; px <= 168; px++) {
            Config_Read.load().changeFontSizeTo(px, new RenderConfig());
            assertEquals(px, Config_Read.load().buildRenderConfig().getFontSize());
        }
    }

    @Test
    public void changesAreReadBackByTheNextLoad() {
        Config_Read read = Config_Read.load();
        read.changeThemeTo(ReadTheme.Night.getTheme(), new RenderConfig());
        read.changeLineSpace(0.4f);
        read.changeSectSpace(0.9f);
        read.changeTurnBookEffectTo(TurnBookEffectMode.PAGE_FLIP_NONE.getBookEffectMode());
        Config_Read again = Config_Read.load();
        assertEquals(0xFF888888, again.buildRenderConfig().getFontColor());
        assertEquals(0.4f, again.mRead_Style.mLineSpace, 0);
        assertEquals(0.9f, again.mRead_Style.mSectSpace, 0);
        assertEquals(0, again.mBookEffectMode);
        assertEquals(Config_Read.FLAG_ENABLE_NIGHTMODE, again.getEnableFlag() & Config_Read.FLAG_ENABLE_NIGHTMODE);
    }

    // the bits handed to the engine
    @Test
    public void enableFlagFollowsTheSettings() {
        Config_Read read = Config_Read.load();
        read.mEnableShowImmersive = false;
        read.mEnableShowTopInfobar = false;
        read.mEnableShowBottomInfobar = false;
        read.mEnableTwoPage = true;
        read.mEnableVolumeKey = true;
        assertEquals(1 | 4 | 64 | 256, read.getEnableFlag());
        // the system bar stays off when immersive is on
        read.mEnableShowImmersive = true;
        assertEquals(0, read.getEnableFlag() & Config_Read.FLAG_ENABLE_SHOW_SYSBAR);
    }
}
