/*
 * Carries a result code, a redirect URL and an error message as plain strings.
 */
package app.wallet.ui

data class WalletResult(val resultCode: String, val redirectUrl: String, val errorMessage: String) {

}
