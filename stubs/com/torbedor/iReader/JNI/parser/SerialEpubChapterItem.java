// Stand-in for the native layout engine's catalog entry of a serialized EPUB.
package com.torbedor.iReader.JNI.parser;

public class SerialEpubChapterItem extends ChapterItem {
    public int mLevel;
    public String mChapFiles;
    public String mChapSizes;
    public String mChapWords;

    public SerialEpubChapterItem(String name, int index) {
        mName = name;
        setIndex(index);
    }
}
