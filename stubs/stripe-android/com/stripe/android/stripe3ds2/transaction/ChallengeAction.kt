// Stand-in for com.stripe.android.stripe3ds2.transaction.ChallengeAction (Stripe 3DS2, not served):
// the user actions on a 3DS2 challenge screen.
package com.stripe.android.stripe3ds2.transaction

sealed class ChallengeAction {
    data class NativeForm(val userEntry: String, val whitelistingValue: Boolean) : ChallengeAction()
    data class HtmlForm(val userEntry: String) : ChallengeAction()
    data class Oob(val whitelistingValue: Boolean) : ChallengeAction()
    data object Resend : ChallengeAction()
    data object Cancel : ChallengeAction()
}
