/*
 * Footer provider that keeps the core, fragment and book given to it and supplies no chapter
 * footers or footer ads.
 */
package com.torbedor.component.reader.impl;

import com.torbedor.component.reader.api.engine.IFooterPatchProvider;
import com.torbedor.component.reader.browser.ui.BookFragment;
import com.torbedor.iReader.JNI.ui.JNIAdItem;
import com.torbedor.iReader.JNI.ui.JNIChapterPatchItem;
import com.torbedor.readBasics.engine.book.AbsBook;
import com.torbedor.readBasics.engine.core.LayoutCore;

import java.util.ArrayList;
import java.util.List;

public class DefaultFooterPatchProvider<F extends BookFragment> implements IFooterPatchProvider<F> {

    protected LayoutCore mCore;
    protected F         mBookFragment;
    protected AbsBook   mBook;

    @Override
    public void setCore(LayoutCore core) {
        mCore = core;
    }

    @Override
    public void setFragment(F fragment, AbsBook book) {
        mBookFragment = fragment;
        mBook = book;
    }

    @Override
    public void release() {
        // Clears the fragment and core; mBook keeps its reference until setFragment is called
        // again.
        mBookFragment = null;
        mCore = null;
    }

    public List<JNIChapterPatchItem> loadChapterFooter(int chapterIndex) {
        // Returns a fresh empty list on each call, never null, so callers can iterate directly.
        return new ArrayList<>();
    }

    public JNIAdItem[] loadChapterFooterAdItem(int widthPixels) {
        return new JNIAdItem[0];
    }
}
