/*
 * Handles a grant request for the pay page. Without an orderId, it sets needsUrl to ask for a
 * grant. With one, it confirms the current selection.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

class GrantRequestHandler(private val fragment: PayOfflineFragment) : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        val viewModel = PayOfflineFragment.paymentViewModelOf(fragment)
        if (viewModel.orderId == null) {
            viewModel.needsUrl.value = true
        } else {
            viewModel.confirmSelection()
        }
    }
}
