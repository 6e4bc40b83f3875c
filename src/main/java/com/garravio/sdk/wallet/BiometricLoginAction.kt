package com.garravio.sdk.wallet

import app.wallet.ui.BiometricResultHandler2
import app.wallet.ui.BiometricStatus
import common.R
import app.wallet.ui.WalletLaunchLambda
import app.wallet.ui.showErrorDialog

/**
 * Runs biometric login for the current wallet user with the given key alias.
 */
class BiometricLoginAction(private val fragment: PasscodeSettingFragment, private val keyAlias: String) : () -> Unit {
    override operator fun invoke() {
        val biometricManager = BiometricManagerProvider.create(fragment.requireActivity(), fragment.passcodeViewModel.value.getWallet().userId)
        when (biometricManager.state.currentStatus()) {
            BiometricStatus.Success -> {
                val biometricResult = BiometricResultHandler2(fragment, biometricManager)
                biometricManager.authenticate(fragment, keyAlias, biometricResult)
            }
            else -> {
                showErrorDialog(fragment.requireActivity(), null, fragment.getString(R.string.biometrics_encrypt_fail), null, WalletLaunchLambda(fragment), 5)
                fragment.passcodeViewModel.value.flagData.value = biometricManager.hasStoredKey()
            }
        }
    }
}
