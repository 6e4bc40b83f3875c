/*
 * Runnable that, when run, sets the screen brightness to its fixed value through the fragment's
 * activity helper.
 */
package app.webview5

import com.torlanix.web.WebViewWithGetContactsJSInterfaceFragment

class BrightnessRunnable(private val fragment: WebViewWithGetContactsJSInterfaceFragment, private val brightness: Float) : Runnable {
    override fun run() {
        fragment.activityHelper.setScreenBrightness(brightness)
    }
}
