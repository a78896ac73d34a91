/*
 * Maps each reader theme to a numeric id and builds its ThemeBean of colours and flags. valueById
 * turns a stored id back into a constant. The lazy theme property calls readTheme once per
 * constant, so later reads share one bean.
 */
package com.torbedor.app.plugin.reader.module.theme

import com.torbedor.component.reader.browser.control.bean.ThemeBean

enum class ReadTheme(val themeId: Int) {

    /** 白色 */
    White(101),

    /** 护眼 */
    Huyan(102),

    /** 黑夜 */
    Night(201);

    /** 主题配置 */
    val theme: ThemeBean by lazy {
        // Built on first access and cached per constant, so changes to the returned bean are seen
        // by every later reader of that constant.
        ReadTheme.readTheme(this)
    }

    companion object {

        /**
         * 可用的主题列表
         */
        val activeThemes = listOf(White, Huyan, Night)

        /**
         * 通过themeId获取主题
         */
        fun valueById(themeId: Int?): ReadTheme {
            return when (themeId) {
                // Null and unknown ids fall to White. Id 200 also maps to Night, though no
                // constant carries it.
                200, 201 -> Night
                102 -> Huyan
                101 -> White
                else -> White
            }
        }

        /**
         * 通过主题获取主题配置
         */
        fun readTheme(readTheme: ReadTheme): ThemeBean {
            val themeBean = ThemeBean()
            themeBean.themeId = readTheme.themeId
            when (readTheme) {
                White -> {
                    // These hex literals exceed Int range, so they are Long, and toInt keeps the
                    // same 32 bits.
                    themeBean.bgColor = 0xFFFFFFFF.toInt()
                    themeBean.fontColor = 0xFF000000.toInt()
                    themeBean.bgImgPath = null
                }

                Huyan -> {
                    themeBean.bgColor = 0xFF0000FF.toInt()
                    themeBean.fontColor = 0xFFFF0000.toInt()
                    themeBean.bgImgPath = null
                }

                Night -> {
                    themeBean.bgColor = 0xFF000000.toInt()
                    themeBean.fontColor = 0xFF888888.toInt()
                    themeBean.bgImgPath = null
                }
            }
            // Night mode is derived from the id: 201 gives true, while 101 and 102 give false.
            themeBean.isNightMode = readTheme.themeId > 200
            themeBean.usBgImg = !themeBean.bgImgPath.isNullOrBlank()
            return themeBean
        }
    }
}
