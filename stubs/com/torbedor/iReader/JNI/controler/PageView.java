// Stand-in for the native layout engine's main reading view: it draws the current page and hands
// touches to its core.
package com.torbedor.iReader.JNI.controler;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.torbedor.iReader.JNI.UICore;

public class PageView extends View {
    private final UICore mCore;

    public PageView(Context context, UICore core) {
        super(context);
        mCore = core;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mCore.drawPage(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mCore.onMainViewTouch(event);
    }
}
