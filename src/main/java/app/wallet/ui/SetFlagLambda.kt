/*
 * An action that records an add-card request by setting the payment view model's flag to true.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PayOfflineFragment

private class SetFlagLambda(private val viewModel: PayOfflineFragment) : () -> Unit {

    override fun invoke() {
        PayOfflineFragment.paymentViewModelOf(viewModel)._addCardRequested.value = true
    }
}
