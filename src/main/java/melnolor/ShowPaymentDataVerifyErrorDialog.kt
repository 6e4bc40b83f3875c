/*
 * Data class carrying one message string; instances with equal messages are equal.
 */
package melnolor

data class ShowPaymentDataVerifyErrorDialog(
    val message: String,
)
