/*
 * Adapts a CheckStateViewModel to a (String) -> Unit; each call forwards the digit to appendDigit.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.CheckStateViewModel

class AppendDigitFunction(val recv: CheckStateViewModel) : (String) -> Unit {
    override fun invoke(c: String) {
        recv.appendDigit(c)
    }
}
