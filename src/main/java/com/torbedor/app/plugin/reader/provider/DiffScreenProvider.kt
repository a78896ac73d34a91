/*
 * Reports whether the screen has a cutout and what padding the reader should reserve for it.
 * isDiffScreen ORs together several vendor checks: an OPPO system feature flag, a reflective call
 * into a Vivo feature class, Huawei and MIUI system properties, and an Android P check.
 * paddingArray depends on isDiffScreen and on the orientation check, and it returns four values of
 * which only the first can be nonzero.
 */
package com.torbedor.app.plugin.reader.provider

import android.annotation.SuppressLint
import android.text.TextUtils
import com.torbedor.component.reader.api.device.IDiffScreenProvider
import com.torbedor.utils.ContextUtils
import com.torbedor.utils.LOG
import com.torbedor.utils.Util
import com.torbedor.utils.extension.getDp
import java.lang.reflect.Method

class DiffScreenProvider : IDiffScreenProvider {


    /**
     * 默认的padding值
     */
    override val defaultPadding: Int = Util.getStatusBarHeight()

    /**
     * Computed once at construction from 7 through getDp.
     */
    override val minPaddingTop: Int = 7.getDp().toInt()

    /**
     * 是否是异形屏
     *
     * @return 是true 否false
     */
    override fun isDiffScreen(): Boolean {
        // The || operator short-circuits, so once one vendor check returns true, the later checks
        // are not run, including the reflective Vivo lookup and the property reads.
        return isDiffScreenOppo() || isDiffScreenVivo() || isDiffScreenHuaWei() || isDiffScreenMiui() || isDiffScreenAndroidP()
    }

    /**
     * 安卓P
     */
    private fun isDiffScreenAndroidP(): Boolean {
        return false
    }

    /**
     * This is a getter, so the cutout checks run again on every read.
     */
    override val paddingArray: IntArray
        /**
         * 描述:刘海屏幕适配，如果上上下下空出来了，就追加
         */
        get() {
            // With no cutout detected, every side gets zero padding whatever the orientation.
            if (!isDiffScreen()) {
                return intArrayOf(0, 0, 0, 0)
            }

            // 手机竖屏
            return if (isScreenPortrait()) {
                intArrayOf(0, 0, 0, 0)
            } else {
                intArrayOf(Util.getStatusBarHeight(), 0, 0, 0)
            }


        }

    override val topPaddingForEngine: Int
        get() = 0

    /**
     * 描述:判断横竖屏
     *
     * @return 返回当前是否为竖屏
     */
    private fun isScreenPortrait(): Boolean {
        return true
    }

    /**
     * 异性屏幕(OPPO)
     *
     * @return 本机手机是否为异性屏(OPPO)
     */
    private fun isDiffScreenOppo(): Boolean {
        // Asks the package manager for a vendor system feature, so ContextUtils.getContext() must
        // already be available when this runs.
        @SuppressLint("PrivateApi") val ret: Boolean = ContextUtils.getContext().packageManager
                .hasSystemFeature("com.oppo.feature.screen.heteromorphism")
        return ret
    }

    /**
     * 异性屏幕(VIVO)
     *
     * @return 本机手机是否为异性屏(Vivo)
     */
    private fun isDiffScreenVivo(): Boolean {
        // 先查包再用反射查方法
        var hasFeatureVivo = false
        var hasNotchInScreen: Method?
        try {
            val c = Class.forName("android.util.FtFeature")
            // Looks up the static isFeatureSupport(int) method by reflection; any exception, such
            // as the class being absent on other devices, is caught below and leaves the result
            // false.
            hasNotchInScreen = Util.getMethod(c, "isFeatureSupport", *arrayOf<Class<*>>(Int::class.javaPrimitiveType!!))
            if (hasNotchInScreen != null) {
                // The receiver is null because the method is invoked statically; the Boolean cast
                // throws on any other return type, and that exception also lands in the catch.
                hasFeatureVivo = hasNotchInScreen.invoke(null, 0x00000020) as Boolean
            }
        } catch (e: Exception) {
        }
        return hasFeatureVivo
    }

    /**
     * 华为异形屏
     *
     * @return true 全面屏华为手机
     */
    private fun isDiffScreenHuaWei(): Boolean {
        var hasNotch = false
        try {
            val notchSize = Util.getSystemProperty("ro.config.hw_notch_size")
            // Any non-empty value counts as a notch; the value itself is not parsed.
            if (!TextUtils.isEmpty(notchSize)) {
                hasNotch = true
            }
        } catch (e: Exception) {
            LOG.e(e)
        }
        return hasNotch
    }

    /**
     * 异性屏幕(小米)
     *
     * @return 是true  否false
     */
    private fun isDiffScreenMiui(): Boolean {
        // Only the exact string "1" counts as a notch; any other result, null included, gives
        // false.
        return "1" == Util.getSystemProperty("ro.miui.notch")
    }
}
