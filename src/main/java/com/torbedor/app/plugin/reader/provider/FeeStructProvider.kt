/*
 * Builds fee objects for generic fee code. It wraps a download node and its listener in a
 * FeeIntent, and wraps a fee status in a FeeResult.
 */
package com.torbedor.app.plugin.reader.provider

import com.torbedor.app.plugin.reader.module.fee.FeeIntent
import com.torbedor.app.plugin.reader.module.fee.FeeResult
import com.torbedor.readFunc.base.api.IFeeStructCreator
import com.torbedor.readFunc.download.node.DownNodeBase
import com.torbedor.readFunc.fee.manager.AbsFeeIntent
import com.torbedor.readFunc.fee.manager.AbsFeeResult
import com.torbedor.readFunc.fee.manager.IFeeResultListener

class FeeStructProvider : IFeeStructCreator<DownNodeBase, FeeResult>{

    override fun createFeeIntent(obj: DownNodeBase, listener: IFeeResultListener<DownNodeBase, FeeResult>?): AbsFeeIntent<DownNodeBase> {
        return FeeIntent(obj, listener)
    }

    /**
     * A null status is passed on to FeeResult unchanged.
     */
    override fun createFeeResult(status: AbsFeeResult.FeeStatus?): FeeResult {
        return FeeResult(status)
    }
}
