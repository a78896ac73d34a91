/*
 * Handles fee requests by type and signs request parameters. Only chapter fees are handled: each
 * one runs as a coroutine on the IO dispatcher, using a block built by FeeAPIBasic, and its Job is
 * stored under the intent key so that cancelFee or a newer request can stop it. Signing adds a
 * timestamp, turns the map into a sorted URL string, passes its UTF-8 bytes to JNISecurity.hash
 * together with a SHA1WithRSA Signature and an RSA KeyFactory, and stores the Base64 result as
 * "sign".
 */
package com.torbedor.app.plugin.reader.provider

import com.torbedor.app.net.api.http
import com.torbedor.app.plugin.reader.module.fee.FeeIntent
import com.torbedor.app.plugin.reader.module.fee.FeeResult
import com.torbedor.app.plugin.reader.module.fee.bean.FeeResultBean
import com.torbedor.iReader.JNI.util.JNISecurity
import com.torbedor.readFunc.base.api.IFeeServiceAPIProvider
import com.torbedor.readFunc.fee.manager.AbsFeeIntent
import com.torbedor.utils.BASE64
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.Signature
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FeeServiceAPIProvider : IFeeServiceAPIProvider<FeeResultBean, FeeIntent, FeeResult> {

    override fun getFee(intent: FeeIntent, callback: IFeeServiceAPIProvider.Callback<FeeResultBean, FeeIntent, FeeResult>?) {
        // A null feeType throws here. Any type other than CHAP falls into the empty branch, so its
        // callback is never called.
        when(intent.feeType!!){
            AbsFeeIntent.FeeType.CHAP -> chapFee(intent, callback)
            else -> {

            }
        }
    }

    /**
     * Entries leave this map only through cancelFee or when a newer request for the same key
     * replaces them.
     */
    private val feeJobs = mutableMapOf<String, Job>()

    override fun cancelFee(intent: FeeIntent) {
        // Cancelling a key with no stored job does nothing.
        feeJobs.remove(intent.key)?.cancel()
    }

    private fun chapFee(intent: FeeIntent, callback: IFeeServiceAPIProvider.Callback<FeeResultBean, FeeIntent, FeeResult>?) {
        // The fee block runs on Dispatchers.IO, so getFee returns before the request finishes. A new
        // request for a key cancels the one before it, so a late answer cannot end a newer task.
        feeJobs.put(intent.key, GlobalScope.launch(Dispatchers.IO, block = FeeAPIBasic.chapFeeBlock(intent, this, callback)))?.cancel()
    }


    /**
     * Changes params in place. The timestamp goes in before the sorted string is built, so the
     * signature covers it. If the string is null, an empty string is signed, and a failed hash
     * leaves "sign" null.
     */
    fun signOld(params: MutableMap<String, String?>) {
        params["timestamp"] = System.currentTimeMillis().toString()
        val content = http().convertParamsToSortedUrl(params) ?: ""
        val sign = hash(content)
        params["sign"] = sign
    }

    /**
     * Any Throwable, including a failure inside JNISecurity, turns into a null result.
     */
    fun hash(content: String): String? {
        try {
            val keyf = KeyFactory.getInstance("RSA")
            val signature = Signature.getInstance("SHA1WithRSA")
            val bs = content.toByteArray(Charset.forName("utf-8"))
            val rt = JNISecurity.hash(signature, keyf, bs)
            return BASE64.encode(rt)
        } catch (t: Throwable) {
            return null
        }
    }

}
