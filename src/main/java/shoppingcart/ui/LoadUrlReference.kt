/*
 * Wraps the view model's loadUrl as a function that takes the URL string.
 */
package shoppingcart.ui

import webviewmodel.WebViewModel

internal class LoadUrlReference(private val viewModel: WebViewModel) : (String) -> Unit {
    override fun invoke(url: String) {
        viewModel.loadUrl(url)
    }
}
