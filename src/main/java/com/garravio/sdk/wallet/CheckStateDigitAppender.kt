/*
 * Function object that forwards each received digit string to the view model's appendDigit.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.CheckStateViewModel

class CheckStateDigitAppender(private val receiver: CheckStateViewModel) : (String) -> Unit {
    override fun invoke(digit: String) {
        receiver.appendDigit(digit)
    }
}
