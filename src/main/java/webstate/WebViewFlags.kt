package webstate

/**
 * Process-wide web view state: whether a web view screen has been created in this process.
 */
object WebViewFlags {
    @JvmStatic
    var webViewCreated: Boolean = false
}
