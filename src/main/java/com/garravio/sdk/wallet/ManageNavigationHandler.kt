/*
 * Routes each ManageAction from the manage screen. Some actions push a fragment onto the back
 * stack. TradesHistory and MemberCards instead finish the activity with a Redirect result carrying
 * a code from PaymentMethod.toCode. Adding a credit card opens a bottom sheet when the account
 * lists extra card bind providers; otherwise it opens AddCreditCardFragment with the view model's
 * credit card URL. Any action not matched falls through and does nothing.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import androidx.core.os.bundleOf
import app.wallet.ui.ManageAction
import app.wallet.ui.NavMode
import app.wallet.ui.PaymentMethod
import app.wallet.ui.finishWithResult
import app.wallet.ui.showDialogSafely
import app.wallet.ui.showFragmentWithDefaults

class ManageNavigationHandler(private val manageFragment: ManageFragment) :
    (ManageAction) -> Unit {
    override fun invoke(manageNavigateType: ManageAction) {
        when (manageNavigateType) {
            ManageAction.PayOffline -> {
                val activity = manageFragment.requireActivity()
                val pass = PasscodeEnterFragment()
                // The passcode screen is opened with PayOffline stored under the
                // passcode.destination key.
                val destination = bundleOf("passcode.destination" to "PayOffline")
                activity.showFragmentWithDefaults(pass, destination, NavMode.AddStack)
            }

            ManageAction.TradesHistory -> {
                val activity = manageFragment.requireActivity()
                // Both redirect cases encode their target with PayOfflineMethod.Manage and end the
                // activity rather than navigating within it.
                val s = PaymentMethod.TradesHistory.toCode(PayOfflineMethod.Manage)
                activity.finishWithResult(
                    DialogErrorType.Redirect,
                    s,
                )
            }

            ManageAction.Settings -> {
                val activity = manageFragment.requireActivity()
                activity.showFragmentWithDefaults(WalletSettingsFragment(), navMode = NavMode.AddStack)
            }

            ManageAction.MemberCards -> {
                val activity = manageFragment.requireActivity()
                val s = PaymentMethod.MemberCards.toCode(PayOfflineMethod.Manage)
                activity.finishWithResult(DialogErrorType.Redirect, s)
            }

            ManageAction.CreditCardManage -> {
                val activity = manageFragment.requireActivity()
                activity.showFragmentWithDefaults(CreditCardManageFragment(), navMode = NavMode.AddStack)
            }

            ManageAction.AddCreditCard -> {
                val activity = manageFragment.requireActivity()
                val viewModel = manageFragment.walletViewModel
                // A missing account, setting or provider list counts as empty, so that case takes
                // the URL path below.
                val providers = viewModel.accountData.value?.paymentMethodSetting?.extraCardBindProviders
                if (!providers.isNullOrEmpty()) {
                    val addCreditCard = AddCreditCardBottomSheetFragment()
                    // The tag add.card.bottom.sheet identifies the sheet in the activity's
                    // fragment manager.
                    addCreditCard.showDialogSafely(
                        activity.supportFragmentManager,
                        "add.card.bottom.sheet"
                    )
                } else {
                    val userCreditCardUrl = viewModel.creditCardUrl
                    val host = AddCreditCardFragment()
                    val bundle = Bundle()
                    // The URL travels to the host fragment under the param3 key.
                    bundle.putString("param3", userCreditCardUrl)
                    activity.showFragmentWithDefaults(host, bundle, NavMode.AddStack)
                }
            }

            else -> Unit
        }
    }
}
