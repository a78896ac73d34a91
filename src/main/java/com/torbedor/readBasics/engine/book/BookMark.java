/*
 * Holds one bookmark: its position string, read percent, style, summary, creation time and owning
 * book id, each set through a plain setter.
 */
package com.torbedor.readBasics.engine.book;

public class BookMark {

    public long mID;
    public long mDate;    // 创建时间
    /**
     * Opaque position string of the marked spot.
     */
    public String mPositon;
    public String mBookUnique;
    public long mBookID;
    public float mPercent;
    public int mStyle;
    public String mSummary;
    public boolean mShowHeader;

    public void setID(long iD) {
        mID = iD;
    }

    public void setBookID(long bookID) {
        mBookID = bookID;
    }

    public void setDate(long date) {
        mDate = date;
    }

    public void setStyle(int style) {
        mStyle = style;
    }

    public void setSummary(String summary) {
        mSummary = summary;
    }

    public void setPositon(String positon) {
        mPositon = positon;
    }


    public void setPercent(float percent) {
        mPercent = percent;
    }
}
