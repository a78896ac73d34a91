/*
 * Lets a lifecycle-bound component handle an order prompt for a fee task and return the outcome
 * through Callback.
 */
package com.torbedor.readFunc.fee.manager;

public interface IFeeOrderListener<R extends AbsFeeResult, T extends AbsFeeIntent> {

    void onOrder(R result, T task, Callback<R> callback);


    interface Callback<R extends AbsFeeResult> {
        void onOrderBack(R feeResult);
    }
}
