package app.wallet.ui

import com.garravio.sdk.wallet.ErrorBody
import com.garravio.sdk.wallet.ErrorCode
import com.garravio.sdk.wallet.WalletErrorCode
import com.garravio.sdk.wallet.WalletResult
import com.garravio.sdk.wallet.data.errorbody.ErrorBodyAdapter
import ps.b0_2
import retrofit2.Response
import rs.b_2

object ResponseErrorMapper : (Response<*>) -> Any {
    /**
     * Any parse failure or empty error body falls back to a SystemError body, so errorbody is
     * never null.
     */
    override fun invoke(response: Response<*>): Any {
        val jbod = response.errorBody()?.string()
        val errorbody =
            try {
                b0_2(
                    b0_2.a_2().apply {
                        a(ErrorBodyAdapter())
                        b(b_2())
                    },
                ).a(ErrorBody::class.java)
                    .let { adapter -> jbod?.let { adapter.a(it) } }
                    ?: ErrorBody("SystemError", "no error data", EmptyErrorDetails)
            } catch (e: Exception) {
                ErrorBody("SystemError", "no error data", EmptyErrorDetails)
            }
        // Error codes match ErrorCode names case-insensitively; an unknown code gives null.
        val ec =
            errorbody.errorCode?.let { code ->
                ErrorCode.values().firstOrNull { it.name.equals(code, ignoreCase = true) }
            }
        val errorCode = WalletErrorCode.HttpStatusError(response.code().toString())
        // Unknown codes keep the HTTP status and body; known codes become a shared failure.
        return if (ec == null) {
            WalletResult.FailResult(AlertEvent(ErrorData2(response.code(), errorbody), errorCode))
        } else {
            WalletResult.SharedFailResult(AlertEvent(ec, errorCode))
        }
    }
}
