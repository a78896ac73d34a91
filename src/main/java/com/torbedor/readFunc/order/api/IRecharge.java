/*
 * Contract for a router-registered provider that runs a recharge for a fee result and exposes the
 * View it uses.
 */
package com.torbedor.readFunc.order.api;

import android.content.Context;
import android.view.View;

import com.torbedor.readFunc.fee.base.IFeeResult;
import com.torbedor.readFunc.order.listener.IRechargeResultListener;
import com.torbedor.router.api.IProvider;

import java.util.Map;

/**
 * The type parameter ties the fee result type to the IRechargeResultListener that receives the
 * outcome.
 */
public interface IRecharge<T extends IFeeResult> extends IProvider {
    /**
     * 充值
     */
    View recharge(Context context, T feeResult, Map<String, String> extraParams, int type, IRechargeResultListener<T> listener);

    View getView();
}
