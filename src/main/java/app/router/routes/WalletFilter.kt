/*
 * Wallet filters, each paired with the string value it carries.
 */
package app.router.routes

enum class WalletFilter(val value: String) {
    All("all"),
    CreditCard("card"),
    StoredValue("topped"),
}
