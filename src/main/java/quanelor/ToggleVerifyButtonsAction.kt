/*
 * Hides the SMS countdown label and shows the layout that holds further verify-code actions.
 */
package quanelor

import android.view.View
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment

class ToggleVerifyButtonsAction(private val fragment: VerifyCodeFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.smsCountdownTimer.visibility = View.GONE
        fragment.binding.moreVerifyCodeActionLayout.visibility = View.VISIBLE
    }
}
