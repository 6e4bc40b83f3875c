/*
 * One-shot events for the BrivaNor flow, covering going back, loading, error dialogs and messages,
 * a reward dialog with the present's name and RewardType, dismissing a dialog and the must-fill
 * step.
 */
package brivanor

import coupon3.RewardType

sealed interface BrivaNorEvent {
    object NavigateBackEvent : BrivaNorEvent
    object ShowLoadingEvent : BrivaNorEvent
    data class ShowErrorDialog(val message: String) : BrivaNorEvent
    data class ShowGetOpenCardV2DialogEvent(
        val presentName: String,
        val presentType: RewardType
    ) : BrivaNorEvent

    data class ShowGetOpenCardV2ErrorDialogEvent(val errorMessage: String) : BrivaNorEvent
    object DismissDialogEvent : BrivaNorEvent
    object ShowRegisterMustFillEvent : BrivaNorEvent
    class ShowErrorMessageEvent(val message: String) : BrivaNorEvent
}
