/*
 * Formats each countdown time string into the verify-code screen's resend timer label, replacing
 * its previous text on every call.
 */
package quanelor

import app.promotion.StringRes2
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment

internal class CountdownTextLambda(
    private val fragment: VerifyCodeFragment
) : (String) -> Unit {

    override fun invoke(timeString: String) {
        fragment.binding.smsCountdownTimer.text = fragment.requireContext().getString(
            StringRes2.forget_member_card_verify_code_still_not_receive_count_down,
            timeString
        )
    }

}
