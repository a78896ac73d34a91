// Stand-in for the host's plug-in framework: the plug-in's Application, kept where the host's
// context helpers (RePlugin, ContextUtils, host()) hand it out.
package com.torbedor.modulep.base

import android.app.Application
import android.content.Context

open class PluginBaseApp : Application() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        application = this
    }

    companion object {
        lateinit var application: Application
            private set
    }
}
