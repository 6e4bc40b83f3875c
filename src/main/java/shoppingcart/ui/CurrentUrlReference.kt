/*
 * Exposes the view model's current URL as a function with no arguments that returns a String.
 */
package shoppingcart.ui

import webviewmodel.WebViewModel

internal class CurrentUrlReference(private val viewModel: WebViewModel) : () -> String {

    override fun invoke(): String {
        return viewModel.getCurrentUrl()
    }
}
