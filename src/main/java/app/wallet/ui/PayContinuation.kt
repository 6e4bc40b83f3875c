package app.wallet.ui

import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.PayRequest

class PayContinuation(
    private val repo: WalletRepo,
    private val orderId: String,
    private val token: String,
    private val appId: String,
    private val objectId: String,
    private val extraData: String,
    private val extra3: String,
    private val extra4: Int,
    private val extra5: String,
    private val extra6: Int?
) {
    suspend operator fun invoke(): Any? {
        val apiClient = repo.apiClient
        val api = apiClient.api

        // The grant code wraps objectId, not orderId or token.
        val grantCode = GrantCode(objectId)
        // Argument order must match the PayRequest constructor; several neighbouring fields share
        // types, so a swap would still compile.
        val payRequest = PayRequest(
            grantCode,
            extraData,
            extra3,
            extra4,
            extra5,
            extra6
        )

        // orderId, token and appId go beside the request body, not inside it.
        return api.pay(orderId, token, appId, payRequest)
    }
}
