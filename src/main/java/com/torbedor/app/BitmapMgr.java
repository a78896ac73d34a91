/*
 * Static facade that hands bitmap creation and book-side drawing to a provider implementation
 * fetched through the plugin router. Every public method calls getProvider again, passes its
 * arguments through in the same order and returns the provider's result unchanged, so the class
 * itself holds no state.
 */
package com.torbedor.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.torbedor.app.api.IBitmapMgrProvider;
import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.router.api.Router;

public class BitmapMgr {

    public static Bitmap getBitmapWH_BgGL(int width, int height, String colorStr, int showType, RectF padding, RectF mPadding, RectF defaultPadding) {
        return getProvider().getBitmapWH_BgGL(width,height,colorStr,showType,padding,mPadding,defaultPadding);
    }

    public static Bitmap getBitmapWH_BgGL(int width, int height, int color, int showType, RectF padding, RectF mPadding, RectF defaultPadding) {
        return getProvider().getBitmapWH_BgGL(width,height,color,showType,padding,mPadding,defaultPadding);
    }

    public static void drawBookSideToBitmap(Canvas canvas, RectF mPadding, RectF defaultPadding) {
        getProvider().drawBookSideToBitmap(canvas,mPadding,defaultPadding);
    }

    public static Bitmap getBitmapWH(int width, int height, Bitmap.Config config) {
        return getProvider().getBitmapWH(width,height,config);
    }

    /**
     * Touches the Router singleton, then asks the plugin router for this path and casts the
     * result. If the lookup yields null, each forwarding method above fails with
     * NullPointerException.
     */
    private static IBitmapMgrProvider getProvider() {
        Router.getInstance();
        return (IBitmapMgrProvider) PluginRouterClient.getProvider("pluginwebdiff_reader_plugin", "/main/IBitmapMgrProviderImpl");
    }
}
