// Stand-in for the plug-in framework's entry: the plug-in's context is its Application.
package com.qihoo360.replugin

import android.content.Context
import com.torbedor.modulep.base.PluginBaseApp

object RePlugin {

    @JvmStatic
    fun getPluginContext(): Context = PluginBaseApp.application
}
