package com.torbedor.component.reader.api.engine

/**
 * @desc 引擎 patch 回调接口设置
 */
interface ICorePatchListenerMgr {
    /**
     * 设置 book ad page patch
     * @param listener
     */
    fun setAdPatchListener(listener: IAdPatchListener?)


    /**
     * 设置 章节购买 页面patch
     * @param listener
     */
    fun setFeePageListener(listener: IFeePageListener?)

}
