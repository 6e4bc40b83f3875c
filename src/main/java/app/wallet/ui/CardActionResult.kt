package app.wallet.ui

/**
 * A credit card change that succeeded on the card management page, announced with a toast.
 */
enum class CardActionResult {
    Delete,
    SetDefault
}
