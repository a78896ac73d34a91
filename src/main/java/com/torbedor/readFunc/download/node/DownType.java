/*
 * Lists download kinds for EBK3 and EPUB books and DRM files. The predicates group them by what is
 * fetched and by book format, comparing by identity. DOWNLOAD_TYPE_DRM_FILE matches none of them.
 */
package com.torbedor.readFunc.download.node;

public enum DownType {
    DOWNLOAD_TYPE_EBK3_FILE,//ebk3下载文件
    DOWNLOAD_TYPE_EBK3_CHAP,//ebk3下载章节
    DOWNLOAD_TYPE_EBK3_CHAP_CACHE,//ebk3下载章节缓存
    DOWNLOAD_TYPE_EBK3_CHAP_CACHE_ZIP,//ebk3 下载章节缓存 zip
    DOWNLOAD_TYPE_EBK3_PACKAGE,//ebk3 下载包文件
    DOWNLOAD_TYPE_EPUB_FILE,//epub下载文件
    DOWNLOAD_TYPE_EPUB_CHAP,//epub下载章节
    DOWNLOAD_TYPE_EPUB_CHAP_CACHE,//epub下载章节缓存
    DOWNLOAD_TYPE_EPUB_CHAP_CACHE_ZIP,//epub下载章节缓存 zip
    DOWNLOAD_TYPE_EPUB_PACKAGE,//epub下载包文件
    DOWNLOAD_TYPE_DRM_FILE;//DRM文件下载

    /**
     * Each non-DRM type matches exactly one of isFile, isChapter, isChapterCache,
     * isChapterCacheZip and isPackage. It also matches exactly one of isEbk3Book and isEpubBook.
     */
    public boolean isFile() {
        return this == DOWNLOAD_TYPE_EBK3_FILE || this == DOWNLOAD_TYPE_EPUB_FILE;
    }

    public boolean isChapter() {
        return this == DOWNLOAD_TYPE_EBK3_CHAP || this == DOWNLOAD_TYPE_EPUB_CHAP;
    }

    public boolean isChapterCache() {
        return this == DOWNLOAD_TYPE_EBK3_CHAP_CACHE || this == DOWNLOAD_TYPE_EPUB_CHAP_CACHE;
    }

    public boolean isChapterCacheZip() {
        return this == DOWNLOAD_TYPE_EBK3_CHAP_CACHE_ZIP || this == DOWNLOAD_TYPE_EPUB_CHAP_CACHE_ZIP;
    }

    public boolean isPackage() {
        return this == DOWNLOAD_TYPE_EBK3_PACKAGE || this == DOWNLOAD_TYPE_EPUB_PACKAGE;
    }

    public boolean isEbk3Book() {
        return this == DOWNLOAD_TYPE_EBK3_FILE || this == DOWNLOAD_TYPE_EBK3_CHAP ||
                this == DOWNLOAD_TYPE_EBK3_CHAP_CACHE || this == DOWNLOAD_TYPE_EBK3_CHAP_CACHE_ZIP ||
                this == DOWNLOAD_TYPE_EBK3_PACKAGE;
    }

    public boolean isEpubBook() {
        return this == DOWNLOAD_TYPE_EPUB_FILE || this == DOWNLOAD_TYPE_EPUB_CHAP ||
                this == DOWNLOAD_TYPE_EPUB_CHAP_CACHE || this == DOWNLOAD_TYPE_EPUB_CHAP_CACHE_ZIP ||
                this == DOWNLOAD_TYPE_EPUB_PACKAGE;
    }
    
}
