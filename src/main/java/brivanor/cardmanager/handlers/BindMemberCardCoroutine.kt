/*
 * Binds a card code to the member through the repository API and turns the result into view-model
 * events. A progress event is posted before the call and its hide event in finally, so the spinner
 * clears on success, on an error code or on an exception. The network call runs on the IO
 * dispatcher, and the return code chooses between navigation, a binding event and an error dialog.
 */
package brivanor.cardmanager.handlers

import quanelor.ShowErrorMessage
import app.livedata.refreshIfObserved
import app.rx.ErrorHandler
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.brivanor.MemberBindCardData
import com.torlanix.data.model.brivanor.MemberBindCardRequestBody
import com.torlanix.brivanor.v3.cardmanager.CardManagerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BindMemberCardCoroutine(
    private val forceRefresh: Boolean,
    private val viewModel: CardManagerViewModel,
    private val cardCode: String,
) {

    suspend fun invoke() {
        try {
            viewModel.resultEvents.postValue(
                ShowProgressbar(true)
            )

            viewModel.repo.apply {
                val requestBody = MemberBindCardRequestBody(
                    ConfigManager.getShopId(),
                    cardCode,
                )

                // The call is built from the request and then invoked inside withContext, so
                // invoke suspends its caller until the response arrives.
                val bindCardResult = withContext(Dispatchers.IO) {
                    api.BindMemberCardCoroutine(
                        requestBody
                    )()
                }

                when (bindCardResult.returnCode) {
                    MemberBindCardData.ReturnCode.API0001 -> {
                        // On API0001 a non-null card code is stored as memberCardNo; if it is
                        // null, the message event is refreshed instead, and navigation is
                        // refreshed in both cases.
                        bindCardResult.data?.membershipCardCode?.let {
                            memberCardNo = it
                        } ?: run {
                            viewModel.messageEvents.refreshIfObserved()
                        }

                        viewModel.navigationEvents.refreshIfObserved()
                    }

                    MemberBindCardData.ReturnCode.API0002 -> {
                        viewModel.bindingEvents.postValue(Unit)
                    }

                    else -> {
                        viewModel.dialogEvents.postValue(
                            ShowErrorMessage()
                        )
                    }
                }
            }
        } catch (t: Throwable) {
            // Only forceRefresh sends the throwable to ErrorHandler; the error dialog is posted
            // either way.
            if (forceRefresh) {
                ErrorHandler.handleError(t)
            }

            viewModel.dialogEvents.postValue(
                ShowErrorMessage()
            )
        } finally {
            viewModel.resultEvents.postValue(
                ShowProgressbar(false)
            )
        }
    }
}
