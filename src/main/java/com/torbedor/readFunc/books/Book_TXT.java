package com.torbedor.readFunc.books;

import com.torbedor.readBasics.engine.CONSTANT;
import com.torbedor.readBasics.engine.book.BookProperty;
import com.torbedor.readBasics.utils.app.PATH;

public class Book_TXT extends Book_TEXT {

    public Book_TXT(String filePath) {
        super(filePath);
    }

    @Override
    public int getDefaultBookType() {
        return CONSTANT.BOOKTYPE_TXT;
    }

    @Override
    public boolean openPosition() {
        if (mCore == null)
            return false;
        
        // Kept in a local variable, so mProperty is not assigned by this method.
        BookProperty property = getBookProperty();
        if (property != null) {
            mBookItem.mAuthor = property.getBookAuthor();
            mBookItem.mName = property.getBookName();
            mBookItem.mBookID = property.getBookId();
            mBookItem.mType = property.getBookType();
            mBookItemProvider.updateBook(mBookItem);
        }

        mCore.insertCover(1, PATH.getCoverDir() + "copyright.xhtml");
        mCore.insertCover(2, PATH.getCoverDir() + "copyright.xhtml");

        initHighlightTable();
        
        // Opens at the stored read position rather than mOpenPosition, which the parent's open
        // uses.
        boolean b = mCore.openPosition(mBookItem.mReadPosition, mOpenByOnlineRead);
        
        return b;
    }
}
