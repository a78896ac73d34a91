/*
 * Pairs a fee request's parameters with the result it produced.
 */
package com.torbedor.readFunc.fee.base;

import com.torbedor.readFunc.download.node.DownNodeBase;

public class FeeResultData<I extends DownNodeBase, O extends IFeeResult> {
    public IFeeParam<I> param;
    public O result;
}
