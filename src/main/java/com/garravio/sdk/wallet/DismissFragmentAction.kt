/*
 * Callback that dismisses the given add-card bottom sheet and ignores the activity argument.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

class DismissFragmentAction(private val dialog: AddCreditCardBottomSheetFragment) : Function1<FragmentActivity, Unit> {
    override fun invoke(activity: FragmentActivity) {
        dialog.dismiss()
    }
}
