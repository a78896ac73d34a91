/*
 * Contract for supplying the list of update records for a given book id.
 */
package com.torbedor.readFunc.chap;

import java.util.ArrayList;

public interface BookUpdateListener {
	ArrayList<BookUpdateItem> getUpdateList(int bookId);

}
