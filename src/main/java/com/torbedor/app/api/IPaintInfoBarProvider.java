/*
 * Marks the info-bar painting interface as a router provider and adds only the path
 * JNIPaintInfoBar uses for lookup.
 */
package com.torbedor.app.api;

import com.torbedor.iReader.JNI.graphics.IJNIPaintInfoBar;
import com.torbedor.router.api.IProvider;

public interface IPaintInfoBarProvider extends IJNIPaintInfoBar, IProvider {
    public static String IMPL_PATH= "/main/IPaintInfoBarProviderImpl";
}
