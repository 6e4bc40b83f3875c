/*
 * Handles a nullable Boolean from the stored value screen. Only true opens the add-card flow and
 * then calls resetDialogs on the fragment's viewModel; false and null do nothing.
 */
package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.AddCreditCardBottomSheetFragment
import com.garravio.sdk.wallet.AddCreditCardFragment
import com.garravio.sdk.wallet.StoredValueFragment

class AddCardNavigator(val fragment: StoredValueFragment) : (Boolean?) -> Unit {
    override fun invoke(it: Boolean?) {
        if (it == true) {
            val providers = fragment.creditCardViewModel.value.accountData.value?.paymentMethodSetting?.extraCardBindProviders
            val stub = fragment.viewModel
            // A non-empty extraCardBindProviders list shows the bottom sheet. A null setting or an
            // empty list opens the card form, passing creditCardUrl.
            if (providers?.isNotEmpty() == true) {
                AddCreditCardBottomSheetFragment().showDialogSafely(
                    fragment.requireActivity().supportFragmentManager,
                    "add.credit.card"
                )
            } else {
                fragment.requireActivity().showFragmentWithDefaults(
                    AddCreditCardFragment(),
                    Bundle().apply { putString("param3", fragment.creditCardViewModel.value.creditCardUrl) },
                    navMode = NavMode.AddStack
                )
            }
            stub.value.resetDialogs()
        }
    }
}
