/*
 * Pairs each error kind with the code string found in Pythia responses and the two-character
 * serial used inside formatted display codes.
 */
package app.errorcode

enum class ErrorCode(val pythiaErrorCode: String, val appErrorCode: String) {
    FETCH_API_ERROR("FETCH_API_ERROR", "04"),
    HTTP_400("HTTP_400", "94"),
    HTTP_500("HTTP_500", "95"),
    NETWORK_ERROR("NETWORK_ERROR", "96"),
    CACHE_ERROR("CACHE_ERROR", "98"),
    UNKNOWN_ERROR("UNKNOWN_ERROR", "99")
    ;

    companion object {
        private const val HTTP_100 = 100

        private const val HTTP_4 = 4

        private const val HTTP_5 = 5
    }
}
