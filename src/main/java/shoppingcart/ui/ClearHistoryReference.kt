/*
 * A function object that clears the web view's history, or does nothing when there is no web view.
 */
package shoppingcart.ui

import webviewmodel.WebViewModel

internal class ClearHistoryReference(private val viewModel: WebViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.getWebView()?.let {
            it.webView.clearHistory()
        }
    }
}
