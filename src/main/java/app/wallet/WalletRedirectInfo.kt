/*
 * Groups the welcome and verify flags with an optional redirect URL as one value.
 */
package app.wallet

data class WalletRedirectInfo(
    val shouldWelcome: Boolean,
    val shouldVerify: Boolean,
    val redirectUrl: String?
)
