/*
 * Holds one layout preset passed to Setting.layoutTo. Padding, left and right margins and
 * infoBarHeight default to -1, while the top and bottom margins default to zero.
 */
package com.torbedor.component.reader.browser.control.bean

class LayoutBean {
    var layoutId: Int = 0
    var enableRealBook: Boolean = false
    var showSysBar: Boolean = false
    var showInfoBar: Boolean = true
    var paddingLeft: Float = -1f//文中所有内容（标题图片正文）currentTheme分割线超级链接的padding
    var paddingRight: Float = -1f
    var paddingTop: Float = -1f
    var paddingBottom: Float = -1f
    var marginLeft: Float = -1f//定高图片分割线的margin ，单位像素
    var marginRight: Float = -1f
    var marginTop: Float = 0f
    var marginBottom: Float = 0f
    var infoBarHeight: Int = -1
}
