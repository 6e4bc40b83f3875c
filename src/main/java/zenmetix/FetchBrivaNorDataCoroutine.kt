/*
 * Loads member-card data in one pass and picks the path from the web API's phantom-member flag.
 * The progress bar and API error are posted through the view model's live data.
 */
package zenmetix

import api.WebApiClient
import app.livedata.refreshIfObserved
import app.rx.ErrorHandler
import kotlinx.coroutines.flow.collect
import member.settings.state.ShowApiError
import member.settings.state.ShowProgressBar

class FetchBrivaNorDataCoroutine(
    private val logErrors: Boolean,
    private val viewModel: BrivaNorViewModel
) {

    suspend fun execute() {
        try {
            viewModel.eventQueue.postValue(ShowProgressBar(true))
            val phantomMemberResponse = WebApiClient.getWebApiService().getIsPhantomMember()

            // A null response, body or flag falls to the else branch and shows the API error.
            when (phantomMemberResponse?.body()?.Data) {
                false -> { // is registered member
                    // collect suspends until these flows complete, so the tier flows start only
                    // afterwards.
                    viewModel.loadFlows().collect()

                    viewModel.loadTierFlows().collect(BrivaNorDataCollector(viewModel))
                }

                true -> { // is phantom member
                    viewModel.notificationFlow.refreshIfObserved()
                }

                else -> {
                    viewModel.accountSettingsFlow.postValue(ShowApiError(true))
                }
            }

        } catch (throwable: Throwable) {
            // Any failure, including one from the flows, shows the API error; logErrors only
            // controls whether it is logged.
            if (logErrors)
                ErrorHandler.handleError(throwable)
            viewModel.accountSettingsFlow.postValue(ShowApiError(true))
        } finally {
            viewModel.eventQueue.postValue(ShowProgressBar(false))
        }
    }

}
