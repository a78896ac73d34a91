/*
 * Frame layout that reports its size changes to one registered callback. Before the book-opened
 * flag is set, the callback runs at once inside onSizeChanged. After it is set, each change is
 * posted to the view's message queue. The callback then runs on a later loop pass with the width
 * and height of that change.
 */
package com.torbedor.component.reader.browser.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BookView extends FrameLayout {

    public interface IViewSizeChangedCallback {
        void onSizeChange(int width, int height);
    }

    /**
     * Holds one callback; adding another replaces it.
     */
    private IViewSizeChangedCallback mViewSizeChangedCallback;
    private boolean mCallOnJNIEventBookOpenSuccess;

    public BookView(Context context) {
        super(context);
    }

    public BookView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addViewSizeChangedCallback(IViewSizeChangedCallback mViewSizeChangedCallback) {
        this.mViewSizeChangedCallback = mViewSizeChangedCallback;
    }

    @Override
    protected void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mViewSizeChangedCallback != null) {
            if (!mCallOnJNIEventBookOpenSuccess) {
                mViewSizeChangedCallback.onSizeChange(w, h);
            } else {
                //书打开成功后，回调延后到下一次消息循环执行
                post(new Runnable() {
                    @Override
                    public void run() {
                        mViewSizeChangedCallback.onSizeChange(w, h);
                    }
                });
            }
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    /**
     * The flag stays as set until called again; it decides immediate versus posted delivery in
     * onSizeChanged.
     */
    public void setCallOnJNIEventBookOpenSuccess(boolean callOnJNIEventBookOpenSuccess) {
        mCallOnJNIEventBookOpenSuccess = callOnJNIEventBookOpenSuccess;
    }
}
