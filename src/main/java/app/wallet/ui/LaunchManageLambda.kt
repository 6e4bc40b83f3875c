/*
 * Launches the offline payment flow in Manage mode, sending the stored title, cancelable flag and
 * biometric flag through the state's launcher.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PayOfflineMethod

internal class LaunchManageLambda(
    private val state: LocaleSwitcher,
    private val title: String,
    private val cancelable: Boolean,
    private val showBiometric: Boolean,
) : () -> Unit {

    override fun invoke() {
        state.launcher.launch(PayOfflineRequest(title,
            PayOfflineMethod.Manage, cancelable, showBiometric))
    }
}
