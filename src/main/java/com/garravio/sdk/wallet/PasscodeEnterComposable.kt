/*
 * Wraps a request code and error data as a composable lambda that renders PasscodeEnterError,
 * passing the request code as its color argument.
 */
package com.garravio.sdk.wallet

import androidx.compose.runtime.Composable
import app.wallet.ui.PasscodeEnterError

internal class PasscodeEnterComposable(
    private val requestCode: Int,
    private val passcodeState: PasscodeEnterErrorData,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PasscodeEnterError(
            color = requestCode,
            passcodeEnterErrorData = passcodeState,
        )
    }
}
