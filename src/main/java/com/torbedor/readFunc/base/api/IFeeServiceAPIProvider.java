/*
 * Router contract for fetching fee data for an intent and cancelling that request. Success yields
 * data D with the intent; failure yields a result R with the intent.
 */
package com.torbedor.readFunc.base.api;

import com.torbedor.readFunc.fee.manager.AbsFeeIntent;
import com.torbedor.readFunc.fee.manager.AbsFeeResult;
import com.torbedor.router.api.IProvider;

public interface IFeeServiceAPIProvider<D, I extends AbsFeeIntent, R extends AbsFeeResult> extends IProvider {
    String IMPL_PATH = "/func/FeeServiceAPIProviderImpl";

    void getFee(I intent, Callback<D, I, R> callback);

    void cancelFee(I intent);

    interface Callback<D, I, R> {
        void onSuccess(D d, I intent);

        void onFail(R result, I intent);
    }
}
