/*
 * Decides whether a chapter of a book file still has to be downloaded. A missing book file always
 * needs a download. Otherwise the chapter counts as present if the native core finds it inside the
 * file, or if a separate chapter file exists at the path built from the book id.
 */
package com.torbedor.readFunc.JNI;

import com.torbedor.iReader.JNI.core;
import com.torbedor.readBasics.engine.book.BookProperty;
import com.torbedor.readBasics.engine.core.LayoutCore;
import com.torbedor.readBasics.utils.app.PATH;

import java.io.File;

public class JniUtils {


    /**
     * 判读文件是否需要下载
     */
    public static boolean needDownloadChap(String ebk3Path, int chapIndex) {
        //如果文件不存在，需要下载
        File ebk3File = new File(ebk3Path);
        if (!ebk3File.exists()) {
            return true;
        }
        // The property is only used in the fallback below; when it is null, isChapFileExit returns
        // false and the chapter is reported as needing a download.
        BookProperty property = LayoutCore.getFileBookProperty(ebk3Path);
        if (core.hasChap(ebk3Path, chapIndex)) {
            return false;
        } else {
            if (isChapFileExit(property, chapIndex)) {
                return false;
            }
            return true;
        }
    }

    private static boolean isChapFileExit(BookProperty bookProperty, int chapIndex) {
        if (bookProperty == null) {
            return false;
        }
        String chapFileStr = PATH.getChapPathName(bookProperty.getBookId(), chapIndex);
        File chapFile = new File(chapFileStr);
        boolean exit = chapFile.exists();
        return exit;
    }
}
