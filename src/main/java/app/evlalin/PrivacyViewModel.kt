package app.evlalin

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
}
