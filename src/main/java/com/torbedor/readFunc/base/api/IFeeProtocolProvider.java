/*
 * Generic router contract that runs a fee process on data D with fee intent I, and reports through
 * the callback when an order should be shown, or when the fee succeeded or failed.
 */
package com.torbedor.readFunc.base.api;

import com.torbedor.readFunc.fee.manager.AbsFeeIntent;
import com.torbedor.readFunc.fee.manager.AbsFeeResult;
import com.torbedor.router.api.IProvider;

/**
 * 用于业务模块跟fee模块的交互
 */
public interface IFeeProtocolProvider<D, I extends AbsFeeIntent, R extends AbsFeeResult> extends IProvider {
    String IMPL_PATH = "/func/FeeProtocolProviderImpl";

    void doProcess(D d, I i, Callback<R, I> callback);

    /**
     * Every callback receives both the result and the intent, so a caller can match a response to
     * its request.
     */
    interface Callback<R, I> {
        void onShowOrder(R result, I intent);

        void onFeeSuccess(R result, I intent);

        void onFeeFail(R result, I intent);
    }
}
