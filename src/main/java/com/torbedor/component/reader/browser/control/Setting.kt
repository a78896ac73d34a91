/*
 * Applies reader display settings through an optional ConfigChanger and reads the current settings
 * back from the ConfigMgr singleton's read config. Every setter acts only when configChanger is
 * non-null. The getters never use configChanger and read readConfig directly, often through
 * buildRenderConfig. The padding setters and layoutTo also call applyConfigChange with the
 * fragment's isFineBook and activity, and they do so only after the value is stored. The other
 * setters make no such call.
 */
package com.torbedor.component.reader.browser.control

import com.torbedor.component.reader.browser.BrowserPresenter
import com.torbedor.component.reader.browser.control.bean.LayoutBean
import com.torbedor.component.reader.browser.control.bean.StyleBean
import com.torbedor.component.reader.browser.control.bean.ThemeBean
import com.torbedor.component.reader.browser.ui.BookFragment
import com.torbedor.component.reader.config.ConfigChanger
import com.torbedor.component.reader.config.ConfigMgr
import com.torbedor.component.reader.config.Config_Read_Style
import com.torbedor.readBasics.engine.core.TurnBookEffectMode

/**
 * Both arguments are nullable. A null configChanger makes every setter do nothing except return
 * its clamped value, and a null fragment skips applyConfigChange.
 */
class Setting constructor(private val configChanger: ConfigChanger?, private val fragment: BookFragment<out BrowserPresenter>? = null) {

    companion object {
        const val READ_MODE_FULL_BOOK = 0//整本阅读
        const val READ_MODE_CHAPTER = 1//按章读全文
    }



    /**
     * Stores the mode's bookEffectMode number, and getTurnBookEffect turns the stored number back
     * into a mode.
     */
    fun setTurnBookEffect(pageFlip: TurnBookEffectMode) {
        configChanger?.run {
            turnBookEffectTo(pageFlip.bookEffectMode)
        }
    }

    /**
     * Clamps to the range 27..168 before storing and returns the size stored. For example, 20
     * becomes 27, 200 becomes 168, and 40 stays 40.
     */
    fun setFontSizeTo(fontSize: Int): Int {
        //字体最小值是27
        val size = Math.min(Math.max(fontSize, 27), 168)
        // The clamped size is returned even when configChanger is null and nothing was stored.
        configChanger?.run {
            sizeTo(size)
        }
        return size
    }

    fun setFontColorTo(fontColor: Int) {
        configChanger?.run {
            fontColorTo(fontColor)
        }
    }

    fun setBgColorTo(bgColor: Int) {
        configChanger?.run {
            bgColorTo(bgColor)
        }
    }

    fun setBgImage(imgPath: String?) {
        configChanger?.run {
            bgImgTo(imgPath)
        }
    }

    /**
     * Both spacing setters clamp to the screen's range in Config_Read_Style and return the spacing
     * stored.
     */
    fun setSectSpaceTo(space: Float): Float {
        val s = Math.min(Math.max(space, Config_Read_Style.mMinSectSpace), Config_Read_Style.mMaxSectSpace)
        configChanger?.run {
            sectSpaceTo(s)
        }
        return s
    }

    fun setLineSpaceTo(space: Float): Float {
        val s = Math.min(Math.max(space, Config_Read_Style.mMinLineSpace), Config_Read_Style.mMaxLineSpace)
        configChanger?.run {
            lineSpaceTo(s)
        }
        return s
    }

    /**
     * Padding is stored first and applyConfigChange runs afterwards, so the applied change
     * includes the new value. With no fragment, the value is stored but not applied.
     */
    fun setPaddingTopTo(space: Int) {
        configChanger?.run {
            paddingTopTo(space)
            fragment?.let {
                configChanger?.applyConfigChange(it.isFineBook, it.activity)
            }
        }

    }

    fun setPaddingBottomTo(space: Int) {
        configChanger?.run {
            paddingBottomTo(space)
            fragment?.let {
                configChanger?.applyConfigChange(it.isFineBook, it.activity)
            }
        }
    }

    /**
     * One value covers left and right, while getPaddingLeft and getPaddingRight read the two sides
     * back separately.
     */
    fun setPaddingLRTo(space: Int) {
        configChanger?.run {
            paddingLRTo(space)
            fragment?.let {
                configChanger?.applyConfigChange(it.isFineBook, it.activity)
            }
        }
    }

    fun changeReadProgressModeTo(value: Int) {
        configChanger?.restReadProgressModeTo(value)
    }

    fun enableShowPositionByPage(isEnable: Boolean) {
        configChanger?.enableShowPositionByPage(isEnable)
    }

    fun enableShowBatteryNumber(isEnable: Boolean) {
        configChanger?.enableShowBatteryNumber(isEnable)
    }

    fun enableFanLauguage(enableFanti: Boolean) {
        configChanger?.changeLauguage(enableFanti)
    }

    /**
     * Unlike layoutTo, themeTo and styleTo never call applyConfigChange here.
     */
    fun themeTo(themeBean: ThemeBean) {
        configChanger?.themeTo(themeBean)
    }

    fun styleTo(styleBean: StyleBean) {
        configChanger?.styleTo(styleBean)
    }

    fun layoutTo(layoutBean: LayoutBean) {
        configChanger?.layoutTo(layoutBean)
        fragment?.let {
            configChanger?.applyConfigChange(it.isFineBook, it.activity)
        }
    }

    /**
     * The getters read the ConfigMgr singleton rather than configChanger, so they return values
     * even when this instance has no changer.
     */
    fun getCurrentFontSize(): Int {
        return ConfigMgr.getInstance().readConfig.buildRenderConfig().fontSize
    }

    fun getTurnBookEffect(): TurnBookEffectMode {
        return TurnBookEffectMode
                .getTurnBookEffectFromValue(ConfigMgr.getInstance().readConfig.mBookEffectMode)
    }

    /**
     * May be null when readConfig holds no theme, and getCurrentStyle behaves the same way for
     * styles.
     */
    fun getCurrentTheme(): ThemeBean? {
        return ConfigMgr.getInstance().readConfig.mUseTheme
    }

    fun getCurrentStyle(): StyleBean? {
        return ConfigMgr.getInstance().readConfig.mUseStyle
    }

    fun getLineSpace(): Float {
        return ConfigMgr.getInstance().readConfig.buildRenderConfig().lineSpace
    }

    /**
     * Section spacing is read the same way as getLineSpace.
     */
    fun getSectpace(): Float = ConfigMgr.getInstance().readConfig.buildRenderConfig().sectSpace

    fun getPaddingBottom(): Int = ConfigMgr.getInstance().readConfig.buildRenderConfig().paddingBottom

    fun getPaddingTop(): Int = ConfigMgr.getInstance().readConfig.buildRenderConfig().paddingTop

    fun getPaddingLeft(): Int = ConfigMgr.getInstance().readConfig.buildRenderConfig().paddingLeft

    fun getPaddingRight(): Int = ConfigMgr.getInstance().readConfig.buildRenderConfig().paddingRight

    fun isEnableShowPositionByPage(): Boolean = ConfigMgr.getInstance().readConfig.mEnableShowPositionByPage

    fun isEnableShowBatteryNumber(): Boolean = ConfigMgr.getInstance().readConfig.mEnableShowBatteryNumber

    /**
     * True when readConfig's mLanguage flag is set, which is the flag changed through
     * enableFanLauguage.
     */
    fun isEnableFanLanguage(): Boolean = ConfigMgr.getInstance().readConfig.mLanguage
}
