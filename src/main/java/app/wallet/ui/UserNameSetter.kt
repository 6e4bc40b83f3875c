package app.wallet.ui

import com.garravio.sdk.wallet.PayOfflineViewModel
import com.garravio.sdk.wallet.UserResponse

/**
 * Success handler that sets the profile name into the error-message field.
 */
class UserNameSetter(
    private val viewModel: PayOfflineViewModel
) : suspend (UserResponse) -> Unit {
    override suspend fun invoke(result: UserResponse) {
        val name = result.getProfile()?.getName()
        // A missing profile or name leaves the current value unchanged.
        if (name != null) {
            viewModel.getErrorMessage().setValue(name)
        }
    }
}
