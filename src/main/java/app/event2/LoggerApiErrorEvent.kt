/*
 * Holds a failed API call's request, response and error code.
 */
package app.event2

data class LoggerApiErrorEvent(
    val url: String,
    val method: String,
    val responseStatus: Int,
    val responseBody: String,
    val errorCode: String
)
