package app.evlalin

import androidx.lifecycle.viewModelScope
import app.rx.ErrorHandler
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import app.livedata2.ObservableValue

class PrivacyViewModel(
    val repo: PrivacyRepo,
) : ViewModel() {

    /** Raw HTML string of 隱私權 page. */
    val htmlData: ObservableValue<String> by lazy { ObservableValue<String>() }
    /**
     * Kept private so only this ViewModel's code can post to it; outside code reads it through
     * loading.
     */
    private val loadingData by lazy { ObservableValue<Boolean>() }
    val loading: ObservableValue<Boolean> get() = loadingData

    /**
     * Loads the privacy policy HTML into htmlData in the view model's scope; loading is true while
     * it runs (when showLoading is set) and false afterwards. Failures go to the error handler and
     * leave htmlData unchanged.
     */
    fun loadPrivacyHtml(showLoading: Boolean) {
        viewModelScope.launch {
            if (showLoading) {
                loadingData.value = true
            }
            try {
                htmlData.value = repo.loadPrivacyPolicyHtml()
            } catch (e: Exception) {
                ErrorHandler.handleError(e)
            } finally {
                loadingData.value = false
            }
        }
    }
}
