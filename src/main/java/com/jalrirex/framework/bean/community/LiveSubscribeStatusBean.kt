/*
 * Holds one integer status field, which defaults to zero.
 */
package com.jalrirex.framework.bean.community

data class LiveSubscribeStatusBean(
    var status: Int = 0
)
