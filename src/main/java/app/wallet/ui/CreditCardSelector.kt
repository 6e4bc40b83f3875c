/*
 * Invoking it asks the fragment's payment view model to request a credit card payment.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PayOfflineFragment
import com.garravio.sdk.wallet.data.paytype.PayType

internal class CreditCardSelector(private val fragment: PayOfflineFragment) : () -> Unit {
    override fun invoke() {
        fragment.paymentViewModel.value.requestPayment(PayType.CreditCard)
    }
}
