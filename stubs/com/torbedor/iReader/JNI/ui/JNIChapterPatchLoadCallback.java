// Stand-in for the native layout engine's chapter footer source.
package com.torbedor.iReader.JNI.ui;

import java.util.List;

public interface JNIChapterPatchLoadCallback {
    List<JNIChapterPatchItem> loadChapterFooter(int chapterIndex);

    JNIAdItem[] loadChapterFooterAdItem(int widthPixels);
}
