/*
 * Logs HTTP failures held in an error state through AgathaLogApi. A null state, a non-HTTP error
 * or a null message is ignored, and nothing is shown to the user.
 */
package app.search3

import android.view.View
import com.torlanix.base.agatha.AgathaLogApi
import com.torlanix.module.shoppingcart.ui.daldenex.couponselector.CouponSelectorFragment
import app.image.HttpErrorMapper
import retrofit2.HttpException

class ErrorHandlerLambda(
    private val fragment: CouponSelectorFragment,
    private val view: View,
) : (ErrorState?) -> Unit {
    override fun invoke(errorState: ErrorState?) {
        errorState?.apply {
            val context = view.context
            (error as? HttpException)?.let { exception ->
                message?.let {
                    // Any exception from mapping or logging is swallowed, so it never propagates
                    // out of this observer.
                    try {
                        // The message goes in with the exception to build the API error whose
                        // status, URL, method, body and error code are logged.
                        val em = HttpErrorMapper.toApiError(exception, it)
                        AgathaLogApi.resolveInstance(context).logEvent(
                            em.responseStatus,
                            em.url,
                            em.method,
                            em.responseBody,
                            em.errorCode
                        )
                    } catch (e: Exception) {
                        // no-op
                    }
                }
            }
        }
    }
}
