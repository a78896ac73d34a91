/*
 * Keeps a static handle to the application object and registers two router mapping tables while
 * the base context is attached.
 */
package com.torbedor.app.plugin.reader

import android.content.Context
import com.torbedor.modulep.base.PluginBaseApp
import com.torbedor.router.stub.TorbedorRouterMapping_pluginwebdiff_reader_plugin
import com.torbedor.router.stub.TorbedorRouterMapping_read_component

class APP: PluginBaseApp() {

    companion object {
        lateinit var instance: APP
    }

    override fun attachBaseContext(base: Context?) {
        // Assigned first, so instance is set before the mapping calls below run.
        instance = this
        super.attachBaseContext(base)
        TorbedorRouterMapping_pluginwebdiff_reader_plugin().map()
        TorbedorRouterMapping_read_component().map()
    }
}
