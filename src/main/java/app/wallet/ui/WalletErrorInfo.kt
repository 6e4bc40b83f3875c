/*
 * Pairs a payload of any type with an optional wallet error code.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletErrorCode

data class WalletErrorInfo<T>(
    val info: T,
    val walletErrorCode: WalletErrorCode?,
)
