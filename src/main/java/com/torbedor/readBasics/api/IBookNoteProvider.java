/*
 * Router service at IMPL_PATH for book notes of type T: create, insert and update notes, list or
 * delete all notes of a book id, and delete one note by its id.
 */
package com.torbedor.readBasics.api;

import com.torbedor.readBasics.engine.book.BookNote;
import com.torbedor.router.api.IProvider;

import java.util.ArrayList;

public interface IBookNoteProvider<T extends BookNote> extends IProvider {
    String IMPL_PATH = "/reader/BookNoteProviderImpl";
    T createBookNote();
    long insertBookNote(T item);
    ArrayList<T> queryBookNotes(int bookId);
    void updateBookNote(T item);
    boolean deleteBookNote(long id);
    boolean deleteBookNotes(int bookId);
}
