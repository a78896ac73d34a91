/*
 * Router contract for asynchronous requests: batch download info for an epub download node, and
 * purchase info for a book id, each answered through the generic Callback.
 */
package com.torbedor.readFunc.base.api;

import com.torbedor.readFunc.download.node.DownNodeBase;
import com.torbedor.readFunc.fee.manager.AbsFeeDownInfoPack;
import com.torbedor.readFunc.fee.manager.AbsFeeDownInfoPackList;
import com.torbedor.router.api.IProvider;

public interface IDownServiceAPIProvider extends IProvider {
    String IMPL_PATH = "/func/DownServiceAPIProviderImpl";

    void getEpubBatchDownInfo(DownNodeBase downNodeBase, Callback<AbsFeeDownInfoPackList> callback);

    void getPurchasedInfo(int bookId, Callback<AbsFeeDownInfoPack> callback);

    /**
     * onSuccess carries the typed result; onFail carries no detail, so callers cannot tell failure
     * causes apart.
     */
    interface Callback<T> {
        void onSuccess(T downInfoPackList);

        void onFail();
    }
}
