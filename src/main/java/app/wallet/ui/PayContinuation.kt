/*
 * Builds a payment request and sends it to the create-payment endpoint, returning the HTTP
 * response unchanged. The object id is wrapped as a GrantCode, and the remaining fields follow it
 * into the request body in constructor order; the nullable last field is passed through as is.
 * Because this is a suspend function object, it can be handed around and invoked later from a
 * coroutine.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.PayRequest
import com.garravio.sdk.wallet.PayResponse
import retrofit2.Response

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
) : suspend () -> Response<PayResponse> {
    override suspend operator fun invoke(): Response<PayResponse> {
        val apiClient = repo.apiClient
        val api = apiClient.api

        val grantCode = GrantCode(objectId)
        val payRequest = PayRequest(
            grantCode,
            extraData,
            extra3,
            extra4,
            extra5,
            extra6
        )

        // orderId (the idempotency key), token and appId (the user uuid) go beside the request
        // body, not inside it.
        return api.createPayment(orderId, token, appId, payRequest)
    }
}
