package app.wallet.ui

import com.garravio.sdk.wallet.PayOfflineMethod

/**
 * Launches the wallet on its Settings page, with the same arguments as the Check and Manage
 * launches.
 */
internal class LaunchSettingsAction(
    private val state: LocaleSwitcher,
    private val title: String,
    private val cancelable: Boolean,
    private val showBiometric: Boolean,
) : () -> Unit {

    override fun invoke() {
        state.launcher.launch(PayOfflineRequest(title,
            PayOfflineMethod.Settings, cancelable, showBiometric))
    }
}
