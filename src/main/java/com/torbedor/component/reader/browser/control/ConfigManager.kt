/*
 * Acts as a process-wide entry point for reader settings that works without an open book. It holds
 * one Setting and one AutoScrollRead, each built with its own new ConfigChanger. Every method
 * forwards one-to-one to one of those two objects. Because the AutoScrollRead has no layout core,
 * the auto-scroll setters only update stored configuration and never drive a running layout. The
 * auto-scroll getters read ConfigMgr's global read config.
 */
package com.torbedor.component.reader.browser.control

import com.torbedor.component.reader.browser.control.bean.LayoutBean
import com.torbedor.component.reader.browser.control.bean.StyleBean
import com.torbedor.component.reader.browser.control.bean.ThemeBean
import com.torbedor.component.reader.config.ConfigChanger
import com.torbedor.readBasics.engine.core.TurnBookEffectMode

/**
 * setting 管理类
 */
object ConfigManager {
    // 主题管理类
    private val setting = Setting(ConfigChanger())


    /**
     * The null core means every core call inside AutoScrollRead is skipped. Only the ConfigChanger
     * half of each auto-scroll setter runs.
     */
    private val autoScrollRead = AutoScrollRead(ConfigChanger(), null)


    /**
     *  设置翻页模式
     */
    fun setTurnBookEffect(pageFlip: TurnBookEffectMode) {
        setting.setTurnBookEffect(pageFlip)
    }


    fun setFontSizeTo(fontSize: Int) {
        setting.setFontSizeTo(fontSize)
    }


    /**
     * 设置字体颜色
     */
    fun setFontColorTo(fontColor: Int) {
        setting.setFontColorTo(fontColor)
    }

    /**
     * 设置背景颜色
     */
    fun setBgColorTo(bgColor: Int) {
        setting.setBgColorTo(bgColor)
    }

    fun setBgImage(imgPath: String?) {
        setting.setBgImage(imgPath)
    }


    fun setSectSpaceTo(space: Float) {
        setting.setSectSpaceTo(space)
    }

    fun setLineSpaceTo(space: Float) {
        setting.setLineSpaceTo(space)

    }

    fun setPaddingTopTo(space: Int) {
        setting.setPaddingTopTo(space)
    }

    fun setPaddingBottomTo(space: Int) {
        setting.setPaddingBottomTo(space)
    }

    fun setPaddingLRTo(space: Int) {
        setting.setPaddingLRTo(space)
    }


    fun changeReadProgressModeTo(value: Int) {
        setting.changeReadProgressModeTo(value)
    }

    fun enableShowPositionByPage(isEnable: Boolean) {
        setting.enableShowPositionByPage(isEnable)
    }

    fun enableShowBatteryNumber(isEnable: Boolean) {
        setting.enableShowBatteryNumber(isEnable)
    }

    fun enableFanLauguage(enableFanti: Boolean) {
        setting.enableFanLauguage(enableFanti)
    }

    fun themeTo(themeBean: ThemeBean) {
        setting.themeTo(themeBean)
    }

    fun styleTo(styleBean: StyleBean) {
        setting.styleTo(styleBean)
    }

    fun layoutTo(layoutBean: LayoutBean) {
        setting.layoutTo(layoutBean)
    }


    /*******************自动翻页相关******************************/

    fun setAutoScrollSpeed(speed: Int) {
        // Goes through AutoScrollRead's clamp, so a speed of 0 is stored as 1 and 250 is stored as
        // 100.
        autoScrollRead.setAutoScrollSpeed(speed)
    }

    fun setAutoScrollMode(mode: Int) {
        // Stores the mode only. No scroll effect is reloaded because this instance has no core.
        autoScrollRead.setAutoScrollMode(mode)
    }

    fun getCurrentFontSize(): Int {
        return setting.getCurrentFontSize()
    }

    fun getTurnBookEffect(): TurnBookEffectMode {
        return setting.getTurnBookEffect()
    }

    /**
     * Passes on a null from Setting unchanged, so callers must handle the case where there is no
     * current theme.
     */
    fun getCurrentTheme(): ThemeBean? {
        return setting.getCurrentTheme()
    }

    fun getCurrentStyle(): StyleBean? {
        return setting.getCurrentStyle()
    }

    fun getLineSpace(): Float {
        return setting.getLineSpace()
    }

    fun getSectpace(): Float {
        return setting.getSectpace()
    }

    fun getPaddingBottom(): Int {
        return setting.getPaddingBottom()

    }

    fun getPaddingTop(): Int {
        return setting.getPaddingTop()
    }

    fun getPaddingLeft(): Int {
        return setting.getPaddingLeft()
    }

    fun getPaddingRight(): Int {
        return setting.getPaddingRight()
    }

    fun isEnableShowPositionByPage(): Boolean {
        return setting.isEnableShowPositionByPage()
    }

    fun isEnableShowBatteryNumber(): Boolean {
        return setting.isEnableShowBatteryNumber()
    }

    fun isEnableFanLanguage(): Boolean {
        return setting.isEnableFanLanguage()
    }

    fun getCurAutoScrollSpeed(): Int {
        // Reads mAutoScrollSpeed from ConfigMgr's global read config rather than from any state
        // held by this object.
        return autoScrollRead.curAutoScrollSpeed
    }

    fun getAutoScrollMode(): Int {
        // Like the speed getter, reads mAutoScrollMode from ConfigMgr's global read config.
        return autoScrollRead.autoScrollMode
    }


}
