/*
 * ViewModel factory that can only build VerificationViewModel, handing it the use case given to
 * the factory.
 */
package app.wallet.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class UseCaseViewModelFactory<Resend : BaseRequest, Verify : BaseRequest>(
    private val useCase: VerifyCodeRepository<Resend, Verify>
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        // A requested class that is neither VerificationViewModel nor a supertype of it falls
        // through to the IllegalArgumentException.
        if (modelClass.isAssignableFrom(VerificationViewModel::class.java)) {
            return VerificationViewModel(useCase) as VM
        }

        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
