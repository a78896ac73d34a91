package com.torbedor.component.reader.api.engine

/**
 * @desc 引擎 回调接口设置
 */
interface ICoreDrawListenerMgr {

    /**
     * 初始化时设置 [ICoreDrawUIListener]
     * @param listener
     */
    fun setCoreDrawUIListener(listener: ICoreDrawUIListener?)


    /**
     * The setter accepts null, so callers must expect null here.
     */
    fun getCoreDrawUIListener(): ICoreDrawUIListener?


    /**
     * 设置 ad draw listener
     * @param listener
     */
    fun setAdDrawListener(listener: IAdDrawListener?)

}
