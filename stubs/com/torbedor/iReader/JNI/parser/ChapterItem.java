// Stand-in for the native layout engine's catalog entry.
package com.torbedor.iReader.JNI.parser;

public class ChapterItem {
    public String mName;
    public int mWordCount;
    private int mIndex;
    private int mEditVersion;
    private boolean mDeleted;

    /** The 0-based chapter index. */
    public int getId() {
        return mIndex;
    }

    public int getChapIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public int getEditVersion() {
        return mEditVersion;
    }

    public void setEditVersion(int editVersion) {
        mEditVersion = editVersion;
    }

    public boolean isDeleted() {
        return mDeleted;
    }

    public void setDeleted(boolean deleted) {
        mDeleted = deleted;
    }
}
