/*
 * Lets page JavaScript share text content under a given title.
 */
package web.bridge

import android.webkit.JavascriptInterface

interface ShareJsInterface {
    @JavascriptInterface
    fun SHARE_TEXT(content: String, title: String)
}
