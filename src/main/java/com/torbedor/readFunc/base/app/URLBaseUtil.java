/*
 * Holds bookstore and download endpoint URLs derived from base hosts, plus two helpers. One
 * delegates query-parameter appending to a plugin URL provider. The other swaps the test and
 * online bookstore hosts in development builds, according to the build type.
 */
package com.torbedor.readFunc.base.app;

import android.text.TextUtils;

import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.readBasics.api.net.IUrlProvider;
import com.torbedor.readBasics.utils.tools.Util;
import com.torbedor.router.api.Router;

public class URLBaseUtil {

    public static final String URL_BASE_BOOKSTORE_ONLINE = "https://api.books.example";
    public static final String URL_BASE_BOOKSTORE_TEST = "http://test-gateway.books.example";
    /**
     * The three DRM URLs below are built from this value, so changing it moves all of them to
     * another host.
     */
    public static final String URL_BASE_BOOKSTORE = URL_BASE_BOOKSTORE_ONLINE;
    public static final String URL_BASE_PHP = "https://abs.books.example";
    public static final String URL_HEADER_DOWNLOAD = URL_BASE_PHP + "/r/download?type=3&bid=";
    public static final String URL_DRM_TOKEN_DOWNLOAD = URL_BASE_BOOKSTORE + "/download/drm/auth";
    public static final String URL_DRM_TOKEN_CARTOON_DOWNLOAD = URL_BASE_BOOKSTORE + "/download/drm/cartoon";
    public static final String URL_DRM_TIMESTAMP = URL_BASE_BOOKSTORE + "/download/drm/timestamp";
    public static final String URL_CHAP_LIST_NEW = URL_BASE_PHP + "/zyhw/u/p/api.php?Act=getChapterListVersion&dt=xml";
    public static final String URL_CHAP_FEE = URL_BASE_PHP + "/zyhw/u/p/order.php?Act=getOrderTmpInfo&bid=";

    public static String appendURLParam(String url) {
        Router.getInstance();
        if (PluginRouterClient.getProvider("pluginwebdiff_reader_plugin", "/reader/UrlProviderImpl") != null) {
            Router.getInstance();
            IUrlProvider iUrlProvider = (IUrlProvider)
                    PluginRouterClient.getProvider("pluginwebdiff_reader_plugin", "/reader/UrlProviderImpl");
            return iUrlProvider.appendURLParam(url);
        }
        // Without the plugin provider the result is an empty string, not the input URL, so callers
        // get no URL back.
        return "";

    }

    public static String processUrl(String url, String buildType) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        // Non-development builds get the URL back unchanged, as does an empty or null URL above.
        if (!Util.isDevFlavour()) {
            return url;
        }

        // Example: with buildType "release", a URL made of the test base followed by "/x" becomes
        // the online base followed by "/x". With "debug", the online prefix is swapped to the test
        // one, and any other build type leaves the URL as is. replaceFirst treats the base as a
        // regular expression, but since startsWith has already matched it literally, the first
        // match is that prefix.
        if ("release".equals(buildType) && url.startsWith(URL_BASE_BOOKSTORE_TEST)) {
            return url.replaceFirst(URL_BASE_BOOKSTORE_TEST, URL_BASE_BOOKSTORE_ONLINE);
        } else if ("debug".equals(buildType) && url.startsWith(URL_BASE_BOOKSTORE_ONLINE)) {
            return url.replaceFirst(URL_BASE_BOOKSTORE_ONLINE, URL_BASE_BOOKSTORE_TEST);
        }
        return url;
    }
}
