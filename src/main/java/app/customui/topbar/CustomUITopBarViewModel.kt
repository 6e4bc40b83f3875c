package app.customui.topbar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.rx.ErrorHandler
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType
import app.navigation4.CustomUIUseCase
import kotlinx.coroutines.launch

/**
 * ViewModel for CustomUITopBarView.
 *
 * This ViewModel manages the page data (CustomUIPageDataWrapper) for the top bar UI component.
 *
 * @property useCase The CustomUIUseCase responsible for fetching the page data.
 */
class CustomUITopBarViewModel(private val useCase: CustomUIUseCase) : ViewModel() {

    /**
     * MutableLiveData that holds the page data wrapper.
     * This is used internally by the ViewModel to update the UI state.
     */
    private val pageData = MutableLiveData<CustomUIPageDataWrapper?>()

    /**
     * Public LiveData that exposes the page data wrapper to the UI.
     * The UI can observe this LiveData to react to page data changes.
     */
    val pageDataLive: LiveData<CustomUIPageDataWrapper?> = pageData

    /**
     * Loads the header page data of the given screen; failures go to the error handler.
     */
    fun getPageData(screenType: CustomUIScreenType) {
        // The load is cancelled when the ViewModel is cleared, so a late result never reaches a
        // dead screen.
        viewModelScope.launch {
            // runCatching keeps a failed fetch from crashing the coroutine; pageData keeps its
            // previous value on failure.
            kotlin.runCatching {
                // Assigning value directly relies on viewModelScope running on the main thread.
                pageData.value = useCase.getConfigByPage(
                    screenType,
                    CustomUIPageType.Header
                )
            }.onFailure {
                // Errors are only handed to ErrorHandler; no null or error state is posted to
                // observers.
                ErrorHandler.handleError(it)
            }
        }
    }
}
