/*
 * Turns a failed Retrofit response into a wallet fail result by parsing its error body with Moshi;
 * when the body is absent, null or unreadable, a SystemError body is used instead.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ErrorBody
import com.garravio.sdk.wallet.ErrorCode
import com.garravio.sdk.wallet.WalletErrorCode
import com.garravio.sdk.wallet.WalletResult
import com.garravio.sdk.wallet.data.errorbody.ErrorBodyAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.Response

object ResponseErrorMapper : (Response<*>) -> Any {
    override fun invoke(response: Response<*>): Any {
        // ResponseBody.string() reads and closes the body, so the body can be consumed only once
        // here.
        val jbod = response.errorBody()?.string()
        val errorbody =
            try {
                Moshi.Builder()
                    .add(ErrorBodyAdapter())
                    .addLast(KotlinJsonAdapterFactory())
                    .build()
                    .adapter(ErrorBody::class.java)
                    .let { adapter -> jbod?.let { adapter.fromJson(it) } }
                    ?: ErrorBody("SystemError", "no error data", NavigationTargetHome.INSTANCE)
            } catch (e: Exception) {
                ErrorBody("SystemError", "no error data", NavigationTargetHome.INSTANCE)
            }
        val ec =
            ErrorCode.from(errorbody.errorCode)
        val errorCode = WalletErrorCode.HttpStatusError(response.code().toString())
        // Both results tag the error with the HTTP status as text; for example, a 404 whose code
        // ErrorCode.from cannot map yields FailResult carrying 404 and the parsed body.
        return if (ec == null) {
            WalletResult.FailResult(WalletErrorInfo(ErrorData(response.code(), errorbody), errorCode))
        } else {
            WalletResult.SharedFailResult(WalletErrorInfo(ec, errorCode))
        }
    }
}
