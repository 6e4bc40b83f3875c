/*
 * Handles one keypad digit by appending it to the view model's passcode, and submits through
 * PasscodeSubmitHandler once the view model reports a length of six.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.PasscodeSubmitHandler
import app.wallet.ui.PasscodeViewModel

class DigitAppender(private val viewModel: PasscodeViewModel) : (String) -> Unit {
    override fun invoke(digit: String) {
        val handler = PasscodeSubmitHandler(viewModel)
        // A null passcode counts as empty, so the first digit gives a one-character value, and no
        // digit is appended once six are held.
        val value = viewModel.passcode.value ?: ""
        if (value.length < 6) {
            viewModel.passcode.value = "$value$digit"
            // Submit as soon as the sixth digit has been entered
            if (viewModel.passcodeLength.value == 6) {
                handler.invoke(
                    viewModel.passcode.value ?: throw IllegalArgumentException("Required value was null."),
                )
            }
        }
    }

}
