package web.urlhandler

import android.content.Intent
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.webview5.WebViewHandler

class IntentUriHandler : WebViewHandler {

    /**
     * Parsing throws on a malformed intent URI; the exception is not caught here.
     */
    override fun handleUrl(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {
        if (activity != null) {
            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            // The intent URI comes from web content, so it may not choose an explicit component.
            intent.component = null
            // The selector is cleared too, since it could name a component just like the main
            // intent.
            intent.selector = null
            // setFlags replaces any flags carried in the URI with only these two.
            activity.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
            activity.finish()
        }
    }
}
