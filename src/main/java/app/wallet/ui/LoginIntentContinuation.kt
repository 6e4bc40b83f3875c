package app.wallet.ui

import com.garravio.sdk.wallet.DuplicateLoginData

/** Attempt to log in with a duplicate login code. */
internal suspend fun WalletRepo.loginIntent(code: String) =
    apiClient.api.startLoginIntent(DuplicateLoginData(code))
