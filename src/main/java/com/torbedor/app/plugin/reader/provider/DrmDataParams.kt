/*
 * Configures an HTTP builder as a POST whose form body carries the book and chapter ids, the
 * URL-encoded device id and the account name.
 */
package com.torbedor.app.plugin.reader.provider

import com.torbedor.app.account.api.account
import com.torbedor.app.device.api.device
import com.torbedor.app.net.api.IHttpBuilder
import com.torbedor.app.net.api.Method
import com.torbedor.utils.Util

internal class DrmDataParams(private val bookId: Int, private val chapId: Int) :
    (IHttpBuilder) -> Unit {
    override fun invoke(httpBuilder: IHttpBuilder) {
        with(httpBuilder) {
            this.method = Method.POST
            // The device id and account name are read on each invoke, not when the object is
            // constructed.
            this.setPostBody(
                mutableMapOf(
                    "bookId" to "$bookId",
                    "chapterId" to "$chapId",
                    "devId" to Util.urlEncode(device().getDeviceId(true)),
                    "usrName" to account().getName(),
                    "fid" to "40",
                    "type" to "0"
                )
            )
            this.ignoreP(true)
        }
    }
}
