/*
 * Wraps a lambda as a WebView ValueCallback<String>, passing each value, null included, straight
 * through.
 */
package app.webview2

import android.webkit.ValueCallback

class ValueCallbackAdapter(private val callback: (String?) -> Unit) :
    ValueCallback<String> {
    override fun onReceiveValue(value: String?) = callback.invoke(value)
}
