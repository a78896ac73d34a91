/*
 * Shared string keys for passing a book's resource details and opening options, such as the
 * chapter to open, source, language, DRM authorization and toast suppression.
 */
package com.torbedor.readBasics.download;

public class DownLoadUtil {
    public final static String KEY_BOOK_RESOURCE_ID = "resourceId";
    public final static String KEY_BOOK_RESOURCE_NAME = "resourceName";
    public final static String KEY_BOOK_RESOURCE_TYPE = "resourceType";
    public final static String KEY_BOOK_RESOURCE_VERTION = "resourceVersion";
    public final static String KEY_BOOK_OPEN_CHAPTER_ID = "openChapterId";

    /**
     * 书的来源
     */
    public final static String KEY_BOOK_FROM_TYPE = "bookFromType";
    public final static String KEY_BOOK_LANGUAGE = "bookLanguage";
    /**
     * Distinct from KEY_BOOK_RESOURCE_VERTION: this key is "bookVersion", while that one is
     * "resourceVersion".
     */
    public final static String KEY_BOOK_VERSION = "bookVersion";
    public final static String KEY_BOOK_GET_DRM_AUTH = "getDRMAuth";
    public final static String KEY_BOOK_NOT_SHOW_TOAST = "notShowToast";
}
