/*
 * Static facade that forwards string queries and byte-storage calls to a core-context provider,
 * resolved through the plugin router on every call.
 */
package com.torbedor.app;

import android.content.Context;

import com.torbedor.app.api.ICoreContextProvider;
import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.router.api.Router;

public class CoreContext {
    public static Context mAppContext ;

    public static String getPrimaryString(){
        return getProvider().getPrimaryString();
    }

    public static String getSecondaryString(){
        return getProvider().getSecondaryString();
    }

    public static String getTertiaryString(){
        return getProvider().getTertiaryString();
    }

    /**
     * saveBytes reports the provider's boolean outcome, while putBytes below gives the caller no
     * result back.
     */
    public static boolean saveBytes(String name, byte[] data) {
        return getProvider().saveBytes(name,data);
    }

    public static void putBytes(String name, byte[] data) {
        getProvider().putBytes(name,data);
    }

    /**
     * Uses the same lookup pattern as the other facades; a null provider makes every forwarding
     * method throw.
     */
    private static ICoreContextProvider getProvider() {
        Router.getInstance();
        return (ICoreContextProvider) PluginRouterClient.getProvider("pluginwebdiff_reader_plugin", "/main/ICoreContextProviderImpl");
    }
}
