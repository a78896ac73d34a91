/*
 * Lets outside code control bookmark display, refreshes and the animation state.
 */
package com.torbedor.component.reader.api.engine

interface IBookMarkDrawHandler {

    //由外部判定，是否显示、绘制书签
    fun hasBookMark(): Boolean

    //判断当前是否有书签
    fun hasBookMark(startPosition: String?, endPosition: String?): Boolean

    //刷新书签的显示
    fun refreshBookMarks()
    fun setBookMarkAnimating(animating: Boolean)

}
