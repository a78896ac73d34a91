/*
 * Forwards auto-scroll commands to a LayoutCore and stores speed and mode through a ConfigChanger.
 * Both are nullable, and each call skips whichever one is null. With no core, only the
 * configuration is touched. Speed and mode are read back from ConfigMgr's global read config, not
 * from the core. The listener is only stored here and is handed out within the module.
 */
package com.torbedor.component.reader.browser.control

import com.torbedor.component.reader.config.ConfigChanger
import com.torbedor.component.reader.config.ConfigMgr
import com.torbedor.readBasics.engine.core.LayoutCore

class AutoScrollRead(private val configChanger: ConfigChanger?, private val core: LayoutCore?) {

    private var mAutoScrollReadListener: AutoScrollReadListener? = null

    fun startAutoScroll() {
        core?.onTryStartAutoScroll()
    }

    fun stopAutoScroll() {
        core?.onStopAutoScroll()
    }

    /**
     * Reports false when no core was supplied.
     */
    val isAutoScrolling: Boolean
        get() = core != null && core.mIsAutoScrolling


    fun suspendAutoScroll() {
        core?.onSuspendAutoScroll()
    }

    fun resumeAutoScroll() {
        core?.onResumeAutoScroll()
    }

    fun setAutoScrollSpeed(speed: Int) {
        // The configuration copy is clamped to 1..100, so 150 is stored as 100 and 0 is stored as
        // 1.
        configChanger?.autoScrollSpeedTo(Math.min(100, Math.max(1, speed)))

        core?.setConfigScrollSpeed(speed);
    }

    val curAutoScrollSpeed: Int
        get() {
            val config = ConfigMgr.getInstance().readConfig
            return config.mAutoScrollSpeed
        }

    fun setAutoScrollMode(mode: Int) {
        configChanger?.autoScrollEffectTo(mode)

        // The mode is given to the core before reloadScrollEffect, so the reload picks up the new
        // mode.
        core?.setConfigScrollMode(mode)

        core?.reloadScrollEffect()
    }

    val autoScrollMode: Int
        get() {
            val config = ConfigMgr.getInstance().readConfig
            return config.mAutoScrollMode
        }

    fun setOnAutoScrollReadListener(listener: AutoScrollReadListener?) {
        this.mAutoScrollReadListener = listener
    }

    internal val autoScrollListener: AutoScrollReadListener?
        get() = this.mAutoScrollReadListener

    interface AutoScrollReadListener {
        fun showAutoScrollMenu()
        fun onAutoScrollReadStop()
        fun onAutoScrollReadStart()
        fun onNeedStopAutoScrollRead()

        fun speedUpByKey(adjustSpeed: Int)
        fun speedDownByKey(adjustSpeed: Int)
    }

    /**
     * Values accepted by setAutoScrollMode and returned by autoScrollMode.
     */
    companion object {
        const val MODE_FULL: Int = 0
        const val MODE_VERTICAL: Int = 1
    }
}
