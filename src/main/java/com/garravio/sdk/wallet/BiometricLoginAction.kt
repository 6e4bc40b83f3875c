/*
 * Starts biometric login when invoked. It builds a BiometricAuth for the current wallet's uuid
 * and, only if availability is Success, authenticates with keyAlias and hands the outcome to a
 * PasscodeSettingBiometricResultHandler.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.BiometricAuth
import app.wallet.ui.PasscodeSettingBiometricResultHandler
import app.wallet.ui.BiometricStatus
import common.R
import app.wallet.ui.WalletLaunchLambda
import app.wallet.ui.showErrorDialog

class BiometricLoginAction(private val fragment: PasscodeSettingFragment, private val keyAlias: String) : () -> Unit {
    override operator fun invoke() {
        val biometricManager = BiometricAuth(fragment.requireActivity(), fragment.passcodeViewModel.getWallet().uuid)
        when (biometricManager.state.availability) {
            BiometricStatus.Success -> {
                val biometricResult = PasscodeSettingBiometricResultHandler(fragment, biometricManager)
                biometricManager.authenticate(fragment, keyAlias, biometricResult)
            }
            else -> {
                // Any other availability shows an error dialog, then records in flagData whether a
                // stored key exists.
                fragment.requireActivity().showErrorDialog(description = fragment.getString(R.string.biometrics_encrypt_fail), onClick = WalletLaunchLambda(fragment))
                fragment.passcodeViewModel.flagData.value = biometricManager.hasStoredKey()
            }
        }
    }
}
