/*
 * Base fee outcome; subclasses decide the balance checks, while ids default to "0" and the
 * download URL to null unless overridden.
 */
package com.torbedor.readFunc.fee.base;

import java.io.Serializable;

public abstract class IFeeResult implements Serializable {
    public abstract boolean isEnough();
    public abstract boolean isNeedRecharge();
    public abstract boolean isFree();

    public String getBookId() {
        return "0";
    }

    public String getChapterId() {
        return "0";
    }

    public String getDownLoadUrl() {
        return null;
    }
}
