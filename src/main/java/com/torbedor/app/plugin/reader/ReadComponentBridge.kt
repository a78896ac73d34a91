/*
 * Connects the host to the reader plugin: it starts the book browser activity, saves and loads
 * per-key DRM byte blobs as Base64 strings in ReaderEngineConfig, and builds providers by path.
 * setDrmCore and getDrmCore use the same key prefix, so a blob saved by one is read back by the
 * other.
 */
package com.torbedor.app.plugin.reader

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import com.qihoo360.replugin.RePlugin
import com.torbedor.app.plugin.reader.config.ReaderEngineConfig
import com.torbedor.app.plugin.reader.provider.BitmapMgrProvider
import com.torbedor.app.plugin.reader.provider.PaintInfoBarProvider
import com.torbedor.app.reader.bridge.api.IReadComponentBridge
import com.torbedor.router.api.IProvider
import kotlin.text.Charsets

class ReadComponentBridge : IReadComponentBridge, IProvider {

    override fun openBook(bookId: Int, ext: Bundle?) {
        // ext is added only when it is non-null, so otherwise the activity gets no "ext" extra.
        val intent = Intent(RePlugin.getPluginContext(), BookBrowserActivity::class.java).apply {
            putExtra("bid", bookId)
            ext?.run { putExtra("ext", this) }
            //添加Intent标志，使用新的堆栈来启动活动
            this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            //如果该活动已位于栈顶，则不会重新创建
            this.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            //如果在一个从Activity中设置了Intent.FLAG_ACTIVITY_CLEAR_TOP参数，
            //则在开启一个存在于栈中的Activity时，它上面的所有Activity都会被销毁
            this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        RePlugin.getPluginContext().startActivity(intent)
    }

    override fun getDrmCore(key: String?, value: ByteArray?): Boolean {
        if (key.isNullOrEmpty() || value == null) {
            return false
        } else {
            val configKey = "DRM_CORE_PREFIX_${key}"
            val saved = ReaderEngineConfig.getString(configKey, null) ?: return false
            val bytes = Base64.decode(saved, Base64.DEFAULT)
            // value is filled only when the stored blob has exactly its length; otherwise it is
            // left unchanged and false is returned, e.g. when a 16-byte blob meets a 32-byte
            // array.
            if (bytes.size == value.size) {
                System.arraycopy(bytes, 0, value, 0, value.size)
            }
            return bytes.size == value.size
        }
    }

    override fun setDrmCore(key: String?, value: ByteArray?) {
        if (key.isNullOrEmpty() || value == null) {
            return
        } else {
            val configKey = "DRM_CORE_PREFIX_${key}"
            ReaderEngineConfig.setString(configKey, String(Base64.encode(value, Base64.DEFAULT), Charsets.UTF_8))
        }
    }

    override fun createProvider(path: String): Any? {
        // Each call builds a new provider instance, and any path not listed here yields null.
        return when (path) {
            "/main/IPaintInfoBarProviderImpl" -> PaintInfoBarProvider()
            "/main/IBitmapMgrProviderImpl" -> BitmapMgrProvider()
            else -> null
        }
    }

}
