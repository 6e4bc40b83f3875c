/*
 * Wraps receiver.removeLast() as a no-argument function value for use as a callback.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.CheckStateViewModel

class RemoveLastFunction (private val receiver: CheckStateViewModel) : () -> Unit {
    override operator fun invoke() {
        receiver.removeLast()
    }
}
