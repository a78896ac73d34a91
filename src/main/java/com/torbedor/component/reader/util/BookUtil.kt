/*
 * Maps book files and records to engine objects, type constants, type names and identifying keys,
 * and reads layout flags from the shared reading config. createBookByPath picks an AbsBook
 * subclass from the file extension, getInitBookType picks a type constant from a file name, and
 * getBookTypeString turns a type constant back into a short name. getBookUnique keys a BookItem by
 * its book ID or by its file's MD5, and getHighLightUnique extends such a key with a highlight
 * range. All members are stateless companion functions.
 */
package com.torbedor.component.reader.util

import android.content.pm.ActivityInfo
import android.text.TextUtils

import com.torbedor.component.reader.config.ConfigMgr
import com.torbedor.iReader.JNI.core
import com.torbedor.readBasics.engine.CONSTANT
import com.torbedor.readBasics.engine.book.AbsBook
import com.torbedor.readBasics.engine.book.BookItem
import com.torbedor.readBasics.utils.tools.FILE
import com.torbedor.readBasics.utils.tools.LOG
import com.torbedor.readBasics.utils.util.STR
import com.torbedor.readFunc.books.Book_EBK3
import com.torbedor.readFunc.books.Book_OEB
import com.torbedor.readFunc.books.Book_SerialEPUB
import com.torbedor.readFunc.books.Book_TXT

import java.io.File
import java.util.Locale

