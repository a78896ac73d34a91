package com.torbedor.readBasics.engine.book;

import java.io.File;

public class BookUtil {
	/**
	 * Maps the file extension to a numeric book type. A name with no dot is compared as a whole,
	 * and any unmatched name yields 11.
	 */
	public static int getInitBookType(String bookPath) {
		int bookType;
		// bookPath must be non-null, because new File(null) throws NullPointerException.
		File file = new File(bookPath);
		String extension = file.getName();
		int dotPos = extension.lastIndexOf('.');
		if (-1 != dotPos){
			extension = extension.substring(dotPos + 1);
        }
		// The extension is lowercased here, so the later equals and equalsIgnoreCase comparisons
		// behave the same.
		extension = extension.toLowerCase();
		if (extension.equalsIgnoreCase("htm") ||
			extension.equalsIgnoreCase("html")){
			bookType = 4;
        }else if (extension.equalsIgnoreCase("chm")){
			bookType = 3;
        }else if (extension.equalsIgnoreCase("txt") ||
				  extension.equalsIgnoreCase("text")){
			bookType = 1;
        }else if (extension.equalsIgnoreCase("epub")){
			bookType = 5;
        }else if (extension.equalsIgnoreCase("ebk2")){
			bookType = 8;
        }else if (extension.equalsIgnoreCase("pdf")){
			bookType = 12;
        }else if (extension.equals("doc")){
			bookType = 14;
        }else if (extension.equals("docx")){
			bookType = 15;
        }else if (extension.equals("wps")){
			bookType = 16;
        }else if (extension.equals("xls")){
			bookType = 17;
        }else if (extension.equals("xlsx")){
			bookType = 18;
        }else if (extension.equals("et")){
			bookType = 19;
        }else if (extension.equals("ppt")){
			bookType = 20;
        }else if (extension.equals("pptx")){
			bookType = 21;
        }else if (extension.equals("dps")){
			bookType = 22;
        }else if (extension.equals("mobi")){
			bookType = 25;
        }else if (extension.equals("zyepub")){
			bookType = 24;
		}else if (extension.equalsIgnoreCase("ebk3")) {
			// For ebk3 the whole file name is searched, not only the extension. "oo" is checked
			// first and wins over "ff", and any other name also falls back to 9.
			String fileName = file.getName().toLowerCase();
			if (fileName.indexOf("oo") >= 0) {
				bookType = 10;
			} else if (fileName.indexOf("ff") >= 0) {
				bookType = 9;
			} else {
				bookType = 9;
			}
		}else if (extension.equalsIgnoreCase("voice")){
			bookType = 26;
		}else if (extension.equalsIgnoreCase("album")){
			bookType = 27;
		}else if (extension.equalsIgnoreCase("hwn")){
			bookType = 29;
		}else{
			bookType = 11;
        }

		return bookType;
	}

}
