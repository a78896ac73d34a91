/*
 * Supplies app-level services to the reader: storage path, plugin context, toasts and dialogs. A
 * progress dialog is shown only as a centered toast, and book appending is always allowed.
 */
package com.torbedor.app.plugin.reader.provider

import android.content.Context
import com.qihoo360.replugin.RePlugin
import com.torbedor.base.app.api.IAppProvider
import com.torbedor.base.ui.dialog.OnDialogEventListener
import com.torbedor.utils.SDCARD
import com.torbedor.utils.ToastUtil

class AppProvider : IAppProvider {
    /**
     * The non-null assertion throws if the storage directory lookup returns null.
     */
    override fun getSDCardDirPath(): String = SDCARD.getStorageDir()!!

    override fun getApplicationContext(): Context = RePlugin.getPluginContext()

    override fun showProgressDialog(text: String, listener: OnDialogEventListener?, param: Any?) {
        ToastUtil.centerShow("显示Dialog：" + text)
    }

    override fun hideProgressDialog() {
    }

    override fun showToast(text: String?) {
        ToastUtil.centerShow(text)

    }

    override fun canBookAppend(bookPathName: String): Boolean {
        return true
    }


}
