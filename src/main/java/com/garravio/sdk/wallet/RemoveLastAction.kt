/*
 * Deletes the last passcode character, and does nothing when the passcode is null, empty, or
 * already six or more characters long.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.PasscodeViewModel

class RemoveLastAction(private val viewModel: PasscodeViewModel) : () -> Unit {
    override fun invoke() {
        val passcode = viewModel.passcode
        val value = passcode.value
        if(value.isNullOrEmpty() || value.length >= 6)return
        passcode.value = value.dropLast(1)
    }
}
