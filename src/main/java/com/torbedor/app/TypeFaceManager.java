/*
 * Typeface lookup singleton that delegates font queries to a provider obtained from the plugin
 * router when the instance is built. Each query falls back to a neutral answer when that provider
 * is missing.
 */
package com.torbedor.app;

import android.graphics.Typeface;

import com.torbedor.app.api.ITypeFaceManagerProvider;
import com.torbedor.iReader.JNI.graphics.ITypefaceManager;
import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.router.api.Router;

public class TypeFaceManager implements ITypefaceManager {

    /**
     * Created eagerly when the class loads, so the router lookup happens at that point. The public
     * constructor still lets callers build separate instances, each with its own lookup.
     */
    private static final TypeFaceManager mInstance = new TypeFaceManager();

    ITypeFaceManagerProvider mProvider;

    public TypeFaceManager() {
        Router.getInstance();
        mProvider = (ITypeFaceManagerProvider) PluginRouterClient.getProvider("pluginwebdiff_reader_plugin", "/main/ITypeFaceManagerProviderImpl");
    }

    public static TypeFaceManager getInstance() {
        return mInstance;
    }

    public Typeface getTypeFace(String typefacePath, int face) {
        // Without a provider this returns null; the other queries answer false or an empty string.
        if (mProvider != null) {
            return mProvider.getTypeFace(typefacePath, face);
        } else {
            return null;
        }
    }

    public boolean isHyFontSupport(String str) {
        if (mProvider != null) {
            return mProvider.isHyFontSupport(str);
        } else {
            return false;
        }
    }

    public String getHyFontPath(String str) {
        if (mProvider != null) {
            return mProvider.getHyFontPath(str);
        } else {
            return "";
        }
    }

    public boolean isSystemFontSupport(String str) {
        if (mProvider != null) {
            return mProvider.isSystemFontSupport(str);
        } else {
            return false;
        }
    }
}
