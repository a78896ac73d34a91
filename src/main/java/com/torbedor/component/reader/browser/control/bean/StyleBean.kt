/*
 * Spacing preset for Setting.styleTo, with both spacings defaulting to -1.
 */
package com.torbedor.component.reader.browser.control.bean

class StyleBean {
    var styleId: Int = 0
    var lineSpace: Float = -1f
    var sectSpace: Float = -1f
}
