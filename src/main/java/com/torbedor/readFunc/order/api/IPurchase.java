/*
 * Contract for a router-registered provider that starts a purchase for a fee result and exposes
 * the View it uses.
 */
package com.torbedor.readFunc.order.api;

import android.content.Context;
import android.view.View;

import com.torbedor.readFunc.fee.base.IFeeResult;
import com.torbedor.readFunc.order.listener.IPurchaseResultListener;
import com.torbedor.router.api.IProvider;

import java.util.Map;

public interface IPurchase<T extends IFeeResult> extends IProvider {
    /**
     * The same T given here is the type handed back to the listener's onSuccess.
     */
    View purchase(Context context, T feeResult, Map<String, String> extraParams, int type, IPurchaseResultListener<T> listener);

    View getView();
}
