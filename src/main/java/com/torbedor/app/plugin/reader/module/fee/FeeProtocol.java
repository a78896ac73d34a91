/*
 * Turns a parsed fee response into exactly one callback per doProcess call. Missing download info
 * gives onFeeFail. A free book, or an automatic fee where auto-ordering applies, gives
 * onFeeSuccess. Otherwise a front fee gives onShowOrder, and any other case gives onFeeFail with a
 * reason.
 */
package com.torbedor.app.plugin.reader.module.fee;

import android.util.Log;

import com.torbedor.app.plugin.reader.module.fee.bean.FeeResultBean;
import com.torbedor.readFunc.base.api.IFeeProtocolProvider;
import com.torbedor.readFunc.fee.manager.AbsFeeResult;
import com.torbedor.readFunc.fee.manager.FeeManager;

public class FeeProtocol implements IFeeProtocolProvider<FeeResultBean, FeeIntent, FeeResult> {
	@Override
	public void doProcess(FeeResultBean purchasedRespBean, FeeIntent intent, Callback<FeeResult, FeeIntent> callback) {
		FeeResult feeResult;
		boolean isFree = purchasedRespBean.isFree();
		// Auto-ordering needs both enough balance and the book's auto-order setting in FeeManager.
		boolean autoOrder = purchasedRespBean.isEnough() && FeeManager.getInstance().isAutoOrder(intent.getBookId());
		// Checked first, so even a free response without download info fails with
		// FEE_PROTOCOL_PARSE_ERR.
		if (purchasedRespBean.downloadInfo == null) {
			feeResult = new FeeResult(AbsFeeResult.FeeStatus.FAIL, purchasedRespBean);
			feeResult.setFailReason(AbsFeeResult.FailReason.FEE_PROTOCOL_PARSE_ERR);
			callback.onFeeFail(feeResult, intent);
			Log.e("Download", "Fee result downloadInfo is Null!!!");
		} else if (isFree || (intent.isAutoFee() && autoOrder)) {
			feeResult = new FeeResult(AbsFeeResult.FeeStatus.SUCCESS, purchasedRespBean);
			callback.onFeeSuccess(feeResult, intent);
		} else {
			// A front fee shows the order page from chargingInfo.orderUrl instead of failing.
			if (intent.isFrontFee()) {
				feeResult = new FeeResult(AbsFeeResult.FeeStatus.ORDER, purchasedRespBean);
				feeResult.setOrderUrl(purchasedRespBean.chargingInfo.orderUrl);
				callback.onShowOrder(feeResult, intent);
			} else {
				AbsFeeResult.FailReason reason;
				// Too little balance gives FEE_NOT_ENOUGH. For example, a non-front fee with
				// enough balance but auto-order off, or not an automatic fee, ends as UNKNOWN.
				if (!purchasedRespBean.isEnough()) {
					reason = AbsFeeResult.FailReason.FEE_NOT_ENOUGH;
				} else if (intent.isFrontFee()) {
					reason = AbsFeeResult.FailReason.FEE_NEED_FRONT;
				} else {
					reason = AbsFeeResult.FailReason.UNKNOWN;
				}
				feeResult = new FeeResult(AbsFeeResult.FeeStatus.FAIL, purchasedRespBean);
				feeResult.setFailReason(reason);
				callback.onFeeFail(feeResult, intent);
			}
		}
	}
}
