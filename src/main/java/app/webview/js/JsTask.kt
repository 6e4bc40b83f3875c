/*
 * Script to evaluate in the web view, with a handler for its result.
 */
package app.webview.js

interface JsTask {
    fun getScript(): String
    fun onResult(result: String?)
}
