/*
 * Holds a verify-code field's text, optional error type and callbacks, each defaulting to empty or
 * no-op.
 */
package app.wallet.ui

data class VerifyCodeFieldState(
    val verifyCode: String = "",
    val errorCodeMessageType: ErrorMessageType? = null,
    val onVerifyCodeChange: (String) -> Unit = {},
    val verify: () -> Unit = {},
)
