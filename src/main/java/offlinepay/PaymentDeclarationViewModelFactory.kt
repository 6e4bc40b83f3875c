/*
 * Lets ViewModelProvider build PaymentDeclarationViewModel with the given repository.
 */
package offlinepay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class PaymentDeclarationViewModelFactory(
    private val repo: OfflinePaymentDeclarationRepo
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts the view model class or any supertype of it; any other requested class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(PaymentDeclarationViewModel::class.java)) {
            return PaymentDeclarationViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
