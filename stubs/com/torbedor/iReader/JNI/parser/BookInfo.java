// Stand-in for the native layout engine's book information, read from the book file.
package com.torbedor.iReader.JNI.parser;

public class BookInfo {
    public String mTitle;
    public String mAuthor;
    public int mBookType;
    public int mBookProperty;
    public int mBookID;
    public boolean mIsTorbeDorEpub;
    public boolean mIsTrail;
    public int mMagaID;
    public String mMagaName;
    public int mProhibitFlag;
    public int mLayoutType;
    public int mCartChapID;
    public boolean mIsFromEBK3Book;
}
