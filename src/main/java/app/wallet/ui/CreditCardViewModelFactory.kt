/*
 * ViewModel factory that builds a CreditCardViewModel from the captured card store, wallet repo
 * and payment URL history repo.
 */
package app.wallet.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garravio.sdk.wallet.CreditCardViewModel
import payments.repo.PaymentUrlHistoryRepo

class CreditCardViewModelFactory(
    private val cardStore: PayOfflineRequest?,
    private val repo: WalletRepo,
    private val paymentUrlHistoryRepo: PaymentUrlHistoryRepo,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype such as ViewModel itself; any
        // other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(CreditCardViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CreditCardViewModel(cardStore, repo, paymentUrlHistoryRepo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
