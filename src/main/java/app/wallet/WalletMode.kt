/*
 * Two wallet modes, management or offline payment; no behavior is defined here.
 */
package app.wallet

enum class WalletMode {
    Manage,
    PayOffline;

    companion object
}
