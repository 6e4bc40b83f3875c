/*
 * When a user loads, copies the profile name into the view model's errorMessage. A missing profile
 * or name leaves that value unchanged.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PayOfflineViewModel
import com.garravio.sdk.wallet.User

class UserNameSetter(
    private val viewModel: PayOfflineViewModel
) : suspend (User) -> Unit {
    override suspend fun invoke(result: User) {
        val name = result.profile?.name
        if (name != null) {
            viewModel.errorMessage.value = name
        }
    }
}
