/*
 * An action that sets the pay type to stored value on the payment view model of the given
 * fragment.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PayOfflineFragment
import com.garravio.sdk.wallet.data.paytype.PayType

private class SelectStoredValueLambda(private val viewModel: PayOfflineFragment) : () -> Unit {

    override fun invoke() {
        PayOfflineFragment.paymentViewModelOf(viewModel).selectPayType(PayType.StoredValue)
    }
}
