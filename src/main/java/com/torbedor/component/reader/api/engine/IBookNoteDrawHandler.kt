/*
 * Lets the note list set the colour shown for a selected entry.
 */
package com.torbedor.component.reader.api.engine

interface IBookNoteDrawHandler {

    //设置书摘列表点击时的选中色
    fun setSelectColor(color: Int)

}
