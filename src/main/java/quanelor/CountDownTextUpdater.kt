/*
 * Writes the remaining countdown text into the fragment's SMS countdown label through a formatted
 * string resource. It has the (String) -> Unit shape that VerifyCodeCountDownTimer takes as its
 * tick callback.
 */
package quanelor

import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment
import startup.R

class CountDownTextUpdater(private val fragment: VerifyCodeFragment) : (String) -> Unit {
    override fun invoke(time: String) {
        fragment.binding.smsCountdownTimer.text = fragment.requireContext().getString(R.string.forget_member_card_verify_code_not_receive_count_down, time)
    }
}
