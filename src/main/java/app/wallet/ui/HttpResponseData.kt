package app.wallet.ui

/** HTTP 响应信息：请求 url、method、状态码与响应体。 */
data class HttpResponseData(
    val url: String = "",
    val method: String = "",
    val code: Int? = null,
    val responseBody: String? = null
)
