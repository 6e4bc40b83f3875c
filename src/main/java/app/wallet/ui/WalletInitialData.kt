package app.wallet.ui

import com.garravio.sdk.wallet.ThemeData
import com.garravio.sdk.wallet.UserStatus

/**
 * Both fields default to null, so an empty instance means nothing is loaded yet.
 */
data class WalletInitialData(
    val userStatus: UserStatus? = null,
    val theme: ThemeData? = null
)
