package coupon.transfer

/**
 * Called when the user submits the phone number from the keyboard (IME action done).
 */
typealias InputSubmitAction = () -> Unit
