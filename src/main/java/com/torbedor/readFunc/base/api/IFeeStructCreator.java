/*
 * Router contract that builds fee objects: an intent wrapping data T together with a result
 * listener, and a result for a given FeeStatus.
 */
package com.torbedor.readFunc.base.api;

import com.torbedor.readFunc.fee.manager.AbsFeeIntent;
import com.torbedor.readFunc.fee.manager.AbsFeeResult;
import com.torbedor.readFunc.fee.manager.IFeeResultListener;
import com.torbedor.router.api.IProvider;

/**
 * 用于fee模块的一些单例类实例创建
 */
public interface IFeeStructCreator<T, R extends AbsFeeResult> extends IProvider{
    String IMPL_PATH = "/func/FeeStructCreatorImpl";

    AbsFeeIntent<T> createFeeIntent(T data, IFeeResultListener<T, R> listener);

    AbsFeeResult createFeeResult(AbsFeeResult.FeeStatus status);
}
