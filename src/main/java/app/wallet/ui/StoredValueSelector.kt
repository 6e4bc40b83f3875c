/*
 * Requests stored-value payment from the fragment's payment view model when told the option was
 * selected; a false argument does nothing.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PayOfflineFragment
import com.garravio.sdk.wallet.data.paytype.PayType

/** Select stored-value payment for the given fragment. */
class StoredValueSelector(private val fragment: PayOfflineFragment) : (Boolean) -> Unit {
    override operator fun invoke(selected: Boolean) {
        if (selected) {
            val vm = PayOfflineFragment.paymentViewModelOf(fragment)
            vm.requestPayment(PayType.StoredValue)
        }
    }
}
