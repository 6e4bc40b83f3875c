/*
 * A frame layout that wraps a gesture-aware web view, binds it to a WebViewModel, and at
 * construction registers error tracking, content debugging and URL overriding.
 */
package app.webview

import android.content.Context
import android.webkit.WebView
import android.widget.FrameLayout
import com.torlanix.base.config.ConfigManager
import webviewmodel.WebViewModel
import pageevent.PageEventListener
import app.webview2.WebViewContainer as WebViewWrapper
import v4.DebugFlags

class WebViewContainer @JvmOverloads constructor(context: Context) : FrameLayout(context, null, 0) {

    val controller = WebViewModel()
    val contentView = WebViewWrapper(context, GestureWebView(context))

    /**
     * WebErrorListener sets this to true, and nothing shown here resets it.
     */
    var hasError = false

    init {
        controller.listeners.add(WebErrorListener(this))
        contentView.bindController(controller)
        addView(contentView)

        val isDebug = ConfigManager.isDebug() || DebugFlags.isEnabled()

        // The debugging setting is static and applies to every WebView in the process. It is
        // applied only if the controller already holds a web view after binding.
        controller.getWebView()?.let {
            WebView.setWebContentsDebuggingEnabled(isDebug)
        }
        controller.addUrlOverrider(PageEventListener(context))
    }
}
