/*
 * Runs doFinal on the biometric crypto object's cipher over the stored bytes and hands the UTF-8
 * text to the callback; without a cipher nothing happens.
 */
package app.wallet.ui

import androidx.biometric.BiometricPrompt

internal class CipherFinalizeCallback(
    private val input: ByteArray,
    private val callback: PasscodeSubmitLambda,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val cryptoObject = p1 as BiometricPrompt.CryptoObject
        cryptoObject.cipher?.doFinal(input)?.let { bytes ->
            callback(bytes.toString(Charsets.UTF_8))
        }
    }
}
