/*
 * Starts the pay-offline flow by launching a request built from the stored wallet ID and the two
 * flags.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PayOfflineMethod

internal class LaunchPayOfflineAction(
    private val launcher: LocaleSwitcher,
    private val walletId: String,
    private val requireAuth: Boolean,
    private val successFlag: Boolean,
) : () -> Unit {
    override fun invoke() {
        // Uses the launcher held by the LocaleSwitcher, and the method is always PayOffline.
        launcher.launcher.launch(
            PayOfflineRequest(
                walletId = walletId,
                method = PayOfflineMethod.PayOffline,
                authRequired = requireAuth,
                successFlag = successFlag,
            )
        )
    }
}
