package com.torbedor.readFunc.books;

import com.torbedor.readBasics.engine.book.AbsBook;
import com.torbedor.readBasics.utils.tools.FILE;

public class BookUtil {
	
	/**
	 * Returns null for a null or nonexistent path. The extension match is case-sensitive, and any
	 * unrecognised extension opens as a plain-text book.
	 */
	public static AbsBook createBook(String fileName) {
		if (fileName == null)
			return null;
		if (!FILE.isExist(fileName))
			return null;
		String ext = FILE.getExt(fileName);
		if ("ebk3".equals(ext)) {
			return new Book_EBK3(fileName);
		} else if ("txt".equals(ext)) {
			return new Book_TXT(fileName);
		} else if ("epub".equals(ext)) {
			return new Book_OEB(fileName);
		} else if ("zyepub".equals(ext)) {
			return new Book_SerialEPUB(fileName);
		} else {
			return new Book_TXT(fileName);
		}

	}

	/**
	 * Several codes share a name, e.g. 9 and 10 both give "ebk3". Any unlisted code gives "other".
	 */
	public static String getBookTypeString(int bookType) {
		switch (bookType) {
		case 1:
			return "txt";
		case 3:
			return "chm";
		case 8:
			return "ebk2";
		case 9:
		case 10:
			return "ebk3";
		case 20:
		case 21:
			return "ppt";
		case 5:
			return "epub";
		case 2:
			return "umd";
		case 25:
			return "mobi";
		case 14:
		case 15:
		case 16:
			return "word";
		case 17:
		case 18:
			return "excel";
		case 24:
			return "zyepub";
		default:
			return "other";
		}

	}

}
