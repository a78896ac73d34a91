/*
 * Decides the outcome of a parsed fee response and reports it through at most one callback method.
 * Missing download info fails as a parse error. An item succeeds if it is free, or if the balance
 * is enough, auto-order is on for the book and the intent is auto-fee. Otherwise a front-fee
 * intent gets an order page and every other case fails with a reason.
 */
package com.torbedor.app.plugin.reader.provider

import com.torbedor.app.plugin.reader.module.fee.FeeIntent
import com.torbedor.app.plugin.reader.module.fee.FeeResult
import com.torbedor.app.plugin.reader.module.fee.bean.FeeResultBean
import com.torbedor.readFunc.base.api.IFeeProtocolProvider
import com.torbedor.readFunc.fee.manager.AbsFeeResult
import com.torbedor.readFunc.fee.manager.FeeManager
import com.torbedor.utils.LOG

/**
 * 描述:计费协议处理
 */
class FeeProtocolProvider : IFeeProtocolProvider<FeeResultBean, FeeIntent, FeeResult> {

    override fun doProcess(fee: FeeResultBean, intent: FeeIntent, callback: IFeeProtocolProvider.Callback<FeeResult, FeeIntent>?) {

        // Without download info nothing else is evaluated, and the failure carries the protocol
        // parse error reason.
        if (fee.downloadInfo == null) {
            callback?.onFeeFail(FeeResult(AbsFeeResult.FeeStatus.FAIL, fee).apply {
                failReason = AbsFeeResult.FailReason.FEE_PROTOCOL_PARSE_ERR
            }, intent)
            LOG.E("fee", "计费模版解析异常，章节下载信息不存在")
            return
        }

        // 价格为0或者用户余额足够相应作品
        val isFree = fee.isFree()
        // Needs both enough balance and auto-order enabled in FeeManager; because &&
        // short-circuits, FeeManager is queried only when the balance is enough.
        val isAutoOrder = fee.isEnough() && FeeManager.getInstance().isAutoOrder(intent.bookId)

        // 如果价格不为0且【用户余额不足】或【用户重置了自动下单】则执行前置缴费流程
        if (!isFree && (!intent.isAutoFee() || !isAutoOrder)) {
            if (intent.isFrontFee()) {
                // 需要前置缴费的情况显示手动下单缴费web页
                callback?.onShowOrder(FeeResult(AbsFeeResult.FeeStatus.ORDER, fee).apply {
                    // The order page URL comes from the charging info, not from the download info
                    // checked above.
                    orderUrl = fee.chargingInfo.orderUrl
                }, intent)
            } else {
                callback!!.onFeeFail(FeeResult(AbsFeeResult.FeeStatus.FAIL, fee).apply {
                    // The balance check comes first, so a short balance reports FEE_NOT_ENOUGH
                    // even when other conditions also failed.
                    failReason = when {
                        !fee.isEnough() -> AbsFeeResult.FailReason.FEE_NOT_ENOUGH
                        intent.isFrontFee() -> AbsFeeResult.FailReason.FEE_NEED_FRONT
                        else -> AbsFeeResult.FailReason.UNKNOWN
                    }
                }, intent)
            }


        } else {
            // 否则标记为计费成功
            callback?.onFeeSuccess(FeeResult(AbsFeeResult.FeeStatus.SUCCESS, fee), intent)

        }

    }


}
