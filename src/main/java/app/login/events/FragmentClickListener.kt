/*
 * View click listener whose action is picked by i. With 0, it refreshes the phone-number input of
 * a LoginThirdPartyPhoneVerifyFragment and then asks its presenter to confirm. With any other
 * value, it opens a cancelable WalletDialogFragment on the activity's support fragment manager.
 */
package app.login.events

import android.view.View
import androidx.fragment.app.Fragment
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment
import com.garravio.sdk.wallet.DialogTypeHandler
import com.garravio.sdk.wallet.RestrictedFragment
import com.garravio.sdk.wallet.WalletDialogFragment
import app.wallet.ui.showDialogSafely

/**
 * Click listener shared by two fragments; [i] selects which action runs.
 */
internal class FragmentClickListener(
    private val fragment: Fragment,
    private val i: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (i) {
            0 -> {
                // This cast throws ClassCastException if the fragment is of another type, so i
                // must match the kind of fragment passed in.
                val verifyFragment = fragment as LoginThirdPartyPhoneVerifyFragment
                verifyFragment.phoneNumberInputView
                    .refresh()
                verifyFragment.phoneNumberInputPresenter.onConfirm()
            }

            else -> {
                val walletFragment = fragment as RestrictedFragment
                val dialogVerify = WalletDialogFragment()
                dialogVerify.isCancelable = true
                // The dialog's listener is a DialogTypeHandler built around this same dialog
                // instance.
                dialogVerify.listener = DialogTypeHandler(dialogVerify)
                val activity = walletFragment.requireActivity()
                val supportFragmentManager = activity.getSupportFragmentManager()
                // The dialog is shown under the tag "wallet.verify" through the showDialogSafely
                // helper.
                dialogVerify.showDialogSafely(supportFragmentManager, "wallet.verify")
            }
        }
    }
}
