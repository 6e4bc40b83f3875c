package app.monitor

/**
 * @param code 响应码
 */
data class HttpResponseData(
    val url : String,
    val method : String,
    val code : Int?,
    val responseBody : String?
)
