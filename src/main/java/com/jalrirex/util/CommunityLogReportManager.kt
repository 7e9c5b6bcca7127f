package com.jalrirex.util

import android.content.Context

/**
 * 社区帖子行为日志（分享等）。社区日志的上报接口不在本树中，这里记入日志。
 */
class CommunityLogReportManager private constructor() {

    fun sendPostShareEvent(
        context: Context,
        event: String,
        postId: String,
        postType: String,
        shareType: String,
        isLive: Boolean
    ) {
        Logger.info("CommunityLog", "$event postId=$postId postType=$postType share=$shareType live=$isLive")
    }

    companion object {
        val instance: CommunityLogReportManager by lazy { CommunityLogReportManager() }
    }
}
