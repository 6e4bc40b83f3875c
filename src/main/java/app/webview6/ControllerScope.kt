/*
 * Wraps a WebViewModel so that callers can load a URL through it.
 */
package app.webview6

import webviewmodel.WebViewModel

class ControllerScope(
	val controller: WebViewModel
) {
	fun loadUrl(url: String) {
		controller.loadUrl(url)
	}
}
