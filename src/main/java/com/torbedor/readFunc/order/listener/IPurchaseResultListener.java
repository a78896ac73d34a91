/*
 * Callback pair reporting a purchase outcome: the fee result, or a code and reason.
 */
package com.torbedor.readFunc.order.listener;

import com.torbedor.readFunc.fee.base.IFeeResult;

public interface IPurchaseResultListener<T extends IFeeResult> {

    void onSuccess(T feeResult);

    void onFail(int code, String reason);
}
