package app.login.events

import android.view.View
import androidx.fragment.app.Fragment
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment
import com.garravio.sdk.wallet.DialogTypeHandler2
import com.garravio.sdk.wallet.RestrictedFragment
import com.garravio.sdk.wallet.VerifyDialog
import walletui.showDialogSafely

/**
 * Click listener shared by two fragments; [i] selects which action runs.
 */
internal class FragmentClickListener(
    private val fragment: Fragment,
    private val i: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Case 0 expects a LoginThirdPartyPhoneVerifyFragment; any other value expects a
        // RestrictedFragment. A mismatch throws ClassCastException.
        when (i) {
            0 -> {
                val verifyFragment = fragment as LoginThirdPartyPhoneVerifyFragment
                // The phone input is reset before a new verify code is requested.
                verifyFragment.getPhoneNumberInputView()
                    .reset()
                verifyFragment.getPhoneNumberInputPresenter().requestVerifyCode()
            }

            else -> {
                val walletFragment = fragment as RestrictedFragment
                val dialogVerify = VerifyDialog()
                // The dialog is made closable, and its handler is given the same dialog instance.
                dialogVerify.closable = true
                dialogVerify.setListener(DialogTypeHandler2(dialogVerify))
                val activity = walletFragment.requireActivity()
                val supportFragmentManager = activity.getSupportFragmentManager()
                // Shown under the tag "wallet.verify" through the activity's fragment manager.
                showDialogSafely(dialogVerify, supportFragmentManager, "wallet.verify")
            }
        }
    }
}
