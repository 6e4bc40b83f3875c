/*
 * Sealed sub-tab choice; its single Wallet case carries a WalletFilter.
 */
package app.router.routes

sealed class SubTabState {
    data class Wallet(val subTab: WalletFilter) : SubTabState()
}
