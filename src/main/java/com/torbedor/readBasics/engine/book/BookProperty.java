/*
 * Wraps a parsed book's metadata for the reader. The name, book type and ZY book type live in
 * plain fields, and everything else is boxed in a SparseArray keyed by the PROPERTY_KEY constants.
 * The BookInfo constructor copies each BookInfo value into that map. The three-argument
 * constructor leaves the map empty, so every map-backed getter returns its default. Typed getters
 * check the stored object's runtime type, and the feature checks test single bits of the value
 * stored under key 10.
 */
package com.torbedor.readBasics.engine.book;

import android.util.SparseArray;

import com.torbedor.iReader.JNI.parser.BookInfo;
import com.torbedor.readBasics.engine.CONSTANT;

public class BookProperty {
    /**
     * True only for OEB or serialized-EPUB types whose BookInfo is not flagged as coming from an
     * EBK3 book; always false after the three-argument constructor.
     */
    public boolean isFineBookNotFromEbk;

    /**
     * A key may hold any boxed type; a getter of another type treats it as absent instead of
     * converting it.
     */
    protected SparseArray<Object> mPropertyMap = new SparseArray<>();
    private String mBookName;
    private int mBookType;
    private int mZYBookType;

    public static final int PROPERTY_KEY_BOOK_ID = 0;

    public static final int PROPERTY_KEY_BOOK_AUTHOR = 1;

    public static final int PROPERTY_KEY_ZY_EPUB = 2;

    public static final int PROPERTY_KEY_ZY_EPUB_TRAIL = 3;

    public static final int PROPERTY_KEY_MAGAZINE_ID = 4;

    public static final int PROPERTY_KEY_MAGAZINE_NAME = 5;

    public static final int PROPERTY_KEY_CART_CHAP_ID = 6;

    public static final int PROPERTY_KEY_FORBIDEN_FEATURES = 10;

    public static final int PROPERTY_KEY_LAYOUT_TYPE = 11;

    /**
     * Bits of the value under PROPERTY_KEY_FORBIDEN_FEATURES; a set bit disables the matching
     * feature, and a missing value means nothing is forbidden.
     */
    public static final int FORBIDEN_FLAG_TTS = 0x0001;
    public static final int FORBIDEN_FLAG_FJC = 0x0002;
    public static final int FORBIDEN_FLAG_COPY = 0x0004;

    public BookProperty(BookInfo bookInfo) {
        this.mBookName = bookInfo.mTitle;
        this.mBookType = bookInfo.mBookType;
        this.mZYBookType = bookInfo.mBookProperty;
        // Each key is distinct, so the order of these puts is free; a later setProperty call with
        // the same key replaces the value.
        setProperty(PROPERTY_KEY_BOOK_AUTHOR, bookInfo.mAuthor);
        setProperty(PROPERTY_KEY_BOOK_ID, bookInfo.mBookID);
        setProperty(PROPERTY_KEY_ZY_EPUB, bookInfo.mIsTorbeDorEpub);
        setProperty(PROPERTY_KEY_ZY_EPUB_TRAIL, bookInfo.mIsTrail);
        setProperty(PROPERTY_KEY_MAGAZINE_ID, bookInfo.mMagaID);
        setProperty(PROPERTY_KEY_MAGAZINE_NAME, bookInfo.mMagaName);
        // The can* checks only see this value if it is boxed as an Integer; otherwise they read 0
        // and allow every feature.
        setProperty(PROPERTY_KEY_FORBIDEN_FEATURES, bookInfo.mProhibitFlag);
        setProperty(PROPERTY_KEY_LAYOUT_TYPE, bookInfo.mLayoutType);
        setProperty(PROPERTY_KEY_CART_CHAP_ID, bookInfo.mCartChapID);
        isFineBookNotFromEbk = (mBookType == CONSTANT.BOOKTYPE_OEB || mBookType == CONSTANT.BOOKTYPE_SERIALIZED_EPUB)
                && !bookInfo.mIsFromEBK3Book;
    }

