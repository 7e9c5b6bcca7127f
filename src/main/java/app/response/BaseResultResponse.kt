/*
 * Holds a numeric status and a message string, declared as BaseResultResponse2.
 */
package app.response

data class BaseResultResponse2(
    val status: Int,
    val msg: String
)
