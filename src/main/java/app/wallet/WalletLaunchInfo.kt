/*
 * Launch data from WalletViewModel; the token stays null without a login session.
 */
package app.wallet

data class WalletLaunchInfo(
    val token: String?,
    val type: WalletAction,
    val shouldVerify: Boolean,
    val shouldWelcome: Boolean
)
