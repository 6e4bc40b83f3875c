/*
 * Loads member card operation settings from the web API on the IO dispatcher into the shared
 * result holder, so a caller can read them once load returns. A failure leaves the holder
 * unchanged and is reported only when reportErrors is true.
 */
package brivanor.cardmanager.handlers

import api.WebApiClient
import apiinit.unwrapBody
import com.torlanix.brivanor.v3.cardmanager.CardManagerViewModel
import app.rx.ErrorHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MemberCardRefLoader(
    private val reportErrors: Boolean,
    private val resultHolder: Ref.ObjectRef<Any?>,
    private val viewModel: CardManagerViewModel,
) {
    suspend fun load() {
        try {
            resultHolder.element = withContext(Dispatchers.IO) {
                WebApiClient.getWebApiService().getMemberCardOperationSettings().unwrapBody()
            }
        } catch (throwable: Throwable) {
            if (reportErrors) {
                ErrorHandler.handleError(throwable)
            }
        }
    }
}
