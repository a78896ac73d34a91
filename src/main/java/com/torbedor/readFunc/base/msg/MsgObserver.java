/*
 * Callback receiving a message type, an error text and a data value; MsgData bundles the same
 * three values, and its ignoreUnforced flag is not set by the constructor and starts false.
 */
package com.torbedor.readFunc.base.msg;

public interface MsgObserver<TYPE, DATA> {

    void update(TYPE type, String errMsg, DATA data);

    class MsgData<TYPE, DATA> {

        public TYPE what;
        public String errMsg;
        public DATA value;
        public boolean ignoreUnforced;

        public MsgData(TYPE what, String errMsg, DATA value) {
            this.what = what;
            this.errMsg = errMsg;
            this.value = value;
        }
    }
}
