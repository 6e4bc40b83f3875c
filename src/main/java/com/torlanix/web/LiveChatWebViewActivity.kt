package com.torlanix.web

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import android.content.Intent
import app.startup3.IdRes
import app.startup3.LayoutIds
import app.webview5.LiveChatFileResultCallback
import com.torlanix.base.config.ConfigManager
import web.bridge.LiveChatBridge

/**
 * The live chat (Omnichat) page the floating toolbox's chat button opens, in a WebView. The page
 * can close the screen and open links through [LiveChatBridge]; its file inputs go through the
 * system picker, answered by [LiveChatFileResultCallback].
 */
class LiveChatWebViewActivity : AppCompatActivity() {

    /** The page's pending file input; answered and cleared by LiveChatFileResultCallback. */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    private lateinit var webView: WebView

    private val fileChooserLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        LiveChatFileResultCallback(this)
    )

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.layout_live_chat_webview_activity)
        webView = findViewById(IdRes.webview)

        val config = ConfigManager.getRemoteConfig()
        val appKey = config.omnichatAppKey
        val ssoKey = config.omnichatSsoKey
        // The chat button is shown only when both keys are set; without them there is no chat.
        if (appKey.isEmpty() || ssoKey.isEmpty()) {
            finish()
            return
        }

        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.addJavascriptInterface(LiveChatBridge(this), JS_INTERFACE_NAME)
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                view: WebView,
                callback: ValueCallback<Array<Uri>>,
                params: FileChooserParams
            ): Boolean {
                // A chooser still open is answered empty before the new one takes its place.
                filePathCallback?.onReceiveValue(null)
                filePathCallback = callback
                return try {
                    fileChooserLauncher.launch(params.createIntent())
                    true
                } catch (e: Exception) {
                    filePathCallback = null
                    false
                }
            }
        }

        if (savedInstanceState == null) {
            webView.loadUrl(liveChatUrl(appKey, ssoKey))
        } else {
            webView.restoreState(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::webView.isInitialized) {
            webView.saveState(outState)
        }
    }

    override fun onDestroy() {
        if (::webView.isInitialized) {
            webView.destroy()
        }
        super.onDestroy()
    }

    private companion object {
        const val JS_INTERFACE_NAME = "LiveChatBridge"

        // The chat page address and its parameter names are not in the sources (a guess).
        const val LIVE_CHAT_URL = "https://chat.omnichat.ai/webchat"

        fun liveChatUrl(appKey: String, ssoKey: String): String =
            Uri.parse(LIVE_CHAT_URL).buildUpon()
                .appendQueryParameter("appKey", appKey)
                .appendQueryParameter("ssoKey", ssoKey)
                .build()
                .toString()
    }
}
