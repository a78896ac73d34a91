package com.torbedor.readFunc.fee;

import com.torbedor.readFunc.download.node.DownNodeBase;
import com.torbedor.readFunc.fee.base.IFeeResult;

/**
 * 计费结果回调接口
 */
public interface IFeeResultListener<T extends IFeeResult> {

    /**
     * 计费成功回调
     * @param downNodeBase 下载结点
     * @param feeResult  计费结果
     */
    void onSuccess(DownNodeBase downNodeBase, T feeResult);


    /**
     * 计费失败回调
     * @param downNodeBase 下载结点
     * @param errorCode  计费错误码
     * @param message  错误信息
     * @param feeResult   计费结果
     */
    void onFail(DownNodeBase downNodeBase, int errorCode, String message, T feeResult);
}
