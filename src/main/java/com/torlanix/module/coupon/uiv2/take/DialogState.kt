/*
 * Closed set of dialog states. The view model starts at NoDialog and sets CollectCheckDialog with
 * the selected store's full name. The other variants carry ids, a start time or a message.
 */
package com.torlanix.module.coupon.uiv2.take

sealed interface DialogState {
    object NoDialog : DialogState

    data class NotStartedDialog(
        val couponId: Long,
        val slaveId: Long,
        val startTime: Long,
        val message: String
    ) : DialogState

    data class CollectCheckDialog(
        val storeName: String
    ) : DialogState

    data class CollectSuccessDialog(
        val couponId: Long,
        val slaveId: Long,
        val message: String
    ) : DialogState

    data class CollectFailDialog(
        val message: String
    ) : DialogState
}
