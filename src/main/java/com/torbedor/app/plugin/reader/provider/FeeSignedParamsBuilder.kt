/*
 * Builds the POST body for a chapter purchase. The user name, book, chapter and auto-buy flag are
 * signed through provider.signOld, then p29 is added and the map becomes the body.
 */
package com.torbedor.app.plugin.reader.provider

import com.torbedor.app.account.api.account
import com.torbedor.app.net.api.IHttpBuilder
import com.torbedor.app.plugin.reader.PLATFORM_APP_ID

internal class FeeSignedParamsBuilder(
        private val bookId: Int,
        private val chapId: Int,
        private val isAutoFee: Boolean,
        private val provider: FeeServiceAPIProvider
) : Function1<IHttpBuilder, Unit>{
    override fun invoke(builder: IHttpBuilder) {
        val params = linkedMapOf<String, String?>()
        params["usr"] = account().name
        params["book_id"] = bookId.toString()
        params["chapter_id"] = chapId.toString()
        // The auto-buy flag is sent as "1" or "0".
        params["is_auto_buy"] = if(isAutoFee) "1" else "0"
        provider.signOld(params)
        // p29 is added after signOld, so it is not part of the signed string.
        params["p29"] = PLATFORM_APP_ID
        builder.setPostBody(params)
        builder.ignoreP(true)
        builder.ignoreSign(true)
    }
}
