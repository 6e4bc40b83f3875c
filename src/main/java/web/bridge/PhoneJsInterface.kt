/*
 * Lets page JavaScript ask for the phone, naming an optional callback.
 */
package web.bridge

import android.webkit.JavascriptInterface

interface PhoneJsInterface {
    @JavascriptInterface
    fun GET_PHONE(callbackName: String?)
}
