package app.wallet.ui

/**
 * Channel a verification code is sent over; value is the channel name sent with resend and verify
 * requests. Only SMS is used by the wallet screens.
 */
enum class ProgressAction(val value: String) {
    SMS("SMS")
}
