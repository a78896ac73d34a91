package com.torbedor.readBasics.engine.core;

import static org.junit.Assert.assertEquals;

import android.os.Handler;

import com.torbedor.component.reader.config.ConfigChanger;
import com.torbedor.component.reader.config.ConfigMgr;
import com.torbedor.iReader.JNI.JNIHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** What LayoutCore and ConfigChanger hand on to the engine, and the effect values kept. */
@RunWith(RobolectricTestRunner.class)
public class LayoutCoreTest {
    static final int NIGHT = 0x200;
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    LayoutCore core;

    @Before
    public void makeCore() {
        core = new LayoutCore(new JNIHandler() {
            @Override
            public Handler getHandler() {
                return null;
            }
        });
    }

    // The night bit reaches the engine only for a serialized EPUB; a fine book shows its bars
    @Test
    public void enableFlagRules() throws Exception {
        core.setConfigEnableFlag(NIGHT);
        assertEquals(NIGHT, core.getConfigEnableFlag());
        core.openBook(dir.newFile("b.txt").getPath(), null);
        core.setConfigEnableFlag(NIGHT | 1);
        assertEquals(1, core.getConfigEnableFlag());
        File zyepub = new File(dir.newFolder("zyepub", "7"), "7.zyepub");
        zyepub.createNewFile();
        core.openBook(zyepub.getPath(), null);
        core.setConfigEnableFlag(NIGHT | 1);
        assertEquals(NIGHT | 1, core.getConfigEnableFlag());
        core.setFineBook(true);
        core.setConfigEnableFlag(0x2 | 1);
        assertEquals(1 | 0x10 | 0x20, core.getConfigEnableFlag());
    }

    // Vertical scrolling becomes the simulation effect in a vertical layout
    @Test
    public void verticalLayoutTurnsScrollIntoSimulation() {
        ConfigMgr.getInstance().getReadConfig().mIsVLayout = true;
        new ConfigChanger(core).turnBookEffectTo(TurnBookEffectMode.PAGE_FLIP_VERTICAL_SCROLL.getBookEffectMode());
        assertEquals(1, core.getCurrentEffectMode());
        ConfigMgr.getInstance().getReadConfig().mIsVLayout = false;
        core.setConfigEffectMode(3);
        assertEquals(3, core.getConfigEffectMode());
    }

    // A stored effect value maps back to its mode, an unknown one to simulation
    @Test
    public void effectValuesMapBack() {
        for (TurnBookEffectMode mode : TurnBookEffectMode.values()) {
            assertEquals(mode, TurnBookEffectMode.getTurnBookEffectFromValue(mode.getBookEffectMode()));
        }
        assertEquals(TurnBookEffectMode.PAGE_FLIP_SIMULATION, TurnBookEffectMode.getTurnBookEffectFromValue(5));
    }

    // The inner line spacing is half the outer, the inner section spacing the same
    @Test
    public void spacingsReachTheEngine() {
        ConfigChanger changer = new ConfigChanger(core);
        changer.lineSpaceTo(0.4f);
        changer.sectSpaceTo(0.9f);
        assertEquals(0.4f, core.getConfigLineSpacePer(), 0);
        assertEquals(0.2f, core.getConfigLineSpaceInnerPer(), 0);
        assertEquals(0.9f, core.getConfigSectSpaceInnerPer(), 0);
    }
}
