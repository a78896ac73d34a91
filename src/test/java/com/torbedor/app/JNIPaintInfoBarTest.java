package com.torbedor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.BatteryManager;

import com.torbedor.iReader.JNI.ui.JNIInformation;
import com.torbedor.iReader.JNI.ui.JNIInformationbarArea;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JNIPaintInfoBarTest {

    /** Pixels that are not white within a rectangle. */
    static int inked(Bitmap bmp, int l, int t, int r, int b) {
        int n = 0;
        for (int x = l; x < r; x++) for (int y = t; y < b; y++) if (bmp.getPixel(x, y) != Color.WHITE) n++;
        return n;
    }

    /** The info bar as the engine asks for it, with the battery at the given charge. */
    static Bitmap infoBar(String chapter, int battery) {
        BatteryManager bm = (BatteryManager) RuntimeEnvironment.getApplication().getSystemService(Context.BATTERY_SERVICE);
        shadowOf(bm).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, battery);
        JNIPaintInfoBar bar = new JNIPaintInfoBar();
        bar.setPaintParam(Color.BLACK, 20f);
        JNIInformation info = new JNIInformation();
        info.mChapName = chapter;
        info.mReadPercent = "42.0%";
        JNIInformationbarArea area = new JNIInformationbarArea();
        area.mLeft = 10;
        area.mRight = 290;
        area.mBarHeightT = 40;
        area.mBottom = 160;
        area.mBarHeightB = 40;
        Bitmap bmp = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.WHITE);
        bar.drawToCanvas(info, new Canvas(bmp), area, true);
        return bmp;
    }

    // The engine's info bar draws the chapter name, the percent and the battery at its charge
    @Test
    public void infoBarDrawsNamePercentAndBattery() {
        Bitmap full = infoBar("第一章 渡口", 100);
        assertTrue(inked(full, 10, 0, 150, 39) > 20);   // chapter name
        assertTrue(inked(full, 10, 161, 100, 200) > 20); // percent
        Bitmap empty = infoBar("", 0);
        assertEquals(0, inked(empty, 10, 0, 150, 39));
        assertTrue(inked(full, 260, 161, 290, 200) > inked(empty, 260, 161, 290, 200) + 50);
    }

    // Bitmaps the engine asks for are made in the colour asked; a size of 0 gives none
    @Test
    public void bitmapsForTheEngine() {
        Bitmap bg = BitmapMgr.getBitmapWH_BgGL(20, 10, Color.RED, 0, null, null, null);
        Bitmap page = BitmapMgr.getBitmapWH(40, 30, Bitmap.Config.ARGB_8888);
        new Canvas(page).drawBitmap(bg, 5, 5, null);
        assertEquals(Color.RED, page.getPixel(10, 10));
        assertEquals(0, page.getPixel(30, 25));
        assertNull(BitmapMgr.getBitmapWH_BgGL(0, 10, Color.RED, 0, null, null, null));
    }
}
