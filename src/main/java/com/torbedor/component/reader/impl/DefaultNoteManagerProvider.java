/*
 * Note manager with no storage: added notes are discarded, lookups return null and counts return
 * 0.
 */
package com.torbedor.component.reader.impl;

import com.torbedor.component.reader.api.engine.INoteManagerProvider;
import com.torbedor.iReader.JNI.highlight.MarkRenderDrawParam;
import com.torbedor.readBasics.engine.book.BookItem;
import com.torbedor.readBasics.engine.book.BookNote;

import java.util.ArrayList;

public class DefaultNoteManagerProvider implements INoteManagerProvider<BookNote> {

    @Override
    public void init(BookItem bookItem) {

    }

    @Override
    public ArrayList<BookNote> getNoteList() {
        // Returns null rather than an empty list, so callers must check for null before iterating.
        return null;
    }

    @Override
    public void addNote(BookNote bn) {

    }

    @Override
    public BookNote getNote(long index) {
        return null;
    }

    @Override
    public int getNoteInfoNum(MarkRenderDrawParam rednerParam, INoteManagerProvider.NoteInfoType t) {
        return 0;
    }
}
