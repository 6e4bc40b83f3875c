package app.wallet.ui

/**
 * Inline message under the code input for a wrong (Incorrect) or expired/unusable (Invalid) code.
 */
enum class ErrorMessageType {
    Incorrect,
    Invalid
}
