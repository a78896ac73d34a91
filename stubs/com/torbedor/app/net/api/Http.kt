// Stand-in for the host's network module: common URL parameters and requests sent with OkHttp.
// The JVM system property `reader.server` (e.g. http://127.0.0.1:8089) is read here and only here:
// when set, every URL passing through (appendUrlParams, getHostPath, each request sent) gets its
// scheme, host and port replaced by it.
package com.torbedor.app.net.api

import com.torbedor.app.account.api.account
import com.torbedor.app.device.api.device
import com.torbedor.app.host.api.host
import java.io.IOException
import java.net.URLEncoder
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

fun http(): HttpApi = HttpApi

object HttpApi {

    private const val HOST_PATH = "https://sandbox.reader.example"

    private val client = OkHttpClient()

    fun getHostPath(): String = toServer(HOST_PATH)

    /**
     * Appends [params], then the common parameters (device id, user name, host version), URL-encoded.
     */
    fun appendUrlParams(url: String?, params: Map<String, String> = emptyMap()): String {
        val target = toServer(url ?: return "")
        val query = (params + commonParams()).entries
            .joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
        val separator = when {
            !target.contains('?') -> "?"
            target.endsWith("?") || target.endsWith("&") -> ""
            else -> "&"
        }
        return target + separator + query
    }

    /**
     * "k1=v1&k2=v2" with the keys in ascending order, values as they are (null as empty).
     */
    fun convertParamsToSortedUrl(params: Map<String, String?>): String =
        params.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value ?: ""}" }

    /**
     * Sends the request [builder] describes and returns the response body. Blocking: call it off
     * the main thread. Throws IOException when the exchange fails or the status is not 2xx.
     */
    fun fetch(builder: (IHttpBuilder) -> Unit): String {
        val spec = RequestSpec().also(builder)
        val url = HttpUrl.get(toServer(spec.getUrl())).newBuilder()
        spec.getParams()?.forEach { (key, value) -> url.addQueryParameter(key, value.toString()) }
        if (!spec.skipCommon) {
            commonParams().forEach { (key, value) -> url.addQueryParameter(key, value) }
        }
        val request = Request.Builder().url(url.build())
        val body = spec.fields
        if (body != null || spec.getMethod() == Method.POST) {
            val form = FormBody.Builder()
            body?.forEach { (key, value) -> form.add(key, value ?: "") }
            request.post(form.build())
        }
        client.newCall(request.build()).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("HTTP ${response.code()} for ${response.request().url()}")
            }
            return response.body()?.string() ?: ""
        }
    }

    private fun commonParams(): Map<String, String> = linkedMapOf(
        "p1" to (device().getDeviceId(true) ?: ""),
        "p2" to account().name,
        "p3" to host().versionCode.toString()
    )

    /**
     * Replaces scheme, host and port of [url] by the `reader.server` setting when it is set.
     */
    private fun toServer(url: String): String {
        val server = System.getProperty("reader.server")?.trimEnd('/') ?: return url
        val start = url.indexOf("://")
        if (start < 0) {
            return url
        }
        val end = url.indexOfAny(charArrayOf('/', '?', '#'), start + 3)
        return server + if (end < 0) "" else url.substring(end)
    }

    private class RequestSpec : IHttpBuilder {
        private var target = ""
        private var verb = Method.GET
        private var query: Map<String, *>? = null
        var fields: Map<String, String?>? = null
        var skipCommon = false

        override fun getUrl(): String = target

        override fun setUrl(url: String) {
            target = url
        }

        override fun getMethod(): Method = verb

        override fun setMethod(method: Method) {
            verb = method
        }

        override fun getParams(): Map<String, *>? = query

        override fun setParams(params: Map<String, *>?) {
            query = params
        }

        override fun setPostBody(body: Map<String, String?>) {
            fields = body
        }

        override fun ignoreP(ignore: Boolean) {
            skipCommon = ignore
        }

        override fun ignoreSign(ignore: Boolean) {
        }
    }
}
