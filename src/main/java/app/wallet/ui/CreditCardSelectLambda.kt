/*
 * A no-argument callback that asks the StoredValueFragment's view model to load payment methods of
 * the CreditCard type.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.StoredValueFragment
import com.garravio.sdk.wallet.data.paytype.PayType

class CreditCardSelectLambda(
    private val owner: StoredValueFragment
) : Function0<Unit> {

    override fun invoke() {
        val vm = StoredValueFragment.viewModelOf(owner)
        vm.getPaymentMethods(PayType.CreditCard)
    }
}
