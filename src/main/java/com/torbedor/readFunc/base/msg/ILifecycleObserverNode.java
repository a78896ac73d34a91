/*
 * Contract for nodes whose observers are added and removed per owner.
 */
package com.torbedor.readFunc.base.msg;

public interface ILifecycleObserverNode {

    void removeObserver(Object lifecycledOwner);

    void addObserver(Object lifecycleOwnerObj, MsgObserver observer);
}
