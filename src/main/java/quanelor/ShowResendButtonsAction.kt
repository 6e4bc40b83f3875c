/*
 * Hides the not-received button, then enables the SMS resend and voice buttons, each only if the
 * fragment allows that channel. A button for a disallowed channel is left as it was, not disabled.
 */
package quanelor

import android.view.View
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment

class ShowResendButtonsAction(private val fragment: VerifyCodeFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.smsNotReceiveBtn.visibility = View.GONE
        if (fragment.smsAllowed) {
            VerifyCodeFragment.setButtonEnabled(fragment.binding.resendVerifyCodeBtn)
        }
        if (fragment.voiceAllowed) {
            VerifyCodeFragment.setButtonEnabled(fragment.binding.verifyCodeByVoiceBtn)
        }
    }
}
