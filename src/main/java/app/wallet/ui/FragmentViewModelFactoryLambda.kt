/*
 * Builds a CreditCardViewModelFactory from the fragment's host activity intent and its context.
 * Each call parses the intent, loads the wallet configuration and creates a new URL history
 * repository. The fragment must be attached, since requireActivity and requireContext throw
 * otherwise.
 */
package app.wallet.ui

import androidx.fragment.app.Fragment
import com.garravio.sdk.wallet.loadWalletConfig
import com.garravio.sdk.wallet.parseWalletIntent
import payments.repo.PaymentUrlHistoryRepo

internal class FragmentViewModelFactoryLambda(
    private val fragment: Fragment
) : Function0<CreditCardViewModelFactory> {

    override fun invoke(): CreditCardViewModelFactory {
        val intent = fragment.requireActivity().intent
        return CreditCardViewModelFactory(
            cardStore = intent.parseWalletIntent(),
            repo = fragment.requireContext().loadWalletConfig(),
            paymentUrlHistoryRepo = PaymentUrlHistoryRepo(fragment.requireContext()),
        )
    }

}
