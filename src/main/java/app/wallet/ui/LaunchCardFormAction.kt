/*
 * Click action that passes its stored arguments to the owner's launcher as a WalletStoredValueInfo
 * with PayOfflineMethod.StoredValue. Each invoke launches again with the same values.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PayOfflineMethod
import com.garravio.sdk.wallet.WalletCardType

internal class LaunchCardFormAction(
    private val owner: LocaleSwitcher,
    private val token: String,
    private val showSave: Boolean,
    private val allowEdit: Boolean,
    private val label: String?,
    private val source: WalletCardType,
) : () -> Unit {

    override fun invoke() {
        owner.launcher.launch(
            WalletStoredValueInfo(token, PayOfflineMethod.StoredValue, showSave, allowEdit, label, source)
        )
    }
}
