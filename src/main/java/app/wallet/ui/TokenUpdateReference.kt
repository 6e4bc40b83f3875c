/*
 * Callback that stores each string it receives as the view model's token.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CreditCardViewModel

internal class TokenUpdateReference(private val receiver: CreditCardViewModel) : (String) -> Unit {

    override fun invoke(p0: String) {
        receiver.token = p0
    }
}
