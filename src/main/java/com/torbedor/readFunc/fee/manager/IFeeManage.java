package com.torbedor.readFunc.fee.manager;

import androidx.lifecycle.LifecycleOwner;

public interface IFeeManage {

    /**
     * Tasks are deduplicated by key; a front task replaces the current front task.
     */
    void startFee(AbsFeeIntent feeTask);

    /**
     * In FeeManager an unknown key is ignored.
     */
    void cancelFee(String feeTaskKey);

    /**
     * 判断图书是否是自动订阅模式
     *
     * @param bookID 图书ID
     * @return 是否自动订阅
     */
    boolean isAutoOrder(int bookID);

    /**
     *
     * 设置订阅模式
     * @param bookId 图书ID
     * @param autoOrder 模式
     */
    void setAutoOrder(int bookId, boolean autoOrder);

    void setMinFeeChapID(int bookId, int chapId);

    /**
     * Returns 0 when no fee chapter is recorded for the book.
     */
    int getMinFeeChapID(int bookId);


    /**
     *
     * 支持AndroidX版本
     * @param owner 观察者宿主
     * @param listener 观察者监听
     */
    void setOrderListener(LifecycleOwner owner, IFeeOrderListener<? extends AbsFeeResult, ? extends AbsFeeIntent> listener);

    /**
     *
     * 支持AndroidSupport版本
     * @param owner 观察者宿主
     * @param listener 观察者监听
     */
    void setOrderListenerForSupport(android.arch.lifecycle.LifecycleOwner owner, IFeeOrderListener<? extends AbsFeeResult, ? extends AbsFeeIntent> listener);

    void addObserver(Object owner, IFeeObserver<? extends AbsFeeResult, ? extends AbsFeeIntent> observer, boolean sticky);

    void removeObserver(IFeeObserver<? extends AbsFeeResult, ? extends AbsFeeIntent> observer);

}
