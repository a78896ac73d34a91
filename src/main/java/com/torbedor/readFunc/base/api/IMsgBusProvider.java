/*
 * Exposes the IMsgBus contract as a router provider, found through IMPL_PATH, without adding
 * methods.
 */
package com.torbedor.readFunc.base.api;

import com.torbedor.readFunc.base.msg.IMsgBus;
import com.torbedor.router.api.IProvider;

public interface IMsgBusProvider<T, D, O> extends IMsgBus<T, D, O>, IProvider {
    String IMPL_PATH = "/func/MsgBusProviderImpl";

}
