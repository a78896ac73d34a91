/*
 * Lets modules reach app-level services through the router: progress dialogs, toasts, the
 * application context and storage paths.
 */
package com.torbedor.base.app.api;

import android.content.Context;

import com.torbedor.base.ui.dialog.OnDialogEventListener;
import com.torbedor.router.api.IProvider;

public interface IAppProvider extends IProvider {
    String IMPL_PATH = "/app/AppProviderImpl";

    /**
     * The listener is notified when the dialog is cancelled.
     */
    void showProgressDialog(String msg, OnDialogEventListener l, Object extra);

    void hideProgressDialog();

    void showToast(String msg);

    Context getApplicationContext();

    String getSDCardDirPath();

    boolean canBookAppend(String referServerBookId);

}
