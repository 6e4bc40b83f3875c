/*
 * Adapts a CheckStateViewModel to a no-argument function; each call removes the last digit.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.CheckStateViewModel

class RemoveLastDigitAction(val recv: CheckStateViewModel) : () -> Unit {
    override fun invoke() {
        recv.removeLast()
    }
}
