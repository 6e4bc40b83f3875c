/*
 * Forwards a new token string to the credit card view model's updateToken.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CreditCardViewModel

class UpdateTokenReference(
    private val viewModel: CreditCardViewModel
) : (String) -> Unit {
    override fun invoke(token: String) {
        viewModel.updateToken(token)
    }
}
