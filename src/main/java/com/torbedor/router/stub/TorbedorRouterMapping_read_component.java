package com.torbedor.router.stub;

import com.torbedor.component.reader.impl.ReadConfigProviderImpl;
import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.router.api.IBinder;
import com.torbedor.router.api.Router;

/**
 * Registers under the same group key as TorbedorRouterMapping_pluginwebdiff_reader_plugin, not a
 * key named after this component. Its one route therefore joins that group.
 */
public class TorbedorRouterMapping_read_component implements IBinder {

    public void map() {
        Router.getInstance();
        // The provider entry and the path entry share one path string, as in the plugin mapping.
        PluginRouterClient.addProvider("pluginwebdiff_reader_plugin", "/reader/ReadConfigProviderImpl", ReadConfigProviderImpl.class);

        Router.getInstance();
        PluginRouterClient.addPath("pluginwebdiff_reader_plugin", "/reader/ReadConfigProviderImpl", ReadConfigProviderImpl.class.getName());
    }
}
