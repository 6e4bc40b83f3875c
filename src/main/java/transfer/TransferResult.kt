package transfer

/**
 * Closed set of transfer outcomes; callers handle every case exhaustively in a when expression.
 */
sealed class TransferResult {
    data class OnPhoneCheckError(val message: String) : TransferResult()
    data class OnTransferCouponInvalidError(val message: String) : TransferResult()
    data class OnTransferError(val message: String) : TransferResult()
    object OnCancel : TransferResult()
    object OnRetry : TransferResult()
    object OnDone : TransferResult()
    /**
     * Carries the entered country code and phone number so the user can confirm them before
     * transfer.
     */
    data class TransferDoubleConfirm(val countryCode: String, val phoneNumber: String) : TransferResult()
}
