// Stand-in for the maker's utility module: the running Application.
package com.torbedor.utils

import android.app.Application
import com.torbedor.modulep.base.PluginBaseApp

object ContextUtils {

    @JvmStatic
    fun getContext(): Application = PluginBaseApp.application
}
