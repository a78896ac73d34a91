/*
 * Supplies default download request settings: the lowercase method "get" and a header map carrying
 * the platform app id under X-AppId.
 */
package com.torbedor.app.plugin.reader.provider

import com.torbedor.app.plugin.reader.PLATFORM_APP_ID
import com.torbedor.readFunc.base.api.IDownEnvProvider

class DownEnvProvider : IDownEnvProvider {


    override fun getDefHttpMethod(): String {
        return "get"
    }

    override fun getDefHttpHeaders(): java.util.HashMap<String, String> {
        // A new map is built on every call, so changes a caller makes never reach later calls.
        return HashMap<String, String>(1).apply {
            put("X-AppId", PLATFORM_APP_ID)
        }
    }
}
