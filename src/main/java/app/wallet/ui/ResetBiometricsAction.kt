/*
 * On any error, clears stored biometric state and the "91payment" keystore entry, then reports
 * NextAction.ResetBiometrics, ignoring the exception itself.
 */
package app.wallet.ui

import java.security.KeyStore

class ResetBiometricsAction(
    val biometricHelper: BiometricAuth,
    val onReset: (NextAction) -> Unit,
) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        biometricHelper.state.clear()
        val keystore = KeyStore.getInstance("AndroidKeyStore")
        keystore.load(null)
        keystore.deleteEntry("91payment")
        onReset(NextAction.ResetBiometrics)
    }
}
