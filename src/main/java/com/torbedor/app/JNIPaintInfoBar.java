/*
 * Implements the native info-bar painting interface by delegating both of its calls to a provider
 * that is fetched once, at construction, from the plugin router.
 */
package com.torbedor.app;

import android.graphics.Canvas;

import com.torbedor.app.api.IPaintInfoBarProvider;
import com.torbedor.iReader.JNI.graphics.IJNIPaintInfoBar;
import com.torbedor.iReader.JNI.ui.JNIInformation;
import com.torbedor.iReader.JNI.ui.JNIInformationbarArea;
import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.router.api.Router;

public class JNIPaintInfoBar implements IJNIPaintInfoBar {

    IPaintInfoBarProvider mProvider;

    /**
     * The provider is resolved here and kept for this instance's lifetime, so later calls reuse it
     * instead of looking it up again.
     */
    public JNIPaintInfoBar() {
        Router.getInstance();
        mProvider = (IPaintInfoBarProvider) PluginRouterClient.getProvider("pluginwebdiff_reader_plugin", "/main/IPaintInfoBarProviderImpl");
    }

    @Override
    public void setPaintParam(int paraInt, float paraFloat) {
        // With no provider, each call does nothing instead of throwing.
        if (mProvider != null) {
            mProvider.setPaintParam(paraInt, paraFloat);
        }
    }

    @Override
    public void drawToCanvas(JNIInformation jniInformation, Canvas canvas, JNIInformationbarArea jniInformationbarArea, boolean flag) {
        if (mProvider != null) {
            mProvider.drawToCanvas(jniInformation, canvas, jniInformationbarArea, flag);
        }
    }
}
