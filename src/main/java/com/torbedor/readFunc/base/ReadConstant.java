/*
 * Shared constants for bookshelf entries (item types, sort order values and a reserved class name)
 * and for book fee types and fee units.
 */
package com.torbedor.readFunc.base;

public class ReadConstant {
    /**************Book***************/
    public static final int TYPE_FOLDER = 2;// 目录
    public static final int TYPE_BOOK = 1;// 书
    public static final int TYPE_BOOK_TEMP = 4;
    public static final int ORDER_START = 1000000;
    public static final int ORDER_INVALIDE = -1;
    /**
     * One hundred times ORDER_START.
     */
    public static final int ORDER_BOOKSHELF_PLUS = 100000000;// 融合书架文件夹排序值
    public static final String CLASS_INVALIDE = "书架";// 不合法的分类名称

    public static final String TIMESTAMP = "timestamp";// 时间戳，防止缓存

    /***********************bookFee相关******************************************/
    public static final int FEE_TYPE_EBK3 = 1;// 整本购买
    public static final int FEE_TYPE_CHAP_BACKGROUND = 3; // 后台批量下载包月
    public static final int FEE_TYPE_CHAP_CACHE = 7; // 缓存购买
    public static final int FEE_UNIT_FULL = 10;// ebk3
    public static final int FEE_UNIT_CHAPTER = 20;// 小章
}
