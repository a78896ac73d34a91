// Stand-in for the host's reader bridge API: what the host calls on the plug-in's reader.
package com.torbedor.app.reader.bridge.api

import android.os.Bundle

interface IReadComponentBridge {

    fun openBook(bookId: Int, ext: Bundle?)

    fun getDrmCore(key: String?, value: ByteArray?): Boolean

    fun setDrmCore(key: String?, value: ByteArray?)

    fun createProvider(path: String): Any?
}
