/*
 * Registers sixteen reader-plugin implementation classes with the plugin router under one group
 * key, "pluginwebdiff_reader_plugin". Each route is registered twice in a row: first addProvider
 * gets the Class object, then addPath gets the same route string with the class's fully qualified
 * name. Route strings fall under the prefixes "/reader", "/func", "/app" and "/read", and several
 * differ from the class names they map to. Nothing is returned. The code holds no state itself, so
 * any effect comes from the two PluginRouterClient calls.
 */
package com.torbedor.router.stub;

import com.torbedor.app.plugin.reader.ReadComponentBridge;
import com.torbedor.app.plugin.reader.provider.AppBuildConfigProvider;
import com.torbedor.app.plugin.reader.provider.AppProvider;
import com.torbedor.app.plugin.reader.provider.BookItemProvider;
import com.torbedor.app.plugin.reader.provider.BookManagerProvider;
import com.torbedor.app.plugin.reader.provider.ChapListEpubProvider;
import com.torbedor.app.plugin.reader.provider.DRMServiceProvider;
import com.torbedor.app.plugin.reader.provider.DiffScreenProvider;
import com.torbedor.app.plugin.reader.provider.DownEnvProvider;
import com.torbedor.app.plugin.reader.provider.DownServiceAPIProvider;
import com.torbedor.app.plugin.reader.provider.FeeProtocolProvider;
import com.torbedor.app.plugin.reader.provider.FeeServiceAPIProvider;
import com.torbedor.app.plugin.reader.provider.FeeStructProvider;
import com.torbedor.app.plugin.reader.provider.MsgBusProvider;
import com.torbedor.app.plugin.reader.provider.SPProvider;
import com.torbedor.app.plugin.reader.provider.UrlProvider;
import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.router.api.IBinder;
import com.torbedor.router.api.Router;

/**
 * Implements IBinder so that its map method can perform the registrations; the class itself has no
 * fields.
 */
public class TorbedorRouterMapping_pluginwebdiff_reader_plugin implements IBinder {

