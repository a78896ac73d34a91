/*
 * Parses a serial book's catalog XML file with SAX while the instance is being constructed,
 * gathering the chapter list, a total record count, two version numbers and a finished flag. The
 * init block runs the whole parse with this object as its own content handler, so every getter is
 * ready once construction returns, and a parse or number error escapes from the constructor. Text
 * is buffered between tags: startElement clears the buffer, characters fills it, and endElement
 * reads it according to the element's local name. A cp element opens a new chapter item that its
 * nested fields fill, and the item is appended to the list when cp closes.
 */
package com.torbedor.app.plugin.reader.module.down

import com.torbedor.iReader.JNI.parser.ChapterItem
import com.torbedor.iReader.JNI.parser.SerialEpubChapterItem
import java.io.File
import java.io.FileInputStream
import java.io.StringReader
import javax.xml.parsers.SAXParserFactory
import org.xml.sax.Attributes
import org.xml.sax.EntityResolver
import org.xml.sax.InputSource
import org.xml.sax.SAXException
import org.xml.sax.ext.DefaultHandler2

data class EpubBookCatalog(val file: File) : DefaultHandler2() {

    /**
     * Non-null only between a cp start tag and its end tag, so chapter fields that appear outside
     * a cp are ignored.
     */
    private var mParseCursor: SerialEpubChapterItem? = null

    private val mParseChapList = ArrayList<ChapterItem>()

    /**
     * Read from totalRecord in the file rather than counted from the list, so it can differ from
     * getChapList().size.
     */
    private var mParseCount: Int = 0

    private var mParseVersion: Int = 0

    private var mParseVersionP: Int = 0

    private var mBookStatus: String = ""

    /**
     * Cleared at every start tag, so at an end tag it holds only the text seen since the latest
     * start tag, which for a leaf element is its whole content.
     */
    private val mParseContent = StringBuilder()

    init {
        val parser = SAXParserFactory.newInstance().apply { isNamespaceAware = true }.newSAXParser()
        val reader = parser.xmlReader
        reader.contentHandler = this
        // 不加载外部实体
        reader.entityResolver = EntityResolver { _, _ -> InputSource(StringReader("")) }
        // use closes the stream even when parsing throws.
        FileInputStream(file).use {
            val source = InputSource(it)
            reader.parse(source)
        }
    }

    /**
     * 获取章节列表信息
     */
    fun getChapList(): ArrayList<ChapterItem> {
        // Returns the live list rather than a copy, so a caller that changes it changes this
        // catalog's list.
        return mParseChapList
    }

    /**
     * 获取章节变更版本
     */
    fun getVersion(): Int {
        return mParseVersion
    }

    fun getVersionProgress(): Int {
        return mParseVersionP
    }

    /**
     * 获取所有章节数 量
     */
    fun getChapCount(): Int {
        return mParseCount
    }

    /**
     * 书籍是否完结
     */
    fun isComplete(): Boolean {
        // Only a bs value of Y or y counts as complete; if bs never appears, the status stays at
        // its initial value and this returns false.
        return mBookStatus.equals("Y", true)
    }

    @Throws(SAXException::class)
    override fun characters(ch: CharArray?, start: Int, length: Int) {
        super.characters(ch, start, length)
        // SAX may deliver one text node in several chunks, so each chunk is appended rather than
        // assigned.
        mParseContent.append(ch, start, length)
    }

    @Throws(SAXException::class)
    override fun startElement(uri: String?, localName: String?, qName: String?, attributes: Attributes?
    ) {
        super.startElement(uri, localName, qName, attributes)
        mParseContent.clear()
        // localName is only filled in because the factory is namespace-aware; matching on the
        // local name means a prefix on cp makes no difference.
        if (localName == CP) {
            mParseCursor = SerialEpubChapterItem("", 0)
        }
    }

    @Throws(SAXException::class)
    override fun endElement(uri: String?, localName: String?, qName: String?) {
        super.endElement(uri, localName, qName)
        if (localName == null) return
        when (localName) {
            VERSION -> {
                // Empty or non-numeric text throws NumberFormatException, which stops the parse
                // and the constructor.
                mParseVersion = mParseContent.toString().toInt()
            }
            VERSION_P -> {
                mParseVersionP = mParseContent.toString().toInt()
            }
            RECORD -> {
                mParseCount = mParseContent.toString().toInt()
            }
            CP_BS -> {
                mBookStatus = mParseContent.toString()
            }
            CP_ID -> {
                // The file's ids count from 1 while the item index counts from 0, so id 3 gives
                // index 2.
                mParseCursor?.setIndex(mParseContent.toString().toInt() - 1)
            }
            CP_CV -> {
                // The cv text is not read: any cv element sets the edit version to 0.
                mParseCursor?.setEditVersion(0)
            }
            CP_LEV -> {
                mParseCursor?.mLevel = mParseContent.toString().toInt()
            }
            CP_CN -> {
                mParseCursor?.mName = mParseContent.toString()
            }
            CP_WC -> {
                mParseCursor?.mWordCount = mParseContent.toString().toInt()
            }
            CP_CS -> {
                mParseCursor?.let {
                    // Empty cs text or a value of 1 marks the chapter deleted; cs 0 gives false,
                    // and non-numeric text throws.
                    val de = mParseContent.length == 0 || mParseContent.toString().toInt() == 1
                    it.setDeleted(de)
                }
            }
            CP_CDU -> {
                mParseCursor?.mChapFiles = mParseContent.toString()
            }
            CP_CSZ -> {
                mParseCursor?.mChapSizes = mParseContent.toString()
            }
            CP_CWC -> {
                mParseCursor?.mChapWords = mParseContent.toString()
            }
            CP -> {
                if (mParseCursor != null) {
                    // Only a cursor that reached its closing cp is added; it is then reset, so
                    // chapter fields are dropped until the next cp opens.
                    mParseChapList.add(mParseCursor as SerialEpubChapterItem)
                }
                mParseCursor = null
            }
        }
    }

    companion object {
        /**
         * Compared with local names exactly, so a case difference in the XML leaves an element
         * unrecognised.
         */
        private const val RECORD = "totalRecord"
        private const val VERSION = "vs"
        private const val VERSION_P = "pvs"
        private const val CP = "cp"
        private const val CP_BS = "bs"
        private const val CP_ID = "id"
        private const val CP_CV = "cv"
        private const val CP_LEV = "lev"
        private const val CP_CN = "cn"
        private const val CP_WC = "wc"
        private const val CP_CS = "cs"
        private const val CP_CDU = "cdu"
        private const val CP_CSZ = "csz"
        private const val CP_CWC = "cwc"
    }

}
