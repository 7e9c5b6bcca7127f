/*
 * Holds one user's id, nickname and avatar, each defaulting to an empty string.
 */
package com.jalrirex.bean.response.user

data class BatchUserInfo(
        var user_id: String? = "",
        var nickname: String? = "",
        var avatar: String? = ""
)
