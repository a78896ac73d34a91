/*
 * Builds file paths for downloaded DRM data under the directories PATH returns, keyed by book id
 * and, for per-chapter data, by chapter index; the type and status constants name codes with fixed
 * integer values.
 */
package com.torbedor.component.reader.drm;

import com.torbedor.readBasics.utils.app.PATH;

import java.io.File;

public class DRMUtil {

    public static final int DRM_VALUE_MSGTYPE_DEFAULT         = 0;       // 普通用户
    public static final int DRM_VALUE_MSGTYPE_VIP_USER        = 5;       // vip专属书籍

    public static final int DRM_VALUE_STATUS_TYPE_VIP_EXPIRED = 1;       // vip过期
    public static final int DRM_VALUE_STATUS_TYPE_NEED_BUY    = 2;       // 需要单独购买
    public static final int DRM_VALUE_STATUS_TYPE_RESOURCE_DELETED    = 3;	//资源下架
    public static final int DRM_VALUE_STATUS_YPE_SUPER_VIP_EXPIRED = 4; //超级vip专享书过期

    //书籍drm
    public static final String getDRMTokenDownloadPath(final int bookId) {
        return PATH.getDRMDir() + bookId + ".zyesn";
    }
    public static final String getDRMExpandDownloadPath(final int bookId) {
        return PATH.getDRMDir() + bookId + ".zyesnext";
    }

    //按章节的drm
    public static final String getDRMTokenDownloadPath(final int bookId, final int chapindex) {
        return PATH.getDRMDir() + bookId + "_" + chapindex + ".zyesn";
    }

    //漫画drm(和书籍公用drm但是章节对应不同)
    public static final String getCartoonDRMExpandDir(final int bookId) {
        // Ends with a separator so chapter files can be appended; for book 12 it is the DRM dir
        // plus "12.zyesnext/", the same name as the book-level expand file.
        return PATH.getDRMDir() + bookId + ".zyesnext" + File.separator;
    }

    //漫画drm(和书籍公用drm但是章节对应不同)
    public static final String getDRMExpandDownloadPath(final int bookId, final int chapindex) {
        return getCartoonDRMExpandDir(bookId) + chapindex + ".zyesnext";
    }


    //序列化epub的章节drm
    public static final String getSerializedEpubDrmPath(int bookId, int newIndex) {
        // The suffix is appended directly to the book directory string; for book 7 and index 2 the
        // result ends in ".zyesn/2.zyesn".
        return PATH.getSerializedEpubBookDir(bookId) + ".zyesn" + File.separator + newIndex + ".zyesn";
    }

    //序列化epub的章节drm扩展
    public static final String getSerializedEpubDrmExpandPath(int bookId, int newIndex) {
        return PATH.getSerializedEpubBookDir(bookId)+ ".zyesnext" + File.separator + newIndex + ".zyesnext";
    }

}
