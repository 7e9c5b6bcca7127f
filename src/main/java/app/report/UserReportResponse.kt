/*
 * Holds one page of user reports together with the server's paging fields.
 */
package app.report

data class UserReportResponse(
        val list: List<UserReportBean>,
        val page_total: Int,
        val page_no: Int
)
