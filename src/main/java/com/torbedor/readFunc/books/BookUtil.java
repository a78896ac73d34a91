/*
 * Maps book files to reader classes by file extension, and numeric book-type constants to short
 * type names.
 */
package com.torbedor.readFunc.books;

import com.torbedor.readBasics.engine.CONSTANT;
import com.torbedor.readBasics.engine.book.AbsBook;
import com.torbedor.readBasics.utils.tools.FILE;

public class BookUtil {
	
	/**
	 * Returns null for a null name or a missing file; ebk3, epub and zyepub get their own classes,
	 * and txt or any other extension opens as plain text, so "a.pdf" yields Book_TXT.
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
	 * Several constants share one name, e.g. both EBK3 variants give "ebk3" and DOC, DOCX and WPS
	 * give "word"; unknown values give "other".
	 */
	public static String getBookTypeString(int bookType) {
		switch (bookType) {
		case CONSTANT.BOOKTYPE_TXT:
			return "txt";
		case CONSTANT.BOOKTYPE_CHM:
			return "chm";
		case CONSTANT.BOOKTYPE_EBK2:
			return "ebk2";
		case CONSTANT.BOOKTYPE_EBK3_F:
		case CONSTANT.BOOKTYPE_EBK3_O:
			return "ebk3";
		case CONSTANT.BOOKTYPE_OFFICE_PPT:
		case CONSTANT.BOOKTYPE_OFFICE_PPTX:
			return "ppt";
		case CONSTANT.BOOKTYPE_OEB:
			return "epub";
		case CONSTANT.BOOKTYPE_UMD:
			return "umd";
		case CONSTANT.BOOKTYPE_MOBI:
			return "mobi";
		case CONSTANT.BOOKTYPE_OFFICE_DOC:
		case CONSTANT.BOOKTYPE_OFFICE_DOCX:
		case CONSTANT.BOOKTYPE_OFFICE_WPS:
			return "word";
		case CONSTANT.BOOKTYPE_OFFICE_XLS:
		case CONSTANT.BOOKTYPE_OFFICE_XLSX:
			return "excel";
		case CONSTANT.BOOKTYPE_SERIALIZED_EPUB:
			return "zyepub";
		default:
			return "other";
		}

	}

}
