/*
 * Lets page JavaScript pass a brightness value to native code.
 */
package web.bridge

import android.webkit.JavascriptInterface

interface BrightnessJsInterface {
    @JavascriptInterface
    fun SET_BRIGHTNESS(brightness: Float)
}
