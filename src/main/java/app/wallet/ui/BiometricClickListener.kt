package app.wallet.ui

import androidx.core.os.bundleOf
import android.view.View
import com.garravio.sdk.wallet.PasscodeEnterFragment
import com.garravio.sdk.wallet.WalletSettingsFragment
import com.garravio.sdk.wallet.WalletEntryPoints

/**
 * Handler for the "Biometric Payment" toggle button.
 *
 * When a biometric key is already stored, a tap clears it. Otherwise the tap is dispatched
 * according to the device's biometric availability: passcode entry for enrollment, a dialog
 * leading to the system settings, an error dialog, or hiding the anchor view.
 * Afterwards the toggle mirrors whether a key is stored.
 */
class BiometricClickListener( private val host: WalletSettingsFragment,private val anchor:View):
    View.OnClickListener{
    /**
     * The launcher is created again on every tap, so each decision reads the current key and
     * availability state.
     */
    override fun onClick(v: View) {
        val launcher = BiometricAuth(host.requireActivity(), host.viewModel.wallet.uuid)
        val state = launcher.state
        // When a key is already stored, a tap only clears it. No availability check or dialog
        // follows.
        if (launcher.hasStoredKey()) {
            state.clear()
        } else {
            val availability = state.getAvailability()
            val hideView = WalletSettingsFragment.HideViewAction(anchor)
            when (availability){
                // When biometrics are usable, the user is sent to passcode entry first. The stored
                // key is created after that, not here.
                BiometricStatus.Success -> {
                    val bundle = bundleOf("passcode.destination" to "BioMetrics")
                    host.requireActivity().showFragmentWithDefaults(
                        fragment = PasscodeEnterFragment(),
                        bundle = bundle,
                        navMode = NavMode.AddStack
                    )
                }
                BiometricStatus.TemporaryError -> {
                    host.requireActivity().showErrorDialog(
                        description = host.getString(StringResources.biometrics_encrypt_fail))
                }
                BiometricStatus.NeedUserSetting -> {
                    host.requireActivity().showErrorDialog(
                        title = host.getString(StringResources.biometrics_user_setting_dialog_title),
                        description = host.getString(StringResources.biometrics_user_setting_dialog_desc),
                        onClick = OpenBiometricSettings(host)
                    )
                }
                // On devices without support, the toggle is hidden rather than left dead.
                BiometricStatus.DeviceNotSupported -> {
                    hideView.invoke()
                }
                else -> Unit
            }
        }

        // Runs on every branch. The toggle reflects the stored key, not the tap, so it stays off
        // until enrollment completes.
        host.viewModel.flagData.value = launcher.hasStoredKey()
    }
}
