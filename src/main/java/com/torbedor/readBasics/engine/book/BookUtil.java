/*
 * Picks a CONSTANT book type from a file path by its extension alone, without opening the file.
 * The text after the last dot of the file name is lower-cased and compared with the known
 * extensions, and anything unmatched gives BOOKTYPE_NONE.
 */
package com.torbedor.readBasics.engine.book;

import com.torbedor.readBasics.engine.CONSTANT;

import java.io.File;

public class BookUtil {
	public static int getInitBookType(String bookPath) {
		int bookType;
		File file = new File(bookPath);
		String extension = file.getName();
		// With no dot the whole name is compared, so a file named just "epub" maps to OEB; a
		// trailing dot leaves an empty extension and gives NONE.
		int dotPos = extension.lastIndexOf('.');
		if (-1 != dotPos){
			extension = extension.substring(dotPos + 1);
        }
		// Lower-casing first is what lets the plain equals checks below match names such as
		// "REPORT.DOCX".
		extension = extension.toLowerCase();
		if (extension.equalsIgnoreCase("htm") ||
			extension.equalsIgnoreCase("html")){
			bookType = CONSTANT.BOOKTYPE_HTM;
        }else if (extension.equalsIgnoreCase("chm")){
			bookType = CONSTANT.BOOKTYPE_CHM;
        }else if (extension.equalsIgnoreCase("txt") ||
				  extension.equalsIgnoreCase("text")){
			bookType = CONSTANT.BOOKTYPE_TXT;
        }else if (extension.equalsIgnoreCase("epub")){
			bookType = CONSTANT.BOOKTYPE_OEB;
        }else if (extension.equalsIgnoreCase("ebk2")){
			bookType = CONSTANT.BOOKTYPE_EBK2;
        }else if (extension.equalsIgnoreCase("pdf")){
			bookType = CONSTANT.BOOKTYPE_PDF;
        }else if (extension.equals("doc")){
			bookType = CONSTANT.BOOKTYPE_OFFICE_DOC;
        }else if (extension.equals("docx")){
			bookType = CONSTANT.BOOKTYPE_OFFICE_DOCX;
        }else if (extension.equals("wps")){
			bookType = CONSTANT.BOOKTYPE_OFFICE_WPS;
        }else if (extension.equals("xls")){
			bookType = CONSTANT.BOOKTYPE_OFFICE_XLS;
        }else if (extension.equals("xlsx")){
			bookType = CONSTANT.BOOKTYPE_OFFICE_XLSX;
        }else if (extension.equals("et")){
			bookType = CONSTANT.BOOKTYPE_OFFICE_ET;
        }else if (extension.equals("ppt")){
			bookType = CONSTANT.BOOKTYPE_OFFICE_PPT;
        }else if (extension.equals("pptx")){
			bookType = CONSTANT.BOOKTYPE_OFFICE_PPTX;
        }else if (extension.equals("dps")){
			bookType = CONSTANT.BOOKTYPE_OFFICE_DPS;
        }else if (extension.equals("mobi")){
			bookType = CONSTANT.BOOKTYPE_MOBI;
        }else if (extension.equals("zyepub")){
			bookType = CONSTANT.BOOKTYPE_SERIALIZED_EPUB;
		}else if (extension.equalsIgnoreCase("ebk3")) {
			// The whole lower-cased name, not just the extension, is searched. "oo" is tested
			// first, so "ffoo.ebk3" and even "book.ebk3" give EBK3_O, which BookProperty.isOnline
			// reports as online. Every other name gives EBK3_F, whether or not it contains "ff".
			String fileName = file.getName().toLowerCase();
			if (fileName.indexOf("oo") >= 0) {
				bookType = CONSTANT.BOOKTYPE_EBK3_O;
			} else if (fileName.indexOf("ff") >= 0) {
				bookType = CONSTANT.BOOKTYPE_EBK3_F;
			} else {
				bookType = CONSTANT.BOOKTYPE_EBK3_F;
			}
		}else if (extension.equalsIgnoreCase("voice")){
			bookType = CONSTANT.BOOKTYPE_VOICE;
		}else if (extension.equalsIgnoreCase("album")){
			bookType = CONSTANT.BOOKTYPE_ALBUM;
		}else if (extension.equalsIgnoreCase("hwn")){
			bookType = CONSTANT.BOOKTYPE_NOTEBOOK;
		}else{
			bookType = CONSTANT.BOOKTYPE_NONE;
        }

		return bookType;
	}

}
