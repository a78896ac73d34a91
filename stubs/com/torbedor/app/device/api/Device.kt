// Stand-in for the host's device module: a device id made once and kept in SharedPreferences.
package com.torbedor.app.device.api

import android.content.Context
import com.torbedor.utils.ContextUtils
import java.util.UUID

fun device(): DeviceApi = DeviceApi

object DeviceApi {

    /**
     * The kept id; when there is none yet, a new one is made and kept if [create], else null.
     */
    @Synchronized
    fun getDeviceId(create: Boolean): String? {
        val sp = ContextUtils.getContext().getSharedPreferences("host_device", Context.MODE_PRIVATE)
        val id = sp.getString("device_id", null)
        if (id != null || !create) {
            return id
        }
        return UUID.randomUUID().toString().also { sp.edit().putString("device_id", it).apply() }
    }
}
