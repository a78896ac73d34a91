/*
 * Order request identified by a string key, with constant extra keys for an order download bean, a
 * fee URL and a fee intent key; toIntent returns null, so no Android Intent is built.
 */
package com.torbedor.app.plugin.reader.module.fee;

import android.content.Context;
import android.content.Intent;

import com.torbedor.readFunc.fee.manager.AbsOrderIntent;

public class OrderIntent extends AbsOrderIntent {
    public static final String KEY_ORDER_DOWNLOAD_BEAN = "KEY_OrderDownloadBean";
    public static final String KEY_FEE_URL = "KEY_FeeUrl";
    public static final String KEY_FEE_INTENT_KEY = "KEY_FeeIntentKey";

    public OrderIntent(String key) {
        super(key);
    }

    @Override
    public Intent toIntent(Context context) {
        return null;
    }
}
