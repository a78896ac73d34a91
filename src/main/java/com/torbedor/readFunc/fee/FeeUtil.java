/*
 * Static helpers for the fee flow: several fetch a plugin-hosted provider through the plugin
 * router and cast it to the expected interface, while others delegate to the FeeManager singleton.
 * createFeeIntent and createFeeResult go through the struct creator provider, and cancelFee reuses
 * createFeeIntent only to derive the key that FeeManager cancels by. The URL helpers pass their
 * result through the shared parameter appender before returning.
 */
package com.torbedor.readFunc.fee;

import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.readBasics.api.net.IUrlProvider;
import com.torbedor.readFunc.base.api.IFeeProtocolProvider;
import com.torbedor.readFunc.base.api.IFeeServiceAPIProvider;
import com.torbedor.readFunc.base.api.IFeeStructCreator;
import com.torbedor.readFunc.base.app.URLBaseUtil;
import com.torbedor.readFunc.download.node.DownNodeBase;
import com.torbedor.readFunc.fee.manager.AbsFeeIntent;
import com.torbedor.readFunc.fee.manager.AbsFeeResult;
import com.torbedor.readFunc.fee.manager.FeeManager;
import com.torbedor.router.api.Router;

public class FeeUtil {
    public static String getChapFeeURL(final int bookID, int chapID) {
        Router.getInstance();
        IUrlProvider urlProvider = (IUrlProvider) PluginRouterClient
                .getProvider("pluginwebdiff_reader_plugin", "/reader/UrlProviderImpl");

        // The plugin's URL provider builds the base chapter fee URL; common parameters are then
        // appended.
        String feeUrl = urlProvider.getChapFeeUrl(bookID, chapID);
        return URLBaseUtil.appendURLParam(feeUrl);
    }

    public static String getEbk3FeeUrl(int bookId) {
        // Fixed order-info endpoint with the book id inserted, extended with the common
        // parameters.
        return URLBaseUtil.appendURLParam("https://abs.example/zyhw/u/p/order.php?Act=getOrderTmpInfo&bid=" + bookId + "&rt=3");
    }

    public static IFeeServiceAPIProvider getFeeServiceApiProvider() {
        Router.getInstance();
        // Each call performs a fresh lookup; nothing is cached here.
        IFeeServiceAPIProvider feeServiceProvider = (IFeeServiceAPIProvider) PluginRouterClient
                .getProvider("pluginwebdiff_reader_plugin", "/func/FeeServiceAPIProviderImpl");
        return feeServiceProvider;
    }

    public static IFeeProtocolProvider getFeeProtocolProvider() {
        Router.getInstance();
        return (IFeeProtocolProvider) PluginRouterClient
                .getProvider("pluginwebdiff_reader_plugin", "/func/FeeProtocolProviderImpl");
    }

    public static IFeeStructCreator getFeeIntentCreator() {
        Router.getInstance();
        return (IFeeStructCreator) PluginRouterClient
                .getProvider("pluginwebdiff_reader_plugin", "/func/FeeStructCreatorImpl");
    }

    public static AbsFeeIntent createFeeIntent(DownNodeBase downNode,
            com.torbedor.readFunc.fee.manager.IFeeResultListener iFeeListener) {
        return getFeeIntentCreator().createFeeIntent(downNode, iFeeListener);
    }

    public static AbsFeeResult createFeeResult(AbsFeeResult.FeeStatus feeStatus) {
        return getFeeIntentCreator().createFeeResult(feeStatus);
    }

    /**
     * Fees are cancelled by the key of the fee intent built from the download node.
     */
    public static void cancelFee(DownNodeBase downNodeBase) {
        // The intent serves only to supply its key, so no listener is attached.
        FeeManager.getInstance().cancelFee(createFeeIntent(downNodeBase, null).getKey());
    }

    public static boolean isAutoOrder(int bookId) {
        return FeeManager.getInstance().isAutoOrder(bookId);
    }

    public static int getStartFeeChapterId(int bookId) {
        return FeeManager.getInstance().getMinFeeChapID(bookId);
    }
}
