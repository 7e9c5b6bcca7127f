/*
 * Models one user report on a review or reply, with defaults for id and user_id.
 */
package app.report

data class UserReportBean(
        val id: String = "0",
        val user_id: String = "",
        val type: String,
        val review_id: String,
        val reply_id: String,
        val reason_id: String,
        val add_time: String,
        val sys_update_time: String,
        val report_user_id: String,
        val goods_sn: String
) {
    /**
     * True for "0" or "", so "0" and "" both mean no reply; "15" gives false.
     */
    val isReplyIdEmpty: Boolean
        get() = "0" == reply_id || reply_id.isEmpty()
}
