package app.wallet.ui

import com.garravio.sdk.wallet.UserResponse

internal class UserCoroutine(
    private val repo: WalletRepo,
    private val token: String,
    private val userId: String
) : suspend () -> UserResponse {
    /**
     * Fetches the user with the given token and user id.
     */
    override suspend fun invoke(): UserResponse = repo.apiClient.api.getUser(token, userId)
}