    /**
     * Makes the registrations in a fixed order, one route at a time. For each route the
     * addProvider call comes before the matching addPath call with an identical group and path.
     */
    public void map() {
        // The returned instance is not kept; this call comes before each of the thirty-two
        // PluginRouterClient calls below.
        Router.getInstance();
        // Example pair: this call passes ChapListEpubProvider.class for
        // "/reader/ChapterListHandlerEPUBImpl". The addPath call below then passes the same path
        // with "com.torbedor.app.plugin.reader.provider.ChapListEpubProvider" as the name string.
        PluginRouterClient.addProvider("pluginwebdiff_reader_plugin", "/reader/ChapterListHandlerEPUBImpl", ChapListEpubProvider.class);

        Router.getInstance();
        // The name comes from getName(), so it follows the class if it is renamed or moved; only
        // the path literal must be kept the same in both calls.
        PluginRouterClient.addPath("pluginwebdiff_reader_plugin", "/reader/ChapterListHandlerEPUBImpl", ChapListEpubProvider.class.getName());
        Router.getInstance();
        // The route string says SPHelperProviderImpl, but the class registered is SPProvider.
        // Change the class and the path separately.
        PluginRouterClient.addProvider("pluginwebdiff_reader_plugin", "/reader/SPHelperProviderImpl", SPProvider.class);

        Router.getInstance();
        PluginRouterClient.addPath("pluginwebdiff_reader_plugin", "/reader/SPHelperProviderImpl", SPProvider.class.getName());
        Router.getInstance();
        // The first route under "/func". The group key stays the same whatever the path prefix.
        PluginRouterClient.addProvider("pluginwebdiff_reader_plugin", "/func/MsgBusProviderImpl", MsgBusProvider.class);

        Router.getInstance();
        PluginRouterClient.addPath("pluginwebdiff_reader_plugin", "/func/MsgBusProviderImpl", MsgBusProvider.class.getName());
        Router.getInstance();
        PluginRouterClient.addProvider("pluginwebdiff_reader_plugin", "/app/AppBuildConfigImpl", AppBuildConfigProvider.class);

        Router.getInstance();
        PluginRouterClient.addPath("pluginwebdiff_reader_plugin", "/app/AppBuildConfigImpl", AppBuildConfigProvider.class.getName());
        Router.getInstance();
        PluginRouterClient.addProvider("pluginwebdiff_reader_plugin", "/func/FeeProtocolProviderImpl", FeeProtocolProvider.class);

        Router.getInstance();
        PluginRouterClient.addPath("pluginwebdiff_reader_plugin", "/func/FeeProtocolProviderImpl", FeeProtocolProvider.class.getName());
        Router.getInstance();
        PluginRouterClient.addProvider("pluginwebdiff_reader_plugin", "/app/AppProviderImpl", AppProvider.class);

        Router.getInstance();
        PluginRouterClient.addPath("pluginwebdiff_reader_plugin", "/app/AppProviderImpl", AppProvider.class.getName());
        Router.getInstance();
        PluginRouterClient.addProvider("pluginwebdiff_reader_plugin", "/reader/BookItemProviderImpl", BookItemProvider.class);

        Router.getInstance();
        PluginRouterClient.addPath("pluginwebdiff_reader_plugin", "/reader/BookItemProviderImpl", BookItemProvider.class.getName());
        Router.getInstance();
        PluginRouterClient.addProvider("pluginwebdiff_reader_plugin", "/reader/UrlProviderImpl", UrlProvider.class);

        Router.getInstance();
        PluginRouterClient.addPath("pluginwebdiff_reader_plugin", "/reader/UrlProviderImpl", UrlProvider.class.getName());
        Router.getInstance();
        PluginRouterClient.addProvider("pluginwebdiff_reader_plugin", "/reader/DrmServiceProviderImpl", DRMServiceProvider.class);

        Router.getInstance();
        PluginRouterClient.addPath("pluginwebdiff_reader_plugin", "/reader/DrmServiceProviderImpl", DRMServiceProvider.class.getName());
        Router.getInstance();
        // The path says FeeStructCreatorImpl, but FeeStructProvider is the class bound to it.
        PluginRouterClient.addProvider("pluginwebdiff_reader_plugin", "/func/FeeStructCreatorImpl", FeeStructProvider.class);

        Router.getInstance();
        PluginRouterClient.addPath("pluginwebdiff_reader_plugin", "/func/FeeStructCreatorImpl", FeeStructProvider.class.getName());
        Router.getInstance();
        PluginRouterClient.addProvider("pluginwebdiff_reader_plugin", "/func/IDownEnvProviderImpl", DownEnvProvider.class);

        Router.getInstance();
        PluginRouterClient.addPath("pluginwebdiff_reader_plugin", "/func/IDownEnvProviderImpl", DownEnvProvider.class.getName());
        Router.getInstance();
        PluginRouterClient.addProvider("pluginwebdiff_reader_plugin", "/func/DownServiceAPIProviderImpl", DownServiceAPIProvider.class);

        Router.getInstance();
        PluginRouterClient.addPath("pluginwebdiff_reader_plugin", "/func/DownServiceAPIProviderImpl", DownServiceAPIProvider.class.getName());
        Router.getInstance();
        PluginRouterClient.addProvider("pluginwebdiff_reader_plugin", "/reader/DiffScreenProviderImpl", DiffScreenProvider.class);

        Router.getInstance();
        PluginRouterClient.addPath("pluginwebdiff_reader_plugin", "/reader/DiffScreenProviderImpl", DiffScreenProvider.class.getName());
        Router.getInstance();
        PluginRouterClient.addProvider("pluginwebdiff_reader_plugin", "/func/FeeServiceAPIProviderImpl", FeeServiceAPIProvider.class);

        Router.getInstance();
        PluginRouterClient.addPath("pluginwebdiff_reader_plugin", "/func/FeeServiceAPIProviderImpl", FeeServiceAPIProvider.class.getName());
        Router.getInstance();
        PluginRouterClient.addProvider("pluginwebdiff_reader_plugin", "/func/BookManagerProviderImpl", BookManagerProvider.class);

        Router.getInstance();
        PluginRouterClient.addPath("pluginwebdiff_reader_plugin", "/func/BookManagerProviderImpl", BookManagerProvider.class.getName());
        Router.getInstance();
        // This is the only route under "/read" rather than "/reader", and its class,
        // ReadComponentBridge, comes from the reader package rather than its provider subpackage.
        PluginRouterClient.addProvider("pluginwebdiff_reader_plugin", "/read/bridge", ReadComponentBridge.class);

        Router.getInstance();
        // The last pair. Any added route needs both calls with the same group and path string to
        // match the pattern kept here.
        PluginRouterClient.addPath("pluginwebdiff_reader_plugin", "/read/bridge", ReadComponentBridge.class.getName());
    }
}
