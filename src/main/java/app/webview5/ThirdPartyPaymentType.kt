/*
 * Two-value enum of third-party payment kinds: JKOPay or None.
 */
package app.webview5

enum class ThirdPartyPaymentType {
    JKOPay,
    None
}
