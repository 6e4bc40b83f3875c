/*
 * Creates the wallet screens' view models, each with a new instance per create call. The
 * repository and the PaymentUrlHistoryRepo are built once, when the factory is constructed, and
 * are shared by every view model it creates.
 */
package app.wallet.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garravio.sdk.wallet.CreditCardManageViewModel
import com.garravio.sdk.wallet.PasscodeViewModel as WalletPasscodeViewModel
import com.garravio.sdk.wallet.PayOfflineViewModel
import com.garravio.sdk.wallet.StoredValueViewModel
import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.loadWalletConfig
import com.garravio.sdk.wallet.ManageViewModel
import payments.repo.PaymentUrlHistoryRepo

class WalletViewModelFactory(
    context: Context,
    val accessToken: String,
    val user: User
) : ViewModelProvider.Factory {
    val repository = context.loadWalletConfig()
    val contextHelper = PaymentUrlHistoryRepo(context)
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Branches are tried in order and the first match wins. isAssignableFrom is true when the
        // listed class is modelClass or a subclass of it, so asking for ViewModel itself yields a
        // PasscodeViewModel. An unlisted class throws IllegalArgumentException.
        return when {
            // This PasscodeViewModel is this package's class, and the SDK class of that name is
            // aliased as WalletPasscodeViewModel.
            modelClass.isAssignableFrom(PasscodeViewModel::class.java) -> PasscodeViewModel(repository, accessToken, user) as T
            modelClass.isAssignableFrom(PayOfflineViewModel::class.java) -> PayOfflineViewModel(repository, accessToken, user, contextHelper) as T
            modelClass.isAssignableFrom(ManageViewModel::class.java) -> ManageViewModel(repository, accessToken, user) as T
            modelClass.isAssignableFrom(CreditCardManageViewModel::class.java) -> CreditCardManageViewModel(repository, accessToken, user) as T
            modelClass.isAssignableFrom(StoredValueStateHolder::class.java) -> StoredValueStateHolder(repository, accessToken, user) as T
            modelClass.isAssignableFrom(WalletPasscodeViewModel::class.java) -> WalletPasscodeViewModel(repository, accessToken, user) as T
            modelClass.isAssignableFrom(StoredValueViewModel::class.java) -> StoredValueViewModel(repository, accessToken, user) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
