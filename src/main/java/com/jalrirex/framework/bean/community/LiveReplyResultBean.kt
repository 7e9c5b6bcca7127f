/*
 * Holds one nullable string field, uniquid, which defaults to null.
 */
package com.jalrirex.framework.bean.community

data class LiveReplyResultBean(
    var uniquid: String? = null
)
