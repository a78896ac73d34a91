/*
 * Theme colors, background image and night flag, passed to Setting.themeTo and returned by
 * getCurrentTheme.
 */
package com.torbedor.component.reader.browser.control.bean

class ThemeBean {
    var themeId: Int = 0
    var fontColor: Int = 0
    var bgColor: Int = 0
    /**
     * 自定义背景图片的path,如果该字段存在则usbgImg没意义
     */
    var bgImgPath: String? = null
    /**
     * 是否采用背景图片
     */
    var usBgImg: Boolean = false
    /**
     * 是否夜间模式
     */
    var isNightMode: Boolean = false
}
