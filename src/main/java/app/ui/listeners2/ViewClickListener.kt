package app.ui.listeners2

import android.view.View
import androidx.fragment.app.Fragment
import app.wallet.ui.showFragmentWithDefaults
import app.wallet.ui.NavMode
import app.wallet.ui.showDialogSafely
import com.garravio.sdk.wallet.DialogTypeHandler
import com.garravio.sdk.wallet.PasscodeSettingFragment
import com.garravio.sdk.wallet.UserStatus
import com.garravio.sdk.wallet.WelcomeFragment
import com.garravio.sdk.wallet.WalletDialogFragment

/** Kind 0 navigates back from the language switch page; any other kind handles the wallet action. */
class ViewClickListener(val host: Fragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                host.activity?.onBackPressedDispatcher?.onBackPressed()
            }

            else -> {
                // The cast throws ClassCastException if the host is not the wallet WelcomeFragment, so
                // any kind other than 0 needs such a host.
                val fragment = host as WelcomeFragment
                val viewModel = fragment.viewModel

                // Only the VerificationRequired state shows the verify dialog; every other state,
                // including a null value, opens the passcode settings page.
                if (viewModel.walletStateData.value == UserStatus.VerificationRequired) {
                    // The dialog is created fresh on each click; its handler is bound to that same
                    // instance.
                    WalletDialogFragment().apply {
                        listener = DialogTypeHandler(this)
                    }.showDialogSafely(fragment.requireActivity().supportFragmentManager, "wallet.verify")
                } else {
                    fragment.requireActivity().showFragmentWithDefaults(
                        PasscodeSettingFragment(),
                        navMode = NavMode.AddStack
                    )
                }
            }
        }
    }
}
