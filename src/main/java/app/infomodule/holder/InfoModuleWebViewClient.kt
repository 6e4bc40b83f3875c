/*
 * Passes each link load in the detail content to the holder's listener; with no listener it
 * returns false, so the WebView loads the URL itself.
 */
package app.infomodule.holder

import android.webkit.WebView
import android.webkit.WebViewClient

class InfoModuleWebViewClient(
    private val holder: InfoModuleDetailViewHolder
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return holder.listener?.onUrlClicked(view, url) ?: false
    }
}
