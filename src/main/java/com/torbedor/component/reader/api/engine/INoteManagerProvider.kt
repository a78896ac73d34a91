/*
 * Supplies idea notes of type T to the draw provider. init takes the book item that the note list
 * is built for, and notes can then be listed, fetched by mark id or added.
 */
package com.torbedor.component.reader.api.engine

import com.torbedor.iReader.JNI.highlight.MarkRenderDrawParam
import com.torbedor.readBasics.engine.book.BookItem
import com.torbedor.readBasics.engine.book.BookNote
import com.torbedor.router.api.IProvider
import java.util.ArrayList

/**
 * @desc  idea 服务[ICoreDrawProvider.setIdeaManager] 数据源
 * @see BookNote
 */
interface INoteManagerProvider<T : BookNote> : IProvider {

    companion object {
        // 默认实现路由地址
        const val IMPL_PATH = "/reader/NoteManagerProviderImpl"
    }


    /**
     * Selects which kind of comment getNoteInfoNum counts.
     */
    enum class NoteInfoType {
        LINE_REMARK,   // 划线评论
        PARAGRAPH   // 段落评论
    }


    /**
     * 设置getNoteList数据
     */
    fun init(bookItem: BookItem?)


    fun getNoteList(): ArrayList<T>


    fun addNote(item: T)

    /**
     * The return type is non-null, so implementations must return some T even for an unknown id.
     */
    fun getNote(
        markId: Long
    ): T


    /**
     * Implementations that do not override this report 0 for every mark and type.
     */
    fun getNoteInfoNum(
        param: MarkRenderDrawParam,
        type: NoteInfoType
    ): Int {
        return 0
    }
}
