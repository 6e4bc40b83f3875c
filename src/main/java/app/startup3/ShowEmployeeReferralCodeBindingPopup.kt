package app.startup3

import app.referee.RefereeBindingStatus

data class ShowEmployeeReferralCodeBindingPopup(
    val refereeInsertWrapper: RefereeBindingStatus
)
