/*
 * Sealed set of wallet pages or operations passed to WalletLauncher.launch; variants with payloads
 * carry an optional URL, or a card id with its card type.
 */
package app.wallet

import com.garravio.sdk.wallet.WalletCardType

sealed interface WalletAction {
    object ManageAction : WalletAction
    data class StoredValue(val id: String?, val idType: WalletCardType) : WalletAction
    data class PayWithUrl(val url: String?) : WalletAction
    data class OpenUrl(val url: String?) : WalletAction
    object PayCodeAction : WalletAction
    object CheckAction : WalletAction
    object SettingsAction : WalletAction

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
