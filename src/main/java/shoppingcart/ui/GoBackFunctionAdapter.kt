/*
 * Each read of isOn runs goBack and returns its result as a Toggle.
 */
package shoppingcart.ui

import backpress.Toggle
import webviewmodel.WebViewModel

internal class GoBackFunctionAdapter(private val target: WebViewModel) : Toggle {
    override val isOn: Boolean
        get() = target.goBack()
}
