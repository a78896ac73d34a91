package com.torbedor.readFunc.fee.manager;

import com.torbedor.readFunc.base.msg.MsgObserver;

/**
 * Adds no methods; it only types MsgObserver for fee results and intents.
 */
public interface IFeeObserver<R extends AbsFeeResult, T extends AbsFeeIntent> extends MsgObserver<R, T> {
    //just a flag for more accurate observer type
}
