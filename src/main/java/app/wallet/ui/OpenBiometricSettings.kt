/*
 * Builds a settings intent and launches it through the host fragment's resultLauncher, so the
 * outcome comes back to that fragment.
 */
package app.wallet.ui

import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.WalletSettingsFragment

// Opens the system biometric enrollment screen, or the security settings on older devices.
class OpenBiometricSettings(private val host:WalletSettingsFragment) : (FragmentActivity)->Unit {
    override fun invoke(act: FragmentActivity) {
        // ACTION_BIOMETRIC_ENROLL exists from API 30; the extra limits enrollment to strong
        // biometrics, and lower API levels fall back to the general security screen.
        val intent = if (Build.VERSION.SDK_INT >= 30) {
            Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
                putExtra(
                    Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                    BiometricManager.Authenticators.BIOMETRIC_STRONG
                )
            }
        } else Intent(Settings.ACTION_SECURITY_SETTINGS)
        host.resultLauncher.launch(intent)
    }
}
