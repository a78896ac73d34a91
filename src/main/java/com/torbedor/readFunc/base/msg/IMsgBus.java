/*
 * Generic bus contract: observers registered under an owner receive posted messages of type T with
 * data D.
 */
package com.torbedor.readFunc.base.msg;

public interface IMsgBus<T, D, O> {

    void removeObserver(MsgObserver<T, D> msgObserver);

    void addObserve(O owner, MsgObserver<T, D> msgObserver, boolean forceCallback);

    void postMsg(T t, D d, boolean ignoreUnforced);
}
