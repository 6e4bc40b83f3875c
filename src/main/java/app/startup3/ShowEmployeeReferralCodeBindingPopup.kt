/*
 * Carries a RefereeInsertWrapper for the employee referral binding popup.
 */
package app.startup3

import app.referral.RefereeInsertWrapper

data class ShowEmployeeReferralCodeBindingPopup(
    val refereeInsertWrapper: RefereeInsertWrapper
)
