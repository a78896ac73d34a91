/*
 * Keeps the activity window awake for a configured reading period by setting FLAG_KEEP_SCREEN_ON
 * and posting a delayed runnable on the supplied Handler that clears it. restScreenOn restarts the
 * period, and forceScreenOn pins the flag until forceScreenOff hands control back to restScreenOn.
 * mIsScreenOn mirrors the last flag change made here, and mForceScreenOn blocks both the reset and
 * the scheduled clear.
 */
package com.torbedor.component.reader.browser.ui

import android.app.Activity
import android.os.Handler
import android.provider.Settings
import android.view.WindowManager

import com.torbedor.component.reader.config.ConfigMgr

/**
 * 屏幕保持常亮 handler
 */
internal class ScreenOnHandler(val activity: Activity, val handler: Handler) {

    /**
     * 强制保持亮屏状态,不息屏
     */
    var mForceScreenOn = false

    /**
     * 标记当前屏幕状态
     */
    var mIsScreenOn = false

    /**
     * 屏幕超时时间
     */
    var mScreenTimeOut: Int = 0

    /**
     * 屏幕关闭 runnable
     */
    var mOffScreenRunnable: Runnable = Runnable {
        if (!mForceScreenOn) {
            screenOff()
        }
    }

    /**
     * The system screen-off timeout is read in milliseconds; if it cannot be read it stays 0, so
     * the whole configured time is delayed here.
     */
    init {
        try {
            mScreenTimeOut = Settings.System.getInt(
                    activity.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT)
        } catch (e: Exception) {
            mScreenTimeOut = 0
        }
    }

    /**
     * 重置屏幕常亮时间
     */
    fun restScreenOn() {
        if (mForceScreenOn) return
        // The configured minutes become milliseconds. For example, 5 minutes with a 30000 ms
        // system timeout posts the clear after 270000 ms, and the system timeout then covers the
        // remaining 30000 ms.
        val timeOut = ConfigMgr.getInstance().readConfig.mCustomLightUpTime * 60 * 1000
        // Removing the pending runnable first keeps at most one clear queued, so repeated resets
        // restart the countdown instead of stacking clears.
        handler.removeCallbacks(mOffScreenRunnable)
        // A configured time of zero, or one no longer than the system timeout, clears the flag and
        // leaves screen-off to the system alone.
        if (timeOut == 0 || timeOut - mScreenTimeOut <= 0) {
            screenOff()
        } else {
            if (!mIsScreenOn) {
                screenOn()
            }
            // 超出系统息屏时长的部分由常亮标记维持，到时再取消
            handler.postDelayed(mOffScreenRunnable, (timeOut - mScreenTimeOut).toLong())
        }
    }

    /**
     * 设置保持亮屏状态
     */
    fun forceScreenOn() {
        mForceScreenOn = true
        handler.removeCallbacks(mOffScreenRunnable)
        screenOn()
    }

    /**
     * 取消保持亮屏状态
     */
    fun forceScreenOff() {
        mForceScreenOn = false
        restScreenOn()
    }

    /**
     * 保持亮屏
     */
    fun screenOn() {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mIsScreenOn = true
    }

    /**
     * 取消常亮，允许息屏
     */
    fun screenOff() {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mIsScreenOn = false
    }
}
