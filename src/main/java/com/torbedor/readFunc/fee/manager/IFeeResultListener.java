/*
 * Per-intent callback that FeeManager calls with each fee result, before the message-bus
 * broadcast.
 */
package com.torbedor.readFunc.fee.manager;

public interface IFeeResultListener<T, R extends AbsFeeResult> {
    void onFeeResult(R result, AbsFeeIntent<T> task);
}
