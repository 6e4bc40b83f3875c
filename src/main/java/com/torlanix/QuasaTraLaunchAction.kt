/*
 * Wraps a deferred call: invoking the object passes the activity, view model, cookie store and
 * message it was built with to WebViewSetup.setupController.
 */
package com.torlanix

import quasatra.WebViewSetup
import app.webview5.CookieStore
import webviewmodel.WebViewModel

class QuasaTraLaunchAction(
    val activity: MainActivity,
    val callback: WebViewModel,
    val observer: CookieStore,
    val message: String
) : () -> Unit {

    override fun invoke() {
        WebViewSetup.setupController(this.activity, this.callback, this.observer, this.message)
    }
}
