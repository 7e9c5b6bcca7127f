/*
 * Holds one shared OkHttpClient behind a global instance; requests go through newCall, and
 * replacing client or instance changes what later calls use.
 */
package app.http2

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

class HttpClientHolder( var client: OkHttpClient) {
    companion object {
        @JvmField
        var instance: HttpClientHolder = HttpClientHolder()

        fun getInstance(): HttpClientHolder {
            return instance
        }
    }

    constructor() : this( OkHttpClient())

    open fun newCall(request: Request): Call {
        return client!!.newCall(request)
    }

}
