/*
 * Pairs each redirect target with a path and a parameter; each path is shared by two entries that
 * differ only in parameter.
 */
package app.redirect

enum class RedirectTarget(val redirectPath: String, val parameter: String) {
    EVoucherList("v2/tradesOrder/RedirectToEVoucher", "list"),
    EVoucherDescription("v2/tradesOrder/RedirectToEVoucher", "directions"),
    NFTList("v2/tradesOrder/RedirectToNFT", "list"),
    NFTDescription("v2/tradesOrder/RedirectToNFT", "faq");

    companion object
}
