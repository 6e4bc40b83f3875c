/*
 * Wraps a CheckStateViewModel as a one-argument function that forwards each string to its
 * appendDigit.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.CheckStateViewModel

class DigitAppendFunction(receiver: CheckStateViewModel) : Function1<String, Unit> {
    private val receiver = receiver
    override operator fun invoke(p0: String) {
        receiver.appendDigit(p0)
    }
}
