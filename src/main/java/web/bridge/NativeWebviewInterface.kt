/*
 * Lets page JavaScript close the web view or pass location data.
 */
package web.bridge

import android.webkit.JavascriptInterface

interface NativeWebviewInterface {
    @JavascriptInterface
    fun FINISH_WEBVIEW()

    @JavascriptInterface
    fun SEND_LOCATION_DATA(locationData: String)
}