    public BookProperty(String bookName, int bookType, int zyBookType) {
        this.mBookName = bookName;
        this.mBookType = bookType;
        this.mZYBookType = zyBookType;
    }

    public boolean isOnline() {
        return mBookType == CONSTANT.BOOKTYPE_EBK3_O;
    }

    public boolean isZYEpub() {
        return getPropertyBoolean(PROPERTY_KEY_ZY_EPUB, false);
    }

    public boolean isZYMagazine() {
        return mZYBookType == CONSTANT.ZY_BOOK_TYPE_MAGAZINE;
    }

    public boolean isZYEpubTrail() {
        return getPropertyBoolean(PROPERTY_KEY_ZY_EPUB_TRAIL, false);
    }

    public int getBookId() {
        return getPropertyInt(PROPERTY_KEY_BOOK_ID, 0);
    }

    public boolean isZYCartoon() {
        return mZYBookType == CONSTANT.ZY_BOOK_TYPE_CARTOON;
    }

    public int getBookType() {
        return mBookType;
    }

    public int getLayoutType() {
        return getPropertyInt(PROPERTY_KEY_LAYOUT_TYPE, 0);
    }

    public int getZYBookType() {
        return mZYBookType;
    }

    public String getBookName() {
        return mBookName;
    }

    public String getBookAuthor() {
        return getPropertyString(PROPERTY_KEY_BOOK_AUTHOR, null);
    }

    public String getBookMagazineName() {
        return getPropertyString(PROPERTY_KEY_MAGAZINE_NAME, null);
    }

    public int getBookMagazineId() {
        return getPropertyInt(PROPERTY_KEY_MAGAZINE_ID, 0);
    }

    public int getCartoonPaintId() {
        return getPropertyInt(PROPERTY_KEY_CART_CHAP_ID, 0);
    }

    public boolean canTextToSpeach() {
        int forbiddenFlag = getPropertyInt(PROPERTY_KEY_FORBIDEN_FEATURES, 0);
        // Example: a flag of 0x0005 has the TTS and copy bits set, so this and canCopy return
        // false while canFanjianConversion returns true.
        return !((forbiddenFlag & FORBIDEN_FLAG_TTS) == FORBIDEN_FLAG_TTS);
    }

    public boolean canFanjianConversion() {
        int forbiddenFlag = getPropertyInt(PROPERTY_KEY_FORBIDEN_FEATURES, 0);
        return !((forbiddenFlag & FORBIDEN_FLAG_FJC) == FORBIDEN_FLAG_FJC);
    }

    public boolean canCopy() {
        int forbiddenFlag = getPropertyInt(PROPERTY_KEY_FORBIDEN_FEATURES, 0);
        return !((forbiddenFlag & FORBIDEN_FLAG_COPY) == FORBIDEN_FLAG_COPY);
    }

    public void setProperty(int key, Object value) {
        mPropertyMap.put(key, value);
    }

    /**
     * Returns the default for a missing key or for a value of another type, e.g. a Long stored
     * under the key gives defaultValue, not its number.
     */
    public int getPropertyInt(int key, int defaultValue) {
        Object object = mPropertyMap.get(key);
        if (object != null && object instanceof Integer) {
            return (int) object;
        }
        return defaultValue;
    }


    /**
     * No widening: an Integer stored under the key yields defaultValue here.
     */
    public long getPropertyLong(int key, long defaultValue) {
        Object object = mPropertyMap.get(key);
        if (object != null && object instanceof Long) {
            return (long) object;
        }
        return defaultValue;
    }

    public String getPropertyString(int key, String defaultValue) {
        Object object = mPropertyMap.get(key);
        if (object != null && object instanceof String) {
            return (String) object;
        }
        return defaultValue;
    }

    public boolean getPropertyBoolean(int key, boolean defaultValue) {
        Object object = mPropertyMap.get(key);
        if (object != null && object instanceof Boolean) {
            return (boolean) object;
        }
        return defaultValue;
    }
}