class BookUtil {
    companion object {

        /**
         * 根据文件名创建对应引擎
         */
        fun createBookByPath(path: String?): AbsBook? {
            // A missing file returns null before any extension check, so the caller gets no engine
            // rather than one for a nonexistent path.
            if (!FILE.isExist(path)) {
                return null
            }

            val fileExt = FILE.getExt(path)
            // Extensions are matched exactly as FILE.getExt returns them; any other extension
            // falls through to the text engine.
            return when (fileExt) {
                "txt" -> Book_TXT(path)
                "epub" -> Book_OEB(path)
                "zyepub" -> Book_SerialEPUB(path)
                "ebk3" -> Book_EBK3(path)
                else -> { // 其他后缀按 txt 处理
                    Book_TXT(path)
                }
            }
        }

        fun getHighLightUnique(unique: String, positionS: String, positionE: String): String {
            // Example: unique "abc", positionS "12" and positionE "34" give "abc_1234", with no
            // separator between the two positions.
            val sb = StringBuilder()
            sb.append(unique)
            sb.append("_")
            sb.append(positionS)
            sb.append(positionE)
            return sb.toString()
        }

        fun getBookUnique(item: BookItem?): String {
            // Each early return and each caught failure returns this empty key.
            var md5Key = ""

            if (item == null) {
                return md5Key
            }
            when (item.mType) {
                // epub、zyepub
                CONSTANT.BOOKTYPE_OEB, CONSTANT.BOOKTYPE_SERIALIZED_EPUB -> {
                    // A nonzero book ID takes priority over hashing. With ID 0, the key is the
                    // file's MD5, but only if the path is non-empty and the file exists.
                    if (item.mBookID != 0) {
                        md5Key = item.mBookID.toString()
                    } else {
                        try {
                            if (STR.isEmpty(item.mFile)) {
                                return md5Key
                            }
                            if (!FILE.isExist(item.mFile)) {
                                return md5Key
                            }
                            md5Key = core.getFileMD5(item.mFile)
                        } catch (e: Throwable) {
                            // Any Throwable from the hash call is logged and swallowed, so the
                            // caller gets an empty key instead of an exception.
                            LOG.e(e)
                        }

                    }
                }
                // ebk3
                CONSTANT.BOOKTYPE_EBK3_F, CONSTANT.BOOKTYPE_EBK3_O -> {
                    // EBK3 items are keyed only by a nonzero book ID; with ID 0 the key stays
                    // empty and the file is not hashed.
                    if (item.mBookID != 0) {
                        md5Key = item.mBookID.toString()
                    }
                }
                else -> try {
                    // Every other type hashes the file and ignores mBookID.
                    if (STR.isEmpty(item.mFile)) {
                        return md5Key
                    }
                    if (!FILE.isExist(item.mFile)) {
                        return md5Key
                    }
                    md5Key = core.getFileMD5(item.mFile)
                } catch (e: Throwable) {
                    LOG.e(e)
                }

            }
            return md5Key
        }

        fun getBookTypeString(bookType: Int): String {
            // Types not listed below, such as PDF, HTM, ET and DPS, keep "other".
            var typeName = "other"
            when (bookType) {
                CONSTANT.BOOKTYPE_TXT -> typeName = "txt"
                // Old and new Office formats share one name; for example, both DOC and DOCX give
                // "word".
                CONSTANT.BOOKTYPE_OFFICE_PPT, CONSTANT.BOOKTYPE_OFFICE_PPTX -> typeName = "ppt"
                CONSTANT.BOOKTYPE_OFFICE_XLS, CONSTANT.BOOKTYPE_OFFICE_XLSX -> typeName = "excel"
                CONSTANT.BOOKTYPE_OFFICE_DOC, CONSTANT.BOOKTYPE_OFFICE_DOCX, CONSTANT.BOOKTYPE_OFFICE_WPS -> typeName = "word"
                CONSTANT.BOOKTYPE_SERIALIZED_EPUB -> typeName = "zyepub"
                CONSTANT.BOOKTYPE_CHM -> typeName = "chm"
                CONSTANT.BOOKTYPE_UMD -> typeName = "umd"
                CONSTANT.BOOKTYPE_OEB -> typeName = "epub"
                CONSTANT.BOOKTYPE_MOBI -> typeName = "mobi"
                CONSTANT.BOOKTYPE_EBK2 -> typeName = "ebk2"
                CONSTANT.BOOKTYPE_EBK3_F, CONSTANT.BOOKTYPE_EBK3_O -> typeName = "ebk3"
            }
            return typeName
        }

        fun getInitBookType(fileName: String): Int {
            val file = File(fileName)
            // The -1 is always replaced, because the chain below ends in an else.
            var type = -1
            // ext starts as the whole file name and is cut to the text after the last dot only if
            // a dot exists. A name such as "notes" is therefore tested as the extension "notes"
            // and ends as BOOKTYPE_NONE.
            var ext = file.name
            val i = ext.lastIndexOf('.')
            if (-1 != i) {
                ext = ext.substring(i + 1)
            }
            // After this lowercasing, the ignoreCase comparisons and the exact == comparisons give
            // the same results.
            ext = ext.toLowerCase(Locale.getDefault())

            if (ext.equals("htm", ignoreCase = true) || ext.equals("html", ignoreCase = true))
                type = CONSTANT.BOOKTYPE_HTM
            else if (ext.equals("chm", ignoreCase = true))
                type = CONSTANT.BOOKTYPE_CHM
            else if (ext.equals("txt", ignoreCase = true) || ext.equals("text", ignoreCase = true))
                type = CONSTANT.BOOKTYPE_TXT
            else if (ext.equals("epub", ignoreCase = true))
                type = CONSTANT.BOOKTYPE_OEB
            else if (ext.equals("ebk2", ignoreCase = true))
                type = CONSTANT.BOOKTYPE_EBK2
            else if (ext.equals("pdf", ignoreCase = true))
                type = CONSTANT.BOOKTYPE_PDF
            else if (ext == "doc")
                type = CONSTANT.BOOKTYPE_OFFICE_DOC
            else if (ext == "docx")
                type = CONSTANT.BOOKTYPE_OFFICE_DOCX
            else if (ext == "wps")
                type = CONSTANT.BOOKTYPE_OFFICE_WPS
            else if (ext == "xls")
                type = CONSTANT.BOOKTYPE_OFFICE_XLS
            else if (ext == "xlsx")
                type = CONSTANT.BOOKTYPE_OFFICE_XLSX
            else if (ext == "et")
                type = CONSTANT.BOOKTYPE_OFFICE_ET
            else if (ext == "ppt")
                type = CONSTANT.BOOKTYPE_OFFICE_PPT
            else if (ext == "pptx")
                type = CONSTANT.BOOKTYPE_OFFICE_PPTX
            else if (ext == "dps")
                type = CONSTANT.BOOKTYPE_OFFICE_DPS
            else if (ext == "mobi")
                type = CONSTANT.BOOKTYPE_MOBI
            else if (ext == "zyepub")
                type = CONSTANT.BOOKTYPE_SERIALIZED_EPUB
            else if (ext.equals("ebk3", ignoreCase = true)) {
                // 文件名含 "oo" 时为 10，否则为 9
                type = CONSTANT.BOOKTYPE_EBK3_F
                // The search covers the whole name, not just the base, so "foo.ebk3" contains "oo"
                // and becomes EBK3_O. Finding "ff" only sets the EBK3_F value already assigned.
                val oo = file.name.toLowerCase(Locale.getDefault()).indexOf("oo")
                val ff = file.name.toLowerCase(Locale.getDefault()).indexOf("ff")
                if (oo >= 0) {
                    type = CONSTANT.BOOKTYPE_EBK3_O
                } else if (ff >= 0) {
                    type = CONSTANT.BOOKTYPE_EBK3_F
                }
            } else if (ext.equals("hwn", ignoreCase = true)) {
                type = CONSTANT.BOOKTYPE_NOTEBOOK
            } else if (ext.equals("voice", ignoreCase = true)) {
                type = CONSTANT.BOOKTYPE_VOICE
            } else if (ext.equals("album", ignoreCase = true)) {
                type = CONSTANT.BOOKTYPE_ALBUM
            } else {
                // Any extension not matched above, including an empty one from a trailing dot,
                // ends here.
                type = CONSTANT.BOOKTYPE_NONE
            }
            return type
        }

        /**
         * 是否竖排版
         */
        fun isVerticalComposing(): Boolean {
            // Both layout checks read the shared ConfigMgr reading config on every call, so they
            // reflect its current values.
            val cfg = ConfigMgr.getInstance().readConfig
            return cfg.mIsVLayout
        }

        /**
         * 是否是竖屏
         */
        fun isScreenPotrait(): Boolean {
            // Only the exact SCREEN_ORIENTATION_PORTRAIT value counts; sensor or reverse portrait
            // values give false.
            return (ConfigMgr.getInstance().readConfig.mScreenDirection == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }

        /**
         * 是否是本地书籍（无书籍 id）
         */
        fun isLocalBook(bookId: String) = TextUtils.isEmpty(bookId) || bookId == "0"
    }
}
