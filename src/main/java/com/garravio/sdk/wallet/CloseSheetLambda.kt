/*
 * Dismisses the payment sheet through the fragment's payment view model; the activity argument
 * goes unused.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

internal class CloseSheetLambda(private val fragment: ConfirmToPayFragment) : Function1<FragmentActivity, Unit> {
    override fun invoke(it: FragmentActivity) {
        fragment.requirePaymentViewModel().dismiss()
    }
}
