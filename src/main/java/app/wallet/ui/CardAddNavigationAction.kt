/*
 * Reacts to an add-card trigger from a PayOfflineFragment by opening either a bottom sheet or a
 * full add-card screen, then clearing the payment selections.
 */
package app.wallet.ui

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.garravio.sdk.wallet.AddCreditCardBottomSheetFragment
import com.garravio.sdk.wallet.AddCreditCardFragment
import com.garravio.sdk.wallet.PayOfflineFragment

class CardAddNavigationAction(private val fragment: PayOfflineFragment) : (Boolean?) -> Unit {

    override fun invoke(triggered: Boolean?) {
        // Null and false are both ignored; only an explicit true does anything.
        if (triggered == true) {
            val providers = fragment.creditCardViewModel.value.accountData.value?.paymentMethodSetting?.extraCardBindProviders
            // The bottom sheet is shown when extra card bind providers exist; null account data,
            // settings or list falls through to the full-screen form.
            if (providers != null && providers.isNotEmpty()) {
                val bottomSheet = AddCreditCardBottomSheetFragment()
                val supportFragmentManager: FragmentManager = fragment.requireActivity().supportFragmentManager
                bottomSheet.showDialogSafely(
                    supportFragmentManager,
                    "add.credit.card"
                )
            } else {
                val activity = fragment.requireActivity()
                val aCreditCardFragment = AddCreditCardFragment()
                val bundle = Bundle()
                // The add-card fragment gets the credit card URL under the param3 argument key.
                bundle.putString(
                    "param3",
                    fragment.creditCardViewModel.value.creditCardUrl
                )
                activity.showFragmentWithDefaults(
                    aCreditCardFragment,
                    bundle = bundle,
                    navMode = NavMode.AddStack
                )
            }

            // Runs after either branch, so selections are cleared whichever screen opened.
            fragment.paymentViewModel.value.clearSelections()
        }
    }
}
