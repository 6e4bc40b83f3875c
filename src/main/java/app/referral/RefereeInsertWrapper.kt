/*
 * Result of a referee binding; defaults mean not bound, empty names and RefereeRegisterType.None.
 */
package app.referral

import com.torlanix.data.model.referee.RefereeRegisterType

data class RefereeInsertWrapper(
    val isRefereeBindingSuccess: Boolean = false,

    val locationName: String = "",

    val employeeName: String = "",

    val registerType: RefereeRegisterType = RefereeRegisterType.None,
)
