/*
 * Single callback for dialog cancellation, receiving an extra object.
 */
package com.torbedor.base.ui.dialog;

public interface OnDialogEventListener {
    void onCancel(Object extra);
}
