package com.torbedor.readFunc.base.msg;

/**
 * Message bus typed by message kind T, payload D and owner O.
 */
public interface IMsgBus<T, D, O> {

    void removeObserver(MsgObserver<T, D> msgObserver);

    void addObserve(O o, MsgObserver<T, D> msgObserver, boolean ignoreUnforced);

    void postMsg(T t, D d, boolean ignoreUnforced);
}
