/*
 * Supplies the footer-patch provider: the plugin implementation the router finds, or otherwise a
 * new DefaultFooterPatchProvider typed for BookFragment.
 */
package com.torbedor.component.reader.util

import com.torbedor.component.reader.api.engine.IFooterPatchProvider
import com.torbedor.component.reader.browser.ui.BookFragment
import com.torbedor.component.reader.impl.DefaultFooterPatchProvider
import com.torbedor.modulep.router.PluginRouterClient
import com.torbedor.readBasics.utils.tools.LOG
import com.torbedor.router.api.Router

class ProviderUtil {
    companion object {

        /**
         * 获取页尾自定义逻辑实现类
         */
        fun getFootPatchProvider(): IFooterPatchProvider<*> {
            Router.getInstance()
            val provider = PluginRouterClient.getProvider("pluginwebdiff_reader_plugin",
                    "/reader/FooterPatchProviderImpl")
            // A null lookup falls back to the default, while a non-null result of another type
            // makes the cast throw. The lookup repeats on every call, and every fallback creates a
            // new default instance.
            return if (provider != null) {
                val footerPatchProvider = provider as IFooterPatchProvider<*>
                LOG.I("Core", "Use custom IFooterPatchProviderImpl")
                footerPatchProvider
            } else {
                DefaultFooterPatchProvider<BookFragment<*>>()
            }
        }

    }
}
