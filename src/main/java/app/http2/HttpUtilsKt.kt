/*
 * Runs blocking GET requests through HttpClientHolder's shared client. executeUrl first parses the
 * string into an HttpUrl, adds params as query parameters and delegates to executeHttpUrl. Only
 * when parsing fails does it build the request from the raw string, without params.
 */
package app.http2

import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response

fun String.executeUrl(params: Map<String, String>? = null, headers: Headers? = null): Response {
    buildHttpUrl(params)?.apply {
        return executeHttpUrl(headers)
    }
    val requestBuilder = Request.Builder()
    // Reached only when HttpUrl.parse returned null; url(String) can still reject the string.
    requestBuilder.url(this)
    //set headers
    headers?.apply {
        if (this.size() > 0) {
            requestBuilder.headers(headers)
        }
    }

    val request = requestBuilder.get().build()
    // execute() blocks the calling thread, and the caller must close the Response.
    return HttpClientHolder.getInstance().newCall(request).execute()
}

fun HttpUrl.executeHttpUrl(headers: Headers?): Response {
    val requestBuilder = Request.Builder()
    requestBuilder.url(this)

    //set headers
    headers?.apply {
        if (this.size() > 0) {
            requestBuilder.headers(headers)
        }
    }

    val request = requestBuilder.get().build()
    return HttpClientHolder.getInstance().newCall(request).execute()
}

fun String.buildHttpUrl(params: Map<String, String>?): HttpUrl? {
    val url = HttpUrl.parse(this)?.newBuilder()

    if (url == null) {
        return null
    }

    if (params != null && params.isNotEmpty()) {
        for ((key, value) in params) {
            url.addQueryParameter(key, value)
        }
    }
    return url.build()
}
