/*
 * Router contract, looked up through IMPL_PATH, supplying the default HTTP headers and HTTP
 * method.
 */
package com.torbedor.readFunc.base.api;

import com.torbedor.router.api.IProvider;

import java.util.HashMap;

public interface IDownEnvProvider extends IProvider {
    String IMPL_PATH = "/func/IDownEnvProviderImpl";

    HashMap<String, String> getDefHttpHeaders();

    String getDefHttpMethod();


}
