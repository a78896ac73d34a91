/*
 * Result states a message can report: notify, ok, loading, error, cancel.
 */
package com.torbedor.readFunc.base.msg;

public enum MsgResultType {

    MSG_NOTIFY, MSG_OK, MSG_LOADING, MSG_ERROR, MSG_CANCEL;
}
