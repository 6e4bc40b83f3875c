/*
 * Adapts a CheckStateViewModel to a no-argument function that calls removeLast each time.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.CheckStateViewModel

class RemoveLastDigitFunction(val recv: CheckStateViewModel) : () -> Unit {
    override fun invoke() {
        recv.removeLast()
    }
}
