/*
 * Keeps a fee intent key given at construction; subclasses build an Android Intent from a Context.
 */
package com.torbedor.readFunc.fee.manager;

import android.content.Context;
import android.content.Intent;

/**
 * 获取订阅界面跳转
 */
public abstract class AbsOrderIntent {
	protected String mFeeIntentKey;

	public AbsOrderIntent(String aFeeIntentKey) {
		mFeeIntentKey = aFeeIntentKey;
	}

	public abstract Intent toIntent(Context context);
}
