// Stand-in for the maker's utility module: reflection, system properties, screen and URL helpers.
package com.torbedor.utils

import android.content.res.Resources
import java.lang.reflect.Method
import java.net.URLEncoder

object Util {

    /**
     * The public method, or null when the class has none with that name and parameter types.
     */
    fun getMethod(cls: Class<*>, name: String, vararg parameterTypes: Class<*>): Method? =
        try {
            cls.getMethod(name, *parameterTypes)
        } catch (e: NoSuchMethodException) {
            null
        }

    /**
     * The system property (android.os.SystemProperties, reached by reflection), empty when unset.
     */
    fun getSystemProperty(key: String): String? =
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, key) as String?

    /**
     * The status bar height in pixels, 0 when the system declares none.
     */
    fun getStatusBarHeight(): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    /**
     * UTF-8 form encoding; null counts as empty.
     */
    fun urlEncode(s: String?): String = URLEncoder.encode(s ?: "", "UTF-8")
}
