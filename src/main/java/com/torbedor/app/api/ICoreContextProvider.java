/*
 * Contract behind CoreContext: three string getters plus two byte-storing calls, one of which
 * reports success as a boolean.
 */
package com.torbedor.app.api;

import com.torbedor.router.api.IProvider;

public interface ICoreContextProvider extends IProvider {
    public static String IMPL_PATH= "/main/ICoreContextProviderImpl";

    String getPrimaryString();

    String getSecondaryString();

    String getTertiaryString();

    boolean saveBytes(String name, byte[] data);

    void putBytes(String name, byte[] data);
}
