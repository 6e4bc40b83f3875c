/*
 * Holds an optional card id and card type, both null by default.
 */
package app.wallet

import com.garravio.sdk.wallet.WalletCardType

internal data class StoredValueEventData(
    val id: String? = null,
    val idType: WalletCardType? = null
)
