/*
 * Open request base whose parseResponse yields true for any JSON; subclasses may override it.
 */
package app.request

import org.json.JSONObject

open class BooleanRequest(method: String) : BaseRequest<Boolean>(method) {

    override fun parseResponse(responseJson: JSONObject): Boolean {
        // 不解析响应内容，请求成功即返回 true
        return true
    }
}
