package com.torbedor.component.reader.util

import android.content.pm.ActivityInfo
import android.text.TextUtils

import com.torbedor.component.reader.config.ConfigMgr
import com.torbedor.iReader.JNI.core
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
            // A missing file gives null. An existing file with any unlisted extension still opens
            // as TXT.
            if (!FILE.isExist(path)) {
                return null
            }

            val fileExt = FILE.getExt(path)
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

        /**
         * Key is unique + "_" + start + end, with no separator between the positions, e.g. ("b1",
         * "10", "20") → "b1_1020".
         */
        fun getHighLightUnique(unique: String, positionS: String, positionE: String): String {
            val sb = StringBuilder()
            sb.append(unique)
            sb.append("_")
            sb.append(positionS)
            sb.append(positionE)
            return sb.toString()
        }

        /**
         * Returns "" for a null item, an empty or missing file, a zero id where only the id is
         * used, or a hashing failure.
         */
        fun getBookUnique(item: BookItem?): String {
            var md5Key = ""

            if (item == null) {
                return md5Key
            }
            when (item.mType) {
                // epub、zyepub
                5, 24 -> {
                    // epub/zyepub prefer a nonzero book id and fall back to the file MD5.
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
                            // The error is only logged; md5Key stays "".
                            LOG.e(e)
                        }

                    }
                }
                // ebk3
                9, 10 -> {
                    // ebk3 uses the book id only; id 0 yields "".
                    if (item.mBookID != 0) {
                        md5Key = item.mBookID.toString()
                    }
                }
                else -> try {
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

        /**
         * Unlisted codes, including 4, 11, 12, 19, 22 and 26–29 from getInitBookType, map to
         * "other".
         */
        fun getBookTypeString(bookType: Int): String {
            var payloadTypeName = "other"
            when (bookType) {
                1 -> payloadTypeName = "txt"
                20, 21 -> payloadTypeName = "ppt"
                17, 18 -> payloadTypeName = "excel"
                14, 15, 16 -> payloadTypeName = "word"
                24 -> payloadTypeName = "zyepub"
                3 -> payloadTypeName = "chm"
                2 -> payloadTypeName = "umd"
                5 -> payloadTypeName = "epub"
                25 -> payloadTypeName = "mobi"
                8 -> payloadTypeName = "ebk2"
                9, 10 -> payloadTypeName = "ebk3"
            }
            return payloadTypeName
        }

        /**
         * Extension is the text after the last dot, or the whole name if there is none. Unknown
         * extensions give 11, so -1 is never returned.
         */
        fun getInitBookType(fileName: String): Int {
            val file = File(fileName)
            var type = -1
            var ext = file.name
            val i = ext.lastIndexOf('.')
            if (-1 != i) {
                ext = ext.substring(i + 1)
            }
            // Lowercased here, so the exact == checks below are effectively case-insensitive, e.g.
            // "A.DOC" → 14.
            ext = ext.toLowerCase(Locale.getDefault())

            if (ext.equals("htm", ignoreCase = true) || ext.equals("html", ignoreCase = true))
                type = 4
            else if (ext.equals("chm", ignoreCase = true))
                type = 3
            else if (ext.equals("txt", ignoreCase = true) || ext.equals("text", ignoreCase = true))
                type = 1
            else if (ext.equals("epub", ignoreCase = true))
                type = 5
            else if (ext.equals("ebk2", ignoreCase = true))
                type = 8
            else if (ext.equals("pdf", ignoreCase = true))
                type = 12
            else if (ext == "doc")
                type = 14
            else if (ext == "docx")
                type = 15
            else if (ext == "wps")
                type = 16
            else if (ext == "xls")
                type = 17
            else if (ext == "xlsx")
                type = 18
            else if (ext == "et")
                type = 19
            else if (ext == "ppt")
                type = 20
            else if (ext == "pptx")
                type = 21
            else if (ext == "dps")
                type = 22
            else if (ext == "mobi")
                type = 25
            else if (ext == "zyepub")
                type = 24
            else if (ext.equals("ebk3", ignoreCase = true)) {
                // 文件名含 "oo" 时为 10，否则为 9
                type = 9
                // Searches the whole file name. "oo" wins over "ff", and neither gives 9, e.g.
                // "book.ebk3" → 10.
                val oo = file.name.toLowerCase(Locale.getDefault()).indexOf("oo")
                val ff = file.name.toLowerCase(Locale.getDefault()).indexOf("ff")
                if (oo >= 0) {
                    type = 10
                } else if (ff >= 0) {
                    type = 9
                }
            } else if (ext.equals("hwn", ignoreCase = true)) {
                type = 29
            } else if (ext.equals("voice", ignoreCase = true)) {
                type = 26
            } else if (ext.equals("album", ignoreCase = true)) {
                type = 27
            } else {
                type = 11
            }
            return type
        }

        /**
         * 是否竖排版
         */
        fun isVerticalComposing(): Boolean {
            val cfg = ConfigMgr.getInstance().readConfig
            return cfg.mIsVLayout
        }

        /**
         * 是否是竖屏
         */
        fun isScreenPotrait(): Boolean {
            // Only SCREEN_ORIENTATION_PORTRAIT counts; sensor or reverse portrait values return
            // false.
            return (ConfigMgr.getInstance().readConfig.mScreenDirection == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }

        /**
         * 是否是本地书籍（无书籍 id）
         */
        fun isLocalBook(bookId: String) = TextUtils.isEmpty(bookId) || bookId == "0"
    }
}
