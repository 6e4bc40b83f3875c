/*
 * Fetches member card metadata on the IO dispatcher and stores it in the view model's repository.
 * On any error the stored value stays as it was, and the error is reported only when reportErrors
 * is true.
 */
package brivanor.cardmanager.handlers

import api.WebApiClient
import apiinit.unwrapBody
import com.torlanix.data.model.brivanor.MembershipCardMeta
import com.torlanix.brivanor.v3.cardmanager.CardManagerViewModel
import app.rx.ErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MemberCardMetaLoader(
    private val reportErrors: Boolean,
    private val viewModel: CardManagerViewModel,
) {
    suspend fun load() {
        try {
            viewModel.repo.memberCardMeta = withContext(Dispatchers.IO) {
                WebApiClient.getWebApiService().getMemberCardMeta().unwrapBody()
            }
        } catch (throwable: Throwable) {
            if (reportErrors) {
                ErrorHandler.handleError(throwable)
            }
        }
    }
}
