package transfer

/**
 * Closed set of transfer outcomes; callers handle every case exhaustively in a when expression.
 */
sealed class TransferResult {
    data class OnPhoneCheckError(val message: String) : TransferResult()
    data class OnTransferCouponInvalidError(val message: String) : TransferResult()
    data class OnTransferError(val message: String) : TransferResult()
    /** No country chosen or an empty phone number. */
    object EmptyInput : TransferResult()
    /** The server rejected the phone number's format. */
    object InvalidFormat : TransferResult()
    /** The coupon was transferred. */
    object TransferSuccess : TransferResult()
    /**
     * Carries the entered country code and phone number so the user can confirm them before
     * transfer.
     */
    data class TransferDoubleConfirm(val countryCode: String, val phoneNumber: String) : TransferResult()
}
