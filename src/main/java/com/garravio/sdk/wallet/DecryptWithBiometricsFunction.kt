/*
 * Adapts a PasscodeEnterFragment to a no-argument function that starts its biometric
 * authentication on each call.
 */
package com.garravio.sdk.wallet

class DecryptWithBiometricsFunction(val recv: PasscodeEnterFragment) : () -> Unit {
    override fun invoke() {
        recv.authenticateBiometric()
    }
}
