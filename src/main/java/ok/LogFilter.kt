/*
 * Predicate over a WebViewEvent; NyWebViewLogger drops any event that at least one of its filters
 * rejects.
 */
package ok

fun interface LogFilter {
    fun accept(event: WebViewEvent): Boolean
}
