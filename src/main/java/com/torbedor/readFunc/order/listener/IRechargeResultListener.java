/*
 * Callback pair reporting a recharge outcome: the fee result, or a code and reason.
 */
package com.torbedor.readFunc.order.listener;

import com.torbedor.readFunc.fee.base.IFeeResult;

public interface IRechargeResultListener<T extends IFeeResult> {
    void onSuccess(T feeResult);

    void onFail(int code, String reason);
}
