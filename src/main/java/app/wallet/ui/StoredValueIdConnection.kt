/*
 * Pairs an id string with the wallet card type it belongs to.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletCardType

data class StoredValueIdConnection(
    val idType: WalletCardType,
    val id: String,
)
