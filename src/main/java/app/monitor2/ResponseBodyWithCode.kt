/*
 * Pairs a response body string with its numeric code for RequestMonitor reports.
 */
package app.monitor2

data class ResponseBodyWithCode(
    val responseBody: String,
    val code: Int,
)
