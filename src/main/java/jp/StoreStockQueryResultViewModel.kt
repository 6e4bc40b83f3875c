/*
 * Loads a store description and a stock list concurrently and publishes each into Compose state
 * that the UI observes. fetchStoreStockResult starts both requests on the IO dispatcher through
 * AsyncCollector and passes the resulting deferreds to processesWithFail. A failed request sets
 * the failed flag, and a thrown exception is reported only when the caller asks for it. The
 * loading flag is cleared in every case.
 */
package jp

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.GetOverseaStoreStockCoroutine
import api.storeStockByArea
import api.storeStockByCity
import api.storeStockDescription
import app.image.AsyncCollector
import com.torlanix.data.model.storestock.StoreStockItemData
import app.rx.ErrorHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StoreStockQueryResultViewModel(private val repo: StoreStockConfig) : ViewModel() {
    // Bindings
    val stockList = mutableStateOf(listOf<StoreStockItemData>())
    /**
     * Each State property refers to the same MutableState object as the field above it, so a write
     * through either name reaches the same observers.
     */
    val stockListState = stockList
    val descriptionText = mutableStateOf("")
    val descriptionState = descriptionText
    val loading = mutableStateOf(true)
    val loadingState = loading
    val failed = mutableStateOf(false)
    val failedState = failed

    // Awaits all responses and sets the failed state as soon as one of them failed
    private suspend fun processesWithFail(
        responses: List<Deferred<Result<Unit>>>,
        ) {
        // awaitAll rethrows a deferred's exception into the caller's catch block, so this check
        // only sees failures carried inside a Result.
        responses.awaitAll().map { responseString ->
            val error = responseString.exceptionOrNull()
            if (error != null) {
                // Setting the fail state if failed
                failed.value = true
                // This return leaves processesWithFail itself, not only the lambda, because map is
                // inline, so results after the first failure are never examined.
                return
            }
            responseString
        }
    }

    // Fetches the result of a query
    fun fetchStoreStockResult(
        hasFinishedStringDialog: Boolean,
        resultCode: Int?,
        areaId: Long,
        overseaStoreTemp: Int,
    ) {
        viewModelScope.launch {
            try {
                processesWithFail(with(AsyncCollector) {
                    collectAsync<Unit>(Dispatchers.IO) {
                        // Fetches the description text
                        async {
                            val storeStockDescriptionResponse = withContext(Dispatchers.IO) {
                                storeStockDescription(repo.configValue)
                            }
                            // A missing content field yields empty text, which clears the shown
                            // description.
                            val description = storeStockDescriptionResponse.data?.content ?: ""
                            descriptionText.value = description
                        }

                        // Fetches stock list
                        async {
                            // A non-null resultCode queries by area, an overseaStoreTemp of -99
                            // selects the overseas call, and anything else queries by city. For
                            // example, a null resultCode with an overseaStoreTemp of 5 calls
                            // storeStockByCity(configValue, areaId, 5).
                            val storeStockResponse = when {
                                resultCode != null -> {
                                    withContext(Dispatchers.IO) {
                                        storeStockByArea(repo.configValue, areaId, resultCode)
                                    }
                                }
                                overseaStoreTemp == -99 -> {
                                    withContext(Dispatchers.IO) {
                                        GetOverseaStoreStockCoroutine(repo.configValue, areaId)()
                                    }
                                }
                                else -> {
                                    withContext(Dispatchers.IO) {
                                        storeStockByCity(repo.configValue, areaId, overseaStoreTemp)
                                    }
                                }
                            }
                            val items = storeStockResponse.data?.stockList ?: emptyList()
                            stockList.value = items
                        }
                    }
                })
            } catch (throwable: Throwable) {
                // If hasFinishedStringDialog is false, the throwable is dropped without a report,
                // and failed keeps its current value.
                if (hasFinishedStringDialog) {
                    ErrorHandler.handleError(throwable)
                }
            } finally {
                // This runs on success, failure, exception or cancellation, so the loading
                // indicator is always switched off.
                loading.value = false
            }
        }
    }
}
