package app.wallet.ui

import com.garravio.sdk.wallet.VerifyCode

internal class VerifyLoginCoroutine(
    private val repo: WalletRepo,
    private val code: String,
    private val token: String,
) : suspend () -> Any? {
    @Suppress("RedundantSuspendModifier")
    override suspend fun invoke(): Any? {
        // The code is wrapped in VerifyCode and sent with the token to submit the login intent.
        return repo.apiClient.api.submitLoginIntent(token, VerifyCode(code))
    }
}
