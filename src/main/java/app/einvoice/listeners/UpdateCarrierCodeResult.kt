package app.einvoice.listeners

/**
 * Outcome of saving an e-invoice carrier code: success, or the server message of the failure.
 */
data class UpdateCarrierCodeResult(
    val isSuccess: Boolean,
    val message: String?,
)
