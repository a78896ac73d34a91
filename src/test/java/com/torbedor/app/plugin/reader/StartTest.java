/*
 * Checks that the reader plug-in's router yields a provider for each listed route, builds a fresh
 * object on every lookup, and returns null for an unregistered path.
 */
package com.torbedor.app.plugin.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import com.torbedor.modulep.router.PluginRouterClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The plug-in starts and registers its routes. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The seventeen routes the plug-in must register, including /read/bridge, which the other
     * tests use.
     */
    static final String[] PATHS = {
            "/reader/ChapterListHandlerEPUBImpl", "/reader/SPHelperProviderImpl", "/func/MsgBusProviderImpl",
            "/app/AppBuildConfigImpl", "/func/FeeProtocolProviderImpl", "/app/AppProviderImpl",
            "/reader/BookItemProviderImpl", "/reader/UrlProviderImpl", "/reader/DrmServiceProviderImpl",
            "/func/FeeStructCreatorImpl", "/func/IDownEnvProviderImpl", "/func/DownServiceAPIProviderImpl",
            "/reader/DiffScreenProviderImpl", "/func/FeeServiceAPIProviderImpl", "/func/BookManagerProviderImpl",
            "/read/bridge", "/reader/ReadConfigProviderImpl"};

    @Test
    public void everyRouteGivesEachCallerItsOwnInstance() {
        for (String path : PATHS) {
            Object provider = PluginRouterClient.getProvider("pluginwebdiff_reader_plugin", path);
            // Each assertion gets the path as its message, so a failure names the route.
            assertNotNull(path, provider);
            Object again = PluginRouterClient.getProvider("pluginwebdiff_reader_plugin", path);
            // A new instance on each lookup, while the class check below shows both lookups reach
            // the same target type.
            assertNotSame(path, provider, again);
            assertEquals(path, provider.getClass(), again.getClass());
        }
        // An unknown path yields null rather than throwing.
        assertNull(PluginRouterClient.getProvider("pluginwebdiff_reader_plugin", "/no/such"));
    }
}
