package quanelor

import android.view.View
import androidx.fragment.app.Fragment
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment
import androidx.fragment.app.DialogFragment as BindCardResult
import app.wallet.ui.finishWithResult

/**
 * Shared view click listener. Kind 0 expects a VerifyCodeFragment and sends the SMS verification
 * code; any other kind expects a BindCardResult, dismisses it and finishes the activity when its
 * back stack is empty.
 */
class VerifyCodeClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    /**
     * Casts follow kind, so a fragment of the other type throws ClassCastException.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val verifyCodeFragment = fragment as VerifyCodeFragment
                verifyCodeFragment.verifyCodeViewModel.sendSmsVerifyCode()
            }
            else -> {
                val bindCardResult = fragment as BindCardResult
                // Dismiss runs before the count check so the result screen's own entry no longer
                // counts.
                bindCardResult.dismiss()

                val activity = bindCardResult.requireActivity()
                // Zero remaining entries means nothing is left to return to, so the activity
                // finishes with a result.
                if (activity.supportFragmentManager.backStackEntryCount <= 0) {
                    activity.finishWithResult()
                }
            }
        }
    }
}
