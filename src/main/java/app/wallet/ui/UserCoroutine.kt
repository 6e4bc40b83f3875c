/*
 * Suspending call that fetches the user by token and id, returning the raw Retrofit response.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.User
import retrofit2.Response

internal class UserCoroutine(
    private val repo: WalletRepo,
    private val token: String,
    private val userId: String
) : suspend () -> Response<User> {
    override suspend fun invoke(): Response<User> = repo.apiClient.api.getUser(token, userId)
}
