/*
 * Contract for the bitmap provider that BitmapMgr looks up. Implementations supply bitmaps of a
 * given size, colour or config and draw book sides onto a canvas.
 */
package com.torbedor.app.api;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.torbedor.router.api.IProvider;

public interface IBitmapMgrProvider extends IProvider {
    /**
     * This interface field is implicitly static and final, and it matches the literal path
     * BitmapMgr passes to the router.
     */
    public static String IMPL_PATH= "/main/IBitmapMgrProviderImpl";

    Bitmap getBitmapWH_BgGL(int width, int height, String colorStr, int showType, RectF padding, RectF mPadding, RectF defaultPadding);

    Bitmap getBitmapWH_BgGL(int width, int height, int color, int showType, RectF padding, RectF mPadding, RectF defaultPadding);

    void drawBookSideToBitmap(Canvas bitmapCanvas, RectF padding, RectF mPadding);

    Bitmap getBitmapWH(int width, int height, Bitmap.Config config);

}
